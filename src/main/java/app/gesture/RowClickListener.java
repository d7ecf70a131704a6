/*
 * Implements three unrelated click actions in one listener class, selected by the $classId given
 * at construction. Each case casts $message and $notification to the types it expects, so a wrong
 * pairing of id and objects fails with ClassCastException only when the click happens. The cases
 * open a zoomable image viewer for a broker image row, start a sell order for a quote, or switch a
 * realtime chart to its historical view.
 */
package app.gesture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.moremenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

import app.quote.QuoteFragment;
import app.quote.SearchCallbackA;
import app.quote2.TradeButtonsHolder;
import app.quotedata.QuoteItem;
import app.session2.Session;

public final class RowClickListener implements View.OnClickListener {
    public final int $classId;
    public final Object $message;
    public final Object $notification;

    public RowClickListener(int classId, Object message, Object notification) {
        this.$classId = classId;
        this.$message = message;
        this.$notification = notification;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$classId) {
            case 0: {
                // Case 0 expects a BrokerImageView and the Notification2 whose imageUrl it shows.
                BrokerImageView imageView = (BrokerImageView) this.$message;
                Notification2 notification = (Notification2) this.$notification;
                Intent intent = new Intent();
                Context context = imageView.hostContext;
                // The component is built with the application context, but the activity is started
                // from the row's hostContext.
                intent.setComponent(new ComponentName(context.getApplicationContext(),
                        ImageViewZoomPanActivity.class));
                intent.putExtra("IMAGE_URL_EXTRA", notification.imageUrl);
                context.startActivity(intent);
                return;
            }
            case 1: {
                TradeButtonsHolder holder = (TradeButtonsHolder) this.$message;
                QuoteItem item = (QuoteItem) this.$notification;
                TradeButtonsHolder.TradeListener listener = holder.callback;
                // With no trade callback set, the click does nothing.
                if (listener != null) {
                    String symbol = item.symbol;
                    // The callback must be a SearchCallbackA, since its fragment is used to show
                    // the toast, send the request and reach the main activity.
                    QuoteFragment fragment = ((SearchCallbackA) listener).fragment;
                    fragment.showToast("QUOTE_SELL");
                    fragment.sendQuoteRequest("QUOTE_SELL");
                    Intent intent = new Intent();
                    intent.putExtra("order", 1);
                    intent.putExtra("Symbol", symbol);
                    // The order extra 1 and the symbol are delivered by calling onActivityResult
                    // directly with request code 0 and result code -1, which is
                    // Activity.RESULT_OK.
                    fragment.getMainActivity().onActivityResult(0, -1, intent);
                }
                return;
            }
            // Every id other than 0 and 1, including negative ones, lands here.
            default: {
                RealtimeBigChartActivity activity = (RealtimeBigChartActivity) this.$message;
                Session session = (Session) this.$notification;
                // viewIndex is set first because both selectPeriodButton and the session copy read
                // it.
                activity.viewIndex = 2;
                activity.showHistoricalView();
                activity.selectPeriodButton(activity.viewIndex);
                session.sessionIndex = activity.viewIndex;
                return;
            }
        }
    }
}

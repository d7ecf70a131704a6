package listener;

import android.os.AsyncTask;

import app.message.RealtimeDispatcher;
import app.subscription.QuoteSubscription;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.moremenu.notification.NotiPriceCriteriaItem;

/**
 * Pulls the quote of an older price criterion's symbol in the background; the first session
 * message found goes to the row's smart price popup (null when the pull failed or found none).
 */
public final class SymbolLoadTask extends AsyncTask<Void, Void, SessionMessage> {
    public final NotiPriceCriteriaItem item;
    public final String symbol;

    public SymbolLoadTask(NotiPriceCriteriaItem item, String symbol) {
        this.item = item;
        this.symbol = symbol;
    }

    @Override
    protected SessionMessage doInBackground(Void... params) {
        try {
            for (Object message : ((RealtimeDispatcher) item.dataHolder.helper).pullMessages(
                    QuoteSubscription.create(new String[] {symbol}, new String[] {"M"}))) {
                if (message instanceof SessionMessage) {
                    return (SessionMessage) message;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(SessionMessage message) {
        item.smartPopup.setInstrumentInfo(message);
    }
}

package ga;

import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.realtime.quote.adapter.MoreInfoAdapter;
import com.brabetix.streaming.realtime.quote.view.MoreInfoDialog;
import com.brabetix.streaming.realtime.quote.view.QuoteFragment;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteBuySellViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteIntradayChartViewHolder;

import app.config.ConfigEntry;
import app.config.NamedValue;
import app.quotedata.InfoLink;
import app.session2.Session;

import app.quotedata.QuoteItem;

import pc.DialogListener;
import pc.QuoteRowCallback;

import t3.MoreInfoDataListener;

/**
 * Row clicks of the quote screen, chosen by kind. 4 is a link of the more-info dialog: the dialog
 * closes and the link opens in the web page screen. 5 is the sell button: the symbol goes to the
 * buy/sell page as if that page had returned it (order 1). 6 is the intraday chart's technical
 * chart button: the technical chart page opens for the symbol.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public AccountClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                MoreInfoAdapter adapter = (MoreInfoAdapter) target;
                if (adapter.listener != null) {
                    MoreInfoDialog dialog = (MoreInfoDialog) ((MoreInfoDataListener) adapter.listener).target;
                    if (dialog.listener != null) {
                        dialog.dismiss();
                        ((DialogListener) dialog.listener).fragment.openWebsite(((InfoLink) item).url);
                    }
                }
                break;
            }
            case 5: {
                QuoteBuySellViewHolder holder = (QuoteBuySellViewHolder) target;
                if (holder.navigator != null) {
                    QuoteFragment fragment = ((QuoteRowCallback) holder.navigator).fragment;
                    fragment.logScreenView("QUOTE_SELL");
                    fragment.sendTrackingEvent("QUOTE_SELL");
                    Intent data = new Intent();
                    data.putExtra("order", 1);
                    data.putExtra("Symbol", ((QuoteItem) item).symbol);
                    fragment.mainActivity.onActivityResult(0, -1, data);
                }
                break;
            }
            case 6: {
                QuoteIntradayChartViewHolder holder = (QuoteIntradayChartViewHolder) target;
                if (holder.listener != null) {
                    QuoteFragment fragment = (QuoteFragment) holder.listener;
                    fragment.logScreenView("QUOTE_TECHNICAL_CHART");
                    fragment.sendTrackingEvent("QUOTE_TECHNICAL_CHART");
                    fragment.appSession.pendingCode = ((QuoteItem) item).symbol;
                    ConfigEntry page = new ConfigEntry(Session.getInstance().dataCache.getStandardTechChartUrl());
                    page.value = new NamedValue("TECHNICAL_CHART");
                    Intent intent = new Intent(fragment.getActivity(), TemplateCustomActivity.class);
                    intent.putExtra("webviewData", page);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    fragment.startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }
}

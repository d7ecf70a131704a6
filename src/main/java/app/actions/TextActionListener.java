package app.actions;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.quote.QuoteFragment;

import com.brabetix.streaming.R;

/**
 * Click on the quote screen's text labels. Kind 4 toggles the corporate-action popup beside the CA
 * label; it shares the popup window with the LTD label, so opening it clears that one's flag.
 */
public final class TextActionListener implements View.OnClickListener {
    public final QuoteFragment fragment;
    public final int kind;

    public TextActionListener(QuoteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 4) {
            return;
        }
        QuoteFragment quote = fragment;
        PopupWindow popup = quote.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
        if (quote.popupPending) {
            quote.popupPending = false;
            return;
        }
        quote.refreshPending = false;
        if (quote.popupWindow == null) {
            View popupView = View.inflate(quote.getContext(), R.layout.rt_watch_item_popup, null);
            PopupWindow created = new PopupWindow(popupView, -2, -2, false);
            created.setClippingEnabled(false);
            created.setOutsideTouchable(true);
            quote.popupWindow = created;
        }
        PopupWindow shown = quote.popupWindow;
        ((TextView) shown.getContentView().findViewById(R.id.symbol_popup)).setText(quote.quoteDetailText);
        TextView anchor = quote.caText;
        shown.showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
        quote.popupPending = true;
    }
}

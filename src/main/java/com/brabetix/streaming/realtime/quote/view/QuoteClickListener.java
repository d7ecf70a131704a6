package com.brabetix.streaming.realtime.quote.view;

import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

/**
 * Clicks of the quote screen's search row, chosen by kind. 0 is the search button: the symbol
 * picker opens. 1 is a tap in the search field: the quote list scrolls back to its top.
 */
final class QuoteClickListener implements View.OnClickListener {
    private final QuoteFragment fragment;
    private final int kind;

    QuoteClickListener(QuoteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Intent intent = new Intent(fragment.getActivity(), SymbolSelectorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            fragment.requireActivity().startActivity(intent);
        } else {
            fragment.quoteDetail.smoothScrollToPosition(0);
        }
    }
}

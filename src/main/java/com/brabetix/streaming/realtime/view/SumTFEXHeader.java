/*
 * Header row for a TFEX summary list. It inflates its own layout and shows a symbol and a column
 * label that reads Deal or OI. A tap on that label flips the showDeal flag of the SumAdapter
 * registered as its listener and redraws the list, so setListener must receive a SumAdapter before
 * any tap.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.theme.ThemeManager;
import kc.SumAdapter;

public class SumTFEXHeader extends FrameLayout {

    @BindView(R.id.txtSymbol)
    AutofitTextView mTxtSymbol;
    @BindView(R.id.txtPreviousOI)
    AutofitTextView txtPreviousOI;

    public interface Listener {
    }

    public Listener listener;

    public SumTFEXHeader(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_tfex_header, this);
        // bind(this) uses this view as the lookup source, so it must run after inflate or the
        // required lookups throw.
        ButterKnife.bind(this);
    }

    /**
     * Tints the label's background with the sub-header colour on every call and picks the text
     * from isTickToDeal: true gives Deal, false gives OI.
     */
    public final void updateHeader(String symbol, boolean isTickToDeal) {
        mTxtSymbol.setText(symbol);
        mTxtSymbol.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
        Drawable bg = txtPreviousOI.getBackground();
        bg.setColorFilter(ThemeManager.getUiColor(ThemeManager.UiColor.subHeaderText), PorterDuff.Mode.SRC_ATOP);
        if (isTickToDeal) {
            txtPreviousOI.setText("Deal");
        } else {
            txtPreviousOI.setText("OI");
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only the adapter flag changes here; the label follows once updateHeader runs again with the
     * new state.
     */
    @OnClick(R.id.txtPreviousOI)
    public void toggleOIAndDeal() {
        SumAdapter sumAdapter = (SumAdapter) listener;
        // switch the column between OI and Deal
        sumAdapter.showDeal ^= true;
        sumAdapter.notifyDataSetChanged();
    }
}

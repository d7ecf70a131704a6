package jc;

import android.view.View;
import android.widget.TextView;

/**
 * One row of the realtime ticker lists. Each row kind (EQ, DV, quote ticker) returns the views its
 * layout has; the others stay null.
 */
public abstract class RowHolder {

    public abstract View getRootView();

    public TextView getSymbolView() { return null; }

    public TextView getTimeView() { return null; }

    public TextView getBuySellView() { return null; }

    public TextView getPriceView() { return null; }

    public TextView getQtyView() { return null; }

    public TextView getQuotePriceView() { return null; }

    public TextView getQuoteQtyView() { return null; }

    public TextView getChgView() { return null; }
}

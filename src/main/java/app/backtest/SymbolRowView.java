/*
 * LinearLayout row exposing a checkbox and a text label as public fields that this class never
 * assigns.
 */
package app.backtest;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SymbolRowView extends LinearLayout {

    public SymbolRowView(Context context) {
        super(context);
    }

    public CheckBox selectBox;
    public TextView label;
}

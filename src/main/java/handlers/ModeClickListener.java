package handlers;

import android.view.View;

import alert.criteria.SmartPricePopup2;

/**
 * Click listener chosen by kind. Kind 18: the price criterion's enable box, whose change marks
 * the alert criteria screen's title as changed.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ModeClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 18) {
            ((SmartPricePopup2) owner).listener.updateTitleText();
        }
    }
}

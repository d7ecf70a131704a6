package sense;

import android.view.View;

import app.gesture.SenseBaseView;

/**
 * Remove icon of a sense card: a tap offers the card's remove menu under the icon, and the choice
 * goes to the card's removable-content callback.
 */
public final class RemoveClickListener implements View.OnClickListener {
    private final SenseBaseView card;

    public RemoveClickListener(SenseBaseView card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.setupTooltip(v);
    }
}

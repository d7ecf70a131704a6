package xa;

import android.view.View;

import com.brabetix.streaming.moremenu.sense.view.SenseStandardText;

/**
 * The remove icon of the older text sense row offers the ways to remove the card.
 */
public final class TextRemoveListener implements View.OnClickListener {
    public final SenseStandardText view;

    public TextRemoveListener(SenseStandardText view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setupTooltip(view.ivRemove);
    }
}

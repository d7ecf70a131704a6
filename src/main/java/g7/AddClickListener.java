package g7;

import android.view.View;

import com.brabetix.streaming.moremenu.sense.view.SenseStandardTextImage;

/**
 * Click listener of the older text-and-image sense row, chosen by kind. 6 is the remove icon: it
 * offers the ways to remove the card.
 */
public final class AddClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AddClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 6) {
            SenseStandardTextImage view = (SenseStandardTextImage) target;
            view.setupTooltip(view.ivRemove);
        }
    }
}

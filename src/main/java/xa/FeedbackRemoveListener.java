package xa;

import android.view.View;

import com.brabetix.streaming.moremenu.sense.view.SenseFeedbackRatingFace;

/**
 * The remove icon of the older feedback card offers the ways to remove the card for its message.
 */
public final class FeedbackRemoveListener implements View.OnClickListener {
    public final SenseFeedbackRatingFace view;

    public FeedbackRemoveListener(SenseFeedbackRatingFace view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.notification = view.message;
        view.setupTooltip(view.ivRemove);
    }
}

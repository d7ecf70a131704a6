/*
 * Base class for notification list rows that share like handling. It reads the notification field
 * inherited from BaseRowView, which must be non-null before any method here is called. A
 * notification with no id is shown dimmed, with the like controls disabled. Otherwise its liked
 * flag picks the icon and text color. toggleLike flips that flag, reports the change through
 * ActionDispatcher and then redraws the controls.
 */
package app.gesture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;

import app.sense.action.ActionDispatcher;
import app.sense.action.ActionType;
import app.theme.ThemeManager;

public class SenseBaseView extends BaseRowView {
    public SenseBaseView(Context context) {
        super(context);
    }

    /**
     * Enables the controls only for notifications with an id, then applies the icon and color that
     * match the current state.
     */
    public final void refreshLikeState(ImageView likeIcon, TextView likeText) {
        likeIcon.setEnabled(this.notification.hasId());
        likeText.setEnabled(this.notification.hasId());
        likeIcon.setImageDrawable(this.getIconLike());
        likeText.setTextColor(this.getLikeColor());
    }

    /**
     * Three states: no id gives the dim icon, a liked notification the active icon, and any other
     * the inactive icon.
     */
    public final Drawable getIconLike() {
        if (!this.notification.hasId()) {
            return this.getResources().getDrawable(R.drawable.ic_like_dim);
        } else {
            return this.notification.liked
                   ? this.getResources().getDrawable(R.drawable.ic_like_active)
                   : this.getResources().getDrawable(R.drawable.ic_like_inactive);
        }
    }

    /**
     * Does nothing for a notification without an id, so the dimmed controls never change state.
     */
    public final void toggleLike(ImageView likeIcon, TextView likeText) {
        if (this.notification.hasId()) {
            Notification2 notification = this.notification;
            boolean wasLiked = notification.liked;
            // The flag is flipped before dispatch, so the action sent matches the new state: a
            // notification that was not liked sends LIKE, and one that was liked sends UNLIKE.
            notification.liked = !wasLiked;
            if (!wasLiked) {
                ActionDispatcher dispatcher = ActionDispatcher.getInstance();
                ActionType action = ActionType.LIKE;
                // Each toggle calls both sendAction and queueAction on the shared dispatcher with
                // the same notification and action.
                dispatcher.sendAction(this.notification, action);
                ActionDispatcher.getInstance().queueAction(this.notification, action);
            } else {
                ActionDispatcher dispatcher = ActionDispatcher.getInstance();
                ActionType action = ActionType.UNLIKE;
                dispatcher.sendAction(this.notification, action);
                ActionDispatcher.getInstance().queueAction(this.notification, action);
            }

            // Redrawn after the flip so the icon and color show the new liked state.
            likeIcon.setImageDrawable(this.getIconLike());
            likeText.setTextColor(this.getLikeColor());
        }
    }

    public final int getLikeColor() {
        if (!this.notification.hasId()) {
            return this.getResources().getColor(R.color.like_dim);
        } else if (this.notification.liked) {
            return this.getResources().getColor(R.color.like_active);
        } else {
            // An unliked notification uses the theme's main background color rather than a fixed
            // color resource.
            ThemeManager.getInstance();
            return ThemeManager.getUiColor(ThemeManager.UiColor.mainBg);
        }
    }
}

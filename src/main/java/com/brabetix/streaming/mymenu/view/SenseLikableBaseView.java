/*
 * Base for feed entries that can be liked. It derives the like icon and text color from the
 * notifyMessage held by its parent class, and turns a like tap into a state flip plus a
 * SenseActionManager update and submit. Subclasses call setupLikeStatus after storing the message
 * and route their like click to toggleLike with the same two views. A message without an id is
 * shown dimmed and cannot be toggled.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.sense.manager.SenseAction;
import com.brabetix.streaming.mymenu.sense.manager.SenseActionManager;
import com.brabetix.streaming.mymenu.sense.model.SenseLikeDislikeContent;
import com.brabetix.streaming.theme.ThemeColorManager;

public class SenseLikableBaseView extends SenseBaseView implements SenseLikeDislikeContent {
    public SenseLikableBaseView(final Context context) {
        super(context);
    }

    public SenseLikableBaseView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public SenseLikableBaseView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Three states are checked in order. No id gives the dim icon whatever liked says, then liked
     * gives active, and otherwise inactive; for example, a message with an id and liked false gets
     * ic_like_inactive.
     */
    protected final Drawable getIconLike() {
        if (!notifyMessage.hasId()) {
            return getResources().getDrawable(R.drawable.ic_like_dim);
        }
        if (notifyMessage.liked) {
            return getResources().getDrawable(R.drawable.ic_like_active);
        }
        return getResources().getDrawable(R.drawable.ic_like_inactive);
    }

    /**
     * Same order as getIconLike, but the unliked color comes from the current theme's main
     * background component rather than a fixed color resource.
     */
    protected final int getLikeColor() {
        if (!notifyMessage.hasId()) {
            return getResources().getColor(R.color.like_dim);
        }
        if (notifyMessage.liked) {
            return getResources().getColor(R.color.like_active);
        }
        return ThemeColorManager.getInstance().getComponentColorInt(ThemeColorManager.COLOR_COMPONENT.mainBg);
    }

    private void updateLikeViews(ImageView tvBtnLike, TextView tvLikeleft) {

        tvBtnLike.setImageDrawable(getIconLike());
        tvLikeleft.setTextColor(getLikeColor());
    }

    public final void setupLikeStatus(ImageView tvBtnLike, TextView tvLikeleft) {

        // Both views are disabled when the message has no id, which matches toggleLike ignoring
        // such messages.
        tvBtnLike.setEnabled(notifyMessage.hasId());
        tvLikeleft.setEnabled(notifyMessage.hasId());
        updateLikeViews(tvBtnLike, tvLikeleft);


    }

    public final void toggleLike(ImageView tvBtnLike, TextView tvLikeleft) {
        if (notifyMessage.hasId()) {
            // The flag flips before the action is sent, so the action matches the new state. For
            // example, liked false becomes true, LIKE is sent, and the views redraw as active.
            notifyMessage.liked = !notifyMessage.liked;

            if (notifyMessage.liked) {
                performLikeContent();
            } else {
                performDisLikeContent();
            }

            updateLikeViews(tvBtnLike, tvLikeleft);
        }

    }


    @Override
    public void performLikeContent() {
        // Both manager calls receive the message whose liked flag toggleLike has just set.
        SenseActionManager.getInstance().updateAction(notifyMessage, SenseAction.LIKE);
        SenseActionManager.getInstance().submitAction(notifyMessage, SenseAction.LIKE);
    }

    @Override
    public void performDisLikeContent() {
        SenseActionManager.getInstance().updateAction(notifyMessage, SenseAction.UNLIKE);
        SenseActionManager.getInstance().submitAction(notifyMessage, SenseAction.UNLIKE);
    }
}

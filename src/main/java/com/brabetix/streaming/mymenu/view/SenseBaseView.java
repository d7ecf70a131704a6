package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

/**
 * Base of the sense list items: the message shown, its header (icon and title) and the remove
 * menu, whose choice goes to the SenseRemovableContent set by the list.
 */
public class SenseBaseView extends LinearLayout {
    public StreamingNotifyMessage message;
    public StreamingNotifyMessage notifyMessage;
    protected SenseRemovableContent senseRemovableContent;

    public SenseBaseView(Context context) {
        super(context);
    }

    public SenseBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SenseBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setSenseRemovableContent(SenseRemovableContent senseRemovableContent) {
        this.senseRemovableContent = senseRemovableContent;
    }

    /** A message without a server id cannot be removed, so its icon is disabled. */
    public final void setupRemoveIcon(ImageView ivRemove) {
        ivRemove.setEnabled(notifyMessage.hasId());
    }

    /** The message's icon (the sense icon when it has none) and its title. */
    public final void setupSenseHeader(ImageView ivIcon, TextView tvTopic) {
        String iconUrl = notifyMessage.iconUrl;
        if (iconUrl != null && iconUrl.length() > 0) {
            Glide.with(ivIcon).load(iconUrl).into(ivIcon);
        } else {
            ivIcon.setImageResource(R.drawable.icon_sense);
        }
        tvTopic.setText(notifyMessage.title);
    }

    /** Offers the two ways to remove the item under anchor; the chosen one goes to the list. */
    public final void setupTooltip(View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(Menu.NONE, 0, 0, R.string.sense_hide_from_screen);
        menu.getMenu().add(Menu.NONE, 1, 1, R.string.sense_not_a_fan);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 0) {
                senseRemovableContent.performHideFromScreen(notifyMessage);
            } else {
                senseRemovableContent.performNotAFan(notifyMessage);
            }
            return true;
        });
        com.brabetix.streaming.tooltip.TooltipManager.show(menu);
    }
}

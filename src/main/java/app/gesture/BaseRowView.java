package app.gesture;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

import app.notification.RemovableContentCallback;

/**
 * Base of the notification inbox rows: holds the row's notification and the callback that removes
 * the card, and binds the parts every row shares. notification must be set before the bind
 * methods run.
 */
public class BaseRowView extends LinearLayout {
    public Notification2 notification;
    public RemovableContentCallback removableContent;

    public BaseRowView(Context context) {
        super(context);
    }

    public final void setSenseRemovableContent(RemovableContentCallback callback) {
        this.removableContent = callback;
    }

    /**
     * A notification without an id cannot be removed on the server, so its icon is disabled.
     */
    public final void setupRemoveIcon(ImageView removeIcon) {
        removeIcon.setEnabled(this.notification.hasId());
    }

    /**
     * The header shows the notification's icon (the sense icon when it has none) and its subtype
     * name.
     */
    public final void bindImageAndText(StreamingImageView icon, StreamingTextView title) {
        String iconUrl = this.notification.iconUrl;
        if (iconUrl != null && iconUrl.length() > 0) {
            Glide.with(icon).load(iconUrl).into(icon);
        } else {
            icon.setImageResource(R.drawable.icon_sense);
        }
        title.setText(this.notification.senseSubtypeName);
    }

    /**
     * Offers the two ways to remove the card under anchor; the chosen one goes to the callback.
     */
    public final void setupTooltip(View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(Menu.NONE, 0, 0, R.string.sense_hide_from_screen);
        menu.getMenu().add(Menu.NONE, 1, 1, R.string.sense_not_a_fan);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 0) {
                removableContent.performHideFromScreen(notification);
            } else {
                removableContent.performNotAFan(notification);
            }
            return true;
        });
        menu.show();
    }
}

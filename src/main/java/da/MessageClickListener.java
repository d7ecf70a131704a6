package da;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.moremenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.moremenu.sense.view.SenseStandardImage;
import com.brabetix.streaming.notification.data.Notification2;

/**
 * Image click of the older sense image row, chosen by kind. 1 opens the message's image full
 * screen; the URL is worked out again at click time.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final Object owner;
    public final Context context;
    public final Notification2 message;
    public final int kind;

    public MessageClickListener(Object owner, Context context, Notification2 message, int kind) {
        this.owner = owner;
        this.context = context;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 1) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getApplicationContext(), ImageViewZoomPanActivity.class));
            intent.putExtra("IMAGE_URL_EXTRA", ((SenseStandardImage) owner).getImageUrl(message));
            context.startActivity(intent);
        }
    }
}

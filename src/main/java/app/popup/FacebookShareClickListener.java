package app.popup;

import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.popupactivity.CommunityShareActivity;

/**
 * Shares the title and content to the Facebook app, then closes the share screen.
 */
public final class FacebookShareClickListener implements View.OnClickListener {
    public final CommunityShareActivity activity;
    public final CommunityShareActivity.ShareExtra extra;

    public FacebookShareClickListener(CommunityShareActivity activity, CommunityShareActivity.ShareExtra extra) {
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.katana");
        if (extra != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, extra.title);
            intent.putExtra(Intent.EXTRA_TEXT, extra.content);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}

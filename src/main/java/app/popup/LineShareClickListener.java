package app.popup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.brabetix.streaming.popupactivity.CommunityShareActivity;

import java.io.File;

/**
 * Shares the captured screen image (with the content as text) to the LINE app, then closes the
 * share screen. Without an image only the text is sent.
 */
public final class LineShareClickListener implements View.OnClickListener {
    public final CommunityShareActivity activity;
    public final String filePath;
    public final CommunityShareActivity.ShareExtra extra;

    public LineShareClickListener(CommunityShareActivity activity, String filePath, CommunityShareActivity.ShareExtra extra) {
        this.activity = activity;
        this.filePath = filePath;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("jp.naver.line.android");
        intent.setType("text/plain");
        if (extra != null) {
            intent.putExtra(Intent.EXTRA_TEXT, extra.content);
        }
        if (filePath != null) {
            Uri uri = FileProvider.getUriForFile(activity, "com.brabetix.streaming.provider", new File(filePath));
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}

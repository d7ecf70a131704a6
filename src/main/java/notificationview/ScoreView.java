/*
 * Row view that displays a numeric score as text and as an image level, and writes it back to the
 * bound notification.
 */
package notificationview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.gesture.BaseRowView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

public final class ScoreView extends BaseRowView {

    public ImageView statusIcon;

    public StreamingTextView titleText;

    public StreamingTextView priceText;

    public StreamingTextView volumeText;

    public LinearLayout leftContainer;

    public LinearLayout rightContainer;

    public StreamingImageView sourceImage;

    public StreamingTextView sourceText;

    public LinearLayout scoreContainer;

    public TextView scoreText;

    public ImageView scoreImage;

    public StreamingTextView detailText;

    public SeekBar seekBar;

    /**
     * Needs scoreText and scoreImage assigned before the first call. A score of 7 shows the
     * score_value string formatted with 7, sets the image's drawable level to 7 and stores 7 in
     * notification.limit; with no notification bound only the display changes.
     */
    public final void setScore(final int score) {
        this.scoreText.setText(this.getResources().getString(R.string.score_value, score));
        this.scoreImage.setImageLevel(score);
        final Notification2 notification = this.notification;
        if (notification != null) {
            notification.limit = score;
        }
    }

    public ScoreView(final Context context) {
        super(context);
    }

}

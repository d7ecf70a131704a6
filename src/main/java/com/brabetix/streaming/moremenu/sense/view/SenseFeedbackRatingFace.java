/*
 * A rating card that shows a score as text and as a face image, set from a seek bar. The
 * constructor inflates the layout into this view, binds its child views, and registers listeners
 * on the remove icon and the seek bar. setScore then copies a score into three places: the label,
 * the face drawable's level and, when a message is attached, that message's limit field.
 */
package com.brabetix.streaming.moremenu.sense.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import pb.BaseFeedbackView;

import xa.FeedbackRemoveListener;
import xa.ScoreChangeListener;

public class SenseFeedbackRatingFace extends BaseFeedbackView {

    /**
     * A constant of 0 that is public to other code.
     */
    public static final int DEFAULT_SCORE = 0;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv_hashtag)
    public TextView tvHashTag;

    @BindView(R.id.tv_sense_detail)
    public TextView tvDetail;

    @BindView(R.id.text_score)
    public TextView textScore;

    @BindView(R.id.image_face)
    public ImageView imageFace;

    @BindView(R.id.seekbar_score)
    public SeekBar seekbarScore;

    @BindView(R.id.panel_send)
    public View panelSend;

    @BindView(R.id.text_more_feedback)
    public View textMoreFeedback;

    @BindView(R.id.panel_active)
    public View panelActive;

    @BindView(R.id.panel_inactive)
    public View panelInActive;

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_topic)
    public TextView tvSenseTopic;

    public SenseFeedbackRatingFace(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.sense_feedback_rating_face, this);
        // Binding must come after inflation, because the required-view lookups throw if the
        // layout's ids are not yet children of this view.
        ButterKnife.bind(this);

        ivRemove.setOnClickListener(new FeedbackRemoveListener(this));
        // The seek bar's listener is built once per view and holds this view, not a message.
        seekbarScore.setOnSeekBarChangeListener(new ScoreChangeListener(this));
    }

    /**
     * Example: score 3 formats the score_value string with 3, sets drawable level 3, and writes
     * limit 3 into a non-null message.
     */
    public final void setScore(int score) {
        textScore.setText(getResources().getString(R.string.score_value, score));
        imageFace.setImageLevel(score);

        // With no message attached, the label and face still update and only the message write is
        // skipped.
        if (message != null) {
            message.limit = score;
        }
    }

}

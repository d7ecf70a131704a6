/*
 * A sense card that lets the user rate a message with a seek bar and a face image, or shows a
 * more-feedback link once the message is liked. Each constructor inflates the layout into this
 * view and binds the fields. setViewData then fills the texts, wires the send and more-feedback
 * listeners and shows either the active panel or the inactive one. Moving the seek bar writes the
 * score into the label, into the face image's level and into the bound message's priority, so the
 * message object itself carries the chosen rating.
 */
package com.brabetix.streaming.mymenu.sense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.mymenu.view.SenseBaseView;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

public class SenseFeedbackRatingFace extends SenseBaseView {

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

    public SenseFeedbackRatingFace(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    public SenseFeedbackRatingFace(Context context) {
        super(context);
        setupViews(context);
    }

    public SenseFeedbackRatingFace(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    /**
     * The layout is inflated with this view as its parent, so the binding that follows can find
     * its children inside this view.
     */
    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sense_feedback_rating_face, this);
        ButterKnife.bind(this);

        // The remove icon opens the inherited tooltip anchored on itself.
        ivRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setupTooltip(ivRemove);
            }
        });
        seekbarScore.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateScore(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }

    /**
     * Example: progress 7 formats 7 into the score_value string, sets the face image level to 7
     * and, once a message is bound, sets its priority to 7. Before setViewData the message is
     * null, so only the label and the image change.
     */
    private void updateScore(int progress) {
        textScore.setText(getResources().getString(R.string.score_value, progress));
        imageFace.setImageLevel(progress);
        if (this.notifyMessage != null) {
            this.notifyMessage.priority = progress;
        }
    }

    public void setViewData(StreamingNotifyMessage message,
                                     SenseRemovableContent content,
                                     View.OnClickListener onSendClickListener,
                                     View.OnClickListener onMoreFeedbackListener) {
        // The message is stored before the seek bar is set, so the updateScore calls below write
        // into this message.
        this.notifyMessage = message;
        tvTime.setText(message.formatTime());
        tvHashTag.setText(HashTagFormatter.format(message));
        tvDetail.setText(message.alert);

        panelSend.setOnClickListener(onSendClickListener);

        textMoreFeedback.setOnClickListener(onMoreFeedbackListener);

        // A liked message shows the inactive panel and the more-feedback link and leaves the seek
        // bar untouched. Any other message shows the active panel and the send button and loads
        // its saved priority into the seek bar.
        if (message.liked) {
            panelActive.setVisibility(GONE);
            panelInActive.setVisibility(VISIBLE);
            panelSend.setVisibility(GONE);
            textMoreFeedback.setVisibility(VISIBLE);
        } else {
            panelActive.setVisibility(VISIBLE);
            panelInActive.setVisibility(GONE);
            panelSend.setVisibility(VISIBLE);
            textMoreFeedback.setVisibility(GONE);

            seekbarScore.setProgress(message.priority);
            // SeekBar does not call its listener when the progress is unchanged, so this explicit
            // call keeps the label and the face in step in every case.
            updateScore(message.priority);
        }
        // The base view receives the removable-content callbacks last, after the header and the
        // remove icon are set up.
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
        setSenseRemovableContent(content);
    }
}

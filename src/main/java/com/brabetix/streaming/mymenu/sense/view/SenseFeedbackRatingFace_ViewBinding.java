/*
 * Fills the thirteen view fields of SenseFeedbackRatingFace by resource id from the source view,
 * and nulls them on unbind. SenseFeedbackRatingFace binds against itself, so the source here is
 * the card after its layout has been inflated into it. Every lookup is required, and its quoted
 * text names the field for the error message. The text views, the face image and the seek bar are
 * cast to their types. The send panel, the more-feedback link and both state panels stay plain
 * Views, because the card only sets their listeners and visibility.
 */
package com.brabetix.streaming.mymenu.sense.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseFeedbackRatingFace_ViewBinding implements Unbinder {
  private SenseFeedbackRatingFace target;

  @UiThread
  public SenseFeedbackRatingFace_ViewBinding(SenseFeedbackRatingFace target, View source) {
    this.target = target;

    // The three header and body texts, which setViewData fills from the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    // The score label, the face image and the seek bar move together through updateScore.
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.imageFace = Utils.findRequiredViewAsType(source, R.id.image_face, "field 'imageFace'", ImageView.class);
    target.seekbarScore = Utils.findRequiredViewAsType(source, R.id.seekbar_score, "field 'seekbarScore'", SeekBar.class);
    // Plain Views: the card only sets click listeners and visibility on these four.
    target.panelSend = Utils.findRequiredView(source, R.id.panel_send, "field 'panelSend'");
    target.textMoreFeedback = Utils.findRequiredView(source, R.id.text_more_feedback, "field 'textMoreFeedback'");
    target.panelActive = Utils.findRequiredView(source, R.id.panel_active, "field 'panelActive'");
    target.panelInActive = Utils.findRequiredView(source, R.id.panel_inactive, "field 'panelInActive'");
    // The remove icon and the header views are passed to the base-class setup helpers.
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseFeedbackRatingFace target = this.target;
    // unbind works once, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.textScore = null;
    target.imageFace = null;
    target.seekbarScore = null;
    target.panelSend = null;
    target.textMoreFeedback = null;
    target.panelActive = null;
    target.panelInActive = null;
    target.ivRemove = null;
    target.ivIcon = null;
    target.tvSenseTopic = null;
  }
}

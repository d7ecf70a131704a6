/*
 * Connects ChangePasswordDialogFragment's fifteen view fields to the widgets of an inflated
 * layout, and releases them again. The edit texts, text view, recycler, toggle images and buttons
 * are fetched with a cast to their class. The three field groups, the content group and the
 * progress bar are used only through View methods, so they are fetched without a cast. Every
 * lookup is required, so a missing id fails while binding instead of leaving a null field for
 * later code to hit.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.ClearableEditTextView;

public class ChangePasswordDialogFragment_ViewBinding implements Unbinder {
  public ChangePasswordDialogFragment target;

  /**
   * target is kept so that unbind can clear the same fragment. The lookups run in field order, and
   * the first missing or mistyped view ends the constructor with an exception, leaving the later
   * fields unassigned.
   */
  public ChangePasswordDialogFragment_ViewBinding(ChangePasswordDialogFragment target,
      View source) {
    this.target = target;

    target.oldPassEditText = Utils.findRequiredViewAsType(source, R.id.oldPassEditText, "field 'oldPassEditText'", ClearableEditTextView.class);
    target.newPassEditText = Utils.findRequiredViewAsType(source, R.id.newPassEditText, "field 'newPassEditText'", ClearableEditTextView.class);
    target.verifyPassEditText = Utils.findRequiredViewAsType(source, R.id.verifyPassEditText, "field 'verifyPassEditText'", ClearableEditTextView.class);
    target.validateVerifyPassTextView = Utils.findRequiredViewAsType(source, R.id.validateVerifyPassTextView, "field 'validateVerifyPassTextView'", TextView.class);
    target.verifyNewPassRecyclerView = Utils.findRequiredViewAsType(source, R.id.verifyNewPassRecyclerView, "field 'verifyNewPassRecyclerView'", RecyclerView.class);
    target.groupOldPass = Utils.findRequiredView(source, R.id.groupOldPass, "field 'groupOldPass'");
    target.groupNewPass = Utils.findRequiredView(source, R.id.groupNewPass, "field 'groupNewPass'");
    target.groupVerifyPass = Utils.findRequiredView(source, R.id.groupVerifyPass, "field 'groupVerifyPass'");
    target.oldPassToggleImageView = Utils.findRequiredViewAsType(source, R.id.oldPassToggleImageView, "field 'oldPassToggleImageView'", ImageView.class);
    target.newPassToggleImageView = Utils.findRequiredViewAsType(source, R.id.newPassToggleImageView, "field 'newPassToggleImageView'", ImageView.class);
    target.verifyPassToggleImageView = Utils.findRequiredViewAsType(source, R.id.verifyPassToggleImageView, "field 'verifyPassToggleImageView'", ImageView.class);
    target.groupContent = Utils.findRequiredView(source, R.id.groupContent, "field 'groupContent'");
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", Button.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Single use: target is read and cleared before any field is nulled, so a second call throws
   * IllegalStateException. After this runs, the fragment's view fields are null, so methods such
   * as updateSubmitButton or resetForm must not be called on it.
   */
  @Override
  public final void unbind() {
    ChangePasswordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassEditText = null;
    target.newPassEditText = null;
    target.verifyPassEditText = null;
    target.validateVerifyPassTextView = null;
    target.verifyNewPassRecyclerView = null;
    target.groupOldPass = null;
    target.groupNewPass = null;
    target.groupVerifyPass = null;
    target.oldPassToggleImageView = null;
    target.newPassToggleImageView = null;
    target.verifyPassToggleImageView = null;
    target.groupContent = null;
    target.submitButton = null;
    target.cancelButton = null;
    target.progressBar = null;
  }
}

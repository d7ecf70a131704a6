/*
 * Connects AddScreenerFragment's fields to views in its layout and sends taps on four views to its
 * methods through debouncing listeners. References to the clickable views are kept, so unbind can
 * remove their listeners after it clears the fragment's fields.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class AddScreenerFragment_ViewBinding implements Unbinder {
  public AddScreenerFragment target;

  /**
   * Kept so unbind can detach the delete listener.
   */
  public View viewButtonDelete;

  public View viewContent;

  public View viewTextCancel;

  public View viewTextSave;

  @UiThread
  public AddScreenerFragment_ViewBinding(final AddScreenerFragment target, View source) {
    this.target = target;

    // This one local is reused for each clickable view, which is stored both in its field and in
    // this binding.
    View view;
    target.groupCriteria = Utils.findRequiredViewAsType(source, R.id.group_criteria, "field 'groupCriteria'", LinearLayout.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
    target.viewLoadin = Utils.findRequiredView(source, R.id.loading, "field 'viewLoadin'");
    target.textCriteria = Utils.findRequiredViewAsType(source, R.id.text_Criteria, "field 'textCriteria'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // This view is both a field and a click target, so the failure message names both of them.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'deleteScreener'");
    target.buttonDelete = view;
    viewButtonDelete = view;
    view.setOnClickListener(new DeleteClickListener(target));
    view = Utils.findRequiredView(source, R.id.content_view, "field 'contentView' and method 'hideKeyboard'");
    target.contentView = view;
    viewContent = view;
    view.setOnClickListener(new HideKeyboardClickListener(target));
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", EditText.class);
    // Cancel and save are click targets only; the fragment holds no fields for them.
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'goBack'");
    viewTextCancel = view;
    view.setOnClickListener(new GoBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.text_save, "method 'doSave'");
    viewTextSave = view;
    view.setOnClickListener(new SaveClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScreenerFragment target = this.target;
    // A second unbind throws because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupCriteria = null;
    target.editTitle = null;
    target.editDescription = null;
    target.viewLoadin = null;
    target.textCriteria = null;
    target.textTitle = null;
    target.buttonDelete = null;
    target.contentView = null;
    target.focus = null;

    // Listeners are removed so the views no longer call into the fragment after unbind.
    viewButtonDelete.setOnClickListener(null);
    viewButtonDelete = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewTextCancel.setOnClickListener(null);
    viewTextCancel = null;
    viewTextSave.setOnClickListener(null);
    viewTextSave = null;
  }
}

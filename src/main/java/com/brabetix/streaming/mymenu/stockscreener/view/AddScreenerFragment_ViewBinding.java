/*
 * Connects an AddScreenerFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's package-visible fields. It also gives four views
 * click listeners that call deleteScreener, hideKeyboard, goBack and doSave. These are
 * DebouncingOnClickListener instances, so rapid repeat taps are filtered before they reach the
 * fragment. unbind undoes all of this and may run only once.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class AddScreenerFragment_ViewBinding implements Unbinder {
  private AddScreenerFragment target;

  /**
   * The four clickable views are kept here only so that unbind can remove their listeners.
   */
  private View deleteButton;

  private View contentArea;

  private View cancelButton;

  private View saveButton;

  /**
   * Every lookup is required: a missing id or a wrong widget type throws, naming the quoted field
   * or method. The layout must therefore contain all eleven ids.
   */
  @UiThread
  public AddScreenerFragment_ViewBinding(final AddScreenerFragment target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    target.groupCriteria = Utils.findRequiredViewAsType(source, R.id.group_criteria, "field 'groupCriteria'", LinearLayout.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
    target.viewLoadin = Utils.findRequiredView(source, R.id.loading, "field 'viewLoadin'");
    target.textCriteria = Utils.findRequiredViewAsType(source, R.id.text_Criteria, "field 'textCriteria'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'deleteScreener'");
    target.buttonDelete = view;
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteScreener();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_view, "field 'contentView' and method 'hideKeyboard'");
    target.contentView = view;
    contentArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideKeyboard();
      }
    });
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'goBack'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_save, "method 'doSave'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSave();
      }
    });
  }

  /**
   * Must follow a successful bind and run at most once; a second call finds target null and
   * throws. The fragment's fields are nulled first, then each click view loses its listener, so no
   * click reaches the fragment afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddScreenerFragment target = this.target;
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

    deleteButton.setOnClickListener(null);
    deleteButton = null;
    contentArea.setOnClickListener(null);
    contentArea = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}

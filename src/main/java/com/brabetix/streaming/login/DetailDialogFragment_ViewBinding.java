/*
 * Binds the project and token text views of the detail dialog into DetailDialogFragment and clears
 * both on unbind. Lookups throw if an id is missing or the view is not a TextView, and a second
 * unbind throws once target has been cleared.
 */
package com.brabetix.streaming.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DetailDialogFragment_ViewBinding implements Unbinder {
  public DetailDialogFragment target;

  public DetailDialogFragment_ViewBinding(DetailDialogFragment target, View source) {
    this.target = target;

    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.tokenID = Utils.findRequiredViewAsType(source, R.id.token, "field 'tokenID'", TextView.class);
  }

  @Override
  public final void unbind() {
    DetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.project = null;
    target.tokenID = null;
  }
}

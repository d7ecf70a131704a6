/*
 * Binds the five text views of the detail dialog layout into DetailBuildDialogFragment and clears
 * them on unbind. Each lookup throws if its id is missing or the view is not a TextView, and the
 * quoted field names appear only in those exception messages.
 */
package com.brabetix.streaming.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DetailBuildDialogFragment_ViewBinding implements Unbinder {
  public DetailBuildDialogFragment target;

  public DetailBuildDialogFragment_ViewBinding(DetailBuildDialogFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'title'", TextView.class);
    target.projectLabel = Utils.findRequiredViewAsType(source, R.id.projectID_label, "field 'projectLabel'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.tokenLabel = Utils.findRequiredViewAsType(source, R.id.token_label, "field 'tokenLabel'", TextView.class);
    target.tokenID = Utils.findRequiredViewAsType(source, R.id.token, "field 'tokenID'", TextView.class);
  }

  @Override
  public final void unbind() {
    DetailBuildDialogFragment target = this.target;
    // Target is nulled before the fields, so a repeated unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.projectLabel = null;
    target.project = null;
    target.tokenLabel = null;
    target.tokenID = null;
  }
}

/*
 * Constructing this binding looks up the account equity label in source and then always throws, so
 * it never returns an object. unbind always throws IllegalStateException.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortACSumListItem_ViewBinding implements Unbinder {

  public PortACSumListItem_ViewBinding(PortACSumListItem target, View source) {
    Utils.findRequiredViewAsType(source, R.id.account_eq, "field 'equityLabel'", TextView.class);
    // Binding is unsupported: the item declares no bound fields.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Binds buttonGotoDrx for QuoteGotoDrxViewHolder and throws an IllegalStateException naming the
 * field if the id is not in the layout. unbind clears the field once; a second call throws because
 * target is already null.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteGotoDrxViewHolder_ViewBinding implements Unbinder {
  public QuoteGotoDrxViewHolder target;

  public QuoteGotoDrxViewHolder_ViewBinding(QuoteGotoDrxViewHolder target, View source) {
    this.target = target;

    target.buttonGotoDrx = Utils.findRequiredView(source, R.id.button_goto_drx, "field 'buttonGotoDrx'");
  }

  @Override
  public final void unbind() {
    QuoteGotoDrxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonGotoDrx = null;
  }
}

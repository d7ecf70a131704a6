/*
 * Binds the back button of OptionInfoMainFragment to goBackToMorePage through a debounced
 * listener, and unbind undoes that binding.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OptionInfoMainFragment_ViewBinding implements Unbinder {
  public OptionInfoMainFragment target;

  public View backButton;

  public OptionInfoMainFragment_ViewBinding(final OptionInfoMainFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no button_back view, and the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBackToMorePage'");
    backButton = view;
    view.setOnClickListener(new OptionInfoMainFragment_ViewBinding$GoBackClickListener(target));
  }

  @Override
  public final void unbind() {
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}

/*
 * Forwards a click on the back button to OptionInfoMainFragment.goBackToMorePage, after the
 * debouncing base class has filtered out rapid repeat clicks.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionInfoMainFragment_ViewBinding$GoBackClickListener extends DebouncingOnClickListener {
    public final OptionInfoMainFragment fragment;

    public OptionInfoMainFragment_ViewBinding$GoBackClickListener(OptionInfoMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.goBackToMorePage();
    }
}

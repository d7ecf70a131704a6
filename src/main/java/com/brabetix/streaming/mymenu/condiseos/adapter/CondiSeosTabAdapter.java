package com.brabetix.streaming.mymenu.condiseos.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabetix.streaming.mymenu.condiseos.view.CondiSeosPlaceOrderFragment;
import com.brabetix.streaming.mymenu.condiseos.view.CondiSeosOrderStatusFragment;
import com.brabetix.streaming.user.UserSession;

import app.tabs.TabPagerAdapter;

/**
 * The two conditional order sub-tabs: position 0 places an order, position 1 lists the order
 * status (the page GotoCondiOrderStatusAction switches to).
 */
public final class CondiSeosTabAdapter extends TabPagerAdapter {
    public final Context context;

    public CondiSeosTabAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        int tabIndex = UserSession.getInstance().customizeManager.getMymenuPosition();
        if (position == 1) {
            return CondiSeosOrderStatusFragment.newInstance(tabIndex);
        }
        Fragment fragment = new CondiSeosPlaceOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        bundle.putInt("subtabIndex", 0);
        fragment.setArguments(bundle);
        return fragment;
    }
}

package com.brabetix.streaming.mymenu;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabetix.streaming.user.UserSession;

import app.tabs.TabPagerAdapter;

/**
 * The single page of the my-menu tab (MyMenuTabTitles gives it one title): the menu list.
 */
public final class MyMenuTabAdapter extends TabPagerAdapter {
    public final Context context;

    public MyMenuTabAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Fragment createFragment(int position) {
        return MyMenuListFragment.newInstance(UserSession.getInstance().customizeManager.getMymenuPosition(), position);
    }
}

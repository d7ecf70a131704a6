package com.brabetix.streaming.customize;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.tabs.TabPagerAdapter;

/**
 * The single page of a custom main tab: the template web page of custom slot tabIndex (0 to 2).
 * Its title comes from the session config when the page is shown.
 */
public final class CustomTabPagerAdapter extends TabPagerAdapter {
    public final Context context;
    public final int tabIndex;

    public CustomTabPagerAdapter(Context context, FragmentManager fm, int tabIndex) {
        super(fm);
        this.context = context;
        this.tabIndex = tabIndex;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment createFragment(int position) {
        return TemplateCustomFragment.newInstance(tabIndex, position, "");
    }
}

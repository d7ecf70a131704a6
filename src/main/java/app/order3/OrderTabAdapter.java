/*
 * Supplies the pages of a tab pager: position 0 builds a ConditionalOrderFragment and position 1 a
 * CondiSeosOrderStatusFragment. Each gets the session's more-menu position as tabIndex and its own
 * page number as subtabIndex. Page count and titles come from the public titles array, which must
 * be set before the pager asks for them.
 */
package app.order3;

import android.view.ViewGroup;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.dalnetix.CondiSeosOrderStatusFragment;
import app.dalnetix.ConditionalOrderFragment;
import app.session2.Session;
import app.tabs.TabPagerAdapter;

public final class OrderTabAdapter extends TabPagerAdapter {

  public String[] titles;

  public OrderTabAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public final int getCount() {
    // A null titles array throws here; createFragment covers positions 0 and 1 only and gives null
    // for any other.
    return this.titles.length;
  }

  @Override
  public final String getPageTitle(int position) {
    return this.titles[position];
  }

  @Override
  public final Object instantiateItem(ViewGroup viewPager, int position) {
    return (Fragment) super.instantiateItem(viewPager, position);
  }

  @Override
  public final Fragment createFragment(int position) {
    Bundle args;
    Fragment fragment;

    int tabIndex;
    switch (position) {
      case 0:
        // Read when the fragment is created, so a later change in the session reaches only
        // fragments built after it.
        tabIndex = Session.getInstance().searchHistory.menuConfig.morePosition;
        fragment = new ConditionalOrderFragment();
        args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", 0);
        fragment.setArguments(args);
        return fragment;
      case 1:
        tabIndex = Session.getInstance().searchHistory.menuConfig.morePosition;
        fragment = new CondiSeosOrderStatusFragment();
        args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", 1);
        fragment.setArguments(args);
        return fragment;
    }

    return null;
  }
}

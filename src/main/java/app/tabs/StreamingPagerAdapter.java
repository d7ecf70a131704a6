/*
 * Pager adapter whose tabs come from the session's menu configuration: titles set the page count
 * and labels, and icons come from the config or are loaded for the broker. createFragment maps a
 * position to a fragment by comparing it with position fields of the config. buildPage adds
 * sharedArgs to each new fragment's arguments under the key shareAdapter.
 */
package app.tabs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabetix.streaming.MainActivity;

import app.alert.RealtimeTabFragment;
import app.buysell.BuySellFragment;
import app.config.CustomizeConfig;
import app.logout.LogoutConfirmFragment;
import app.menu2.MainMenu;
import app.menu2.StreamingTabsFragment;
import app.portfolio3.PortfolioFragment;
import app.session2.Session;
import app.settings.MoreMenuFragment;

public final class StreamingPagerAdapter extends TabPagerAdapter {
	public final String[] titles;
	public Drawable[] icons;

	public StreamingPagerAdapter(MainActivity mainActivity, FragmentManager manager) {
		super(manager);

		MainMenu menu = Session.getInstance().searchHistory;
		CustomizeConfig config = menu.menuConfig;
		int[] tabIndexes = config.tabIndexes;
		this.titles = config.tabNames;
		Drawable[] tabIcons = config.tabIcons;
		this.icons = tabIcons;

		// Icons are loaded only when the config has none and brokerId is set; otherwise icons may
		// stay null.
		if (tabIcons == null) {
			String str = menu.brokerId;
			if (str != null) {
				menu.loadTabIcons(mainActivity, str);
				// Read again from menu.menuConfig, so whatever loadTabIcons left there is used.
				this.icons = menu.menuConfig.tabIcons;
			}
		}
	}

	@Override
	public final int getCount() {
		return titles.length;
	}

	@Override
	public final String getPageTitle(int i) {
		return titles[i];
	}

	@Override
	public final Fragment createFragment(int i) {
		// The config is read on every call, and the checks run in a fixed order where the first
		// match wins; for example, if mainTabPosition and morePosition are both 2, position 2 gets
		// a RealtimeTabFragment.
		CustomizeConfig config = Session.getInstance().searchHistory.menuConfig;
		if (i == config.mainTabPosition) {
			return new RealtimeTabFragment();
		}
		if (i == config.morePosition) {
			return new BuySellFragment();
		}
		if (i == config.menuNameId) {
			return new PortfolioFragment();
		}
		if (i == config.iconResourceId) {
			return new MoreMenuFragment();
		}
		if (i == config.urlId) {
			return new LogoutConfirmFragment();
		}
		if (i == config.groupId) {
			StreamingTabsFragment streamingTabsFragment = new StreamingTabsFragment();
			streamingTabsFragment.tabIndex = 0;
			return streamingTabsFragment;
		}
		if (i == config.popupActivityId) {
			StreamingTabsFragment tabsFragment = new StreamingTabsFragment();
			tabsFragment.tabIndex = 1;
			return tabsFragment;
		}
		// A position matching no field gets an empty Fragment, so every index below getCount
		// builds a page.
		if (i != config.orientationMode) {
			return new Fragment();
		}
		StreamingTabsFragment tabsFragment = new StreamingTabsFragment();
		tabsFragment.tabIndex = 2;
		return tabsFragment;
	}

	@Override
	public final Fragment buildPage(int i) {
		Fragment createFragment = createFragment(i);
		// An existing arguments bundle is extended rather than replaced, keeping any arguments the
		// new fragment already has.
		if (createFragment.getArguments() != null) {
			createFragment.getArguments().putParcelable("shareAdapter", sharedArgs);
		} else {
			Bundle bundle = new Bundle();
			bundle.putParcelable("shareAdapter", sharedArgs);
			createFragment.setArguments(bundle);
		}
		return createFragment;
	}
}

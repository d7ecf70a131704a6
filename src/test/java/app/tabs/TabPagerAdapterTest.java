package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A pager's live pages are reachable through getFragment, each with the shared arguments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // StreamingApplication is not on the build list yet
public class TabPagerAdapterTest {

    static final class TwoPages extends TabPagerAdapter {
        TwoPages(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int pos) {
            return new Fragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Test
    public void pagesAreCachedWhileAttachedAndCarryTheSharedArguments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(1234);
        activity.setContentView(pager);
        TwoPages adapter = new TwoPages(activity.getSupportFragmentManager());

        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(1);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment first = adapter.getFragment(0);
        assertNotNull(first);
        assertNotNull(adapter.getFragment(1));
        Bundle shared = first.getArguments().getParcelable("shareAdapter");
        assertSame(adapter.sharedArgs, shared);
        assertEquals(0, shared.getInt("currentPos"));

        adapter.destroyItem(pager, 1, adapter.getFragment(1));
        assertNull(adapter.getFragment(1));
    }
}

/*
 * Supplies a ViewPager with one page, an image banner inflated from a layout, given a drawable and
 * wired to a click listener. instantiateItem builds the view, attaches it and returns it as the
 * page key. isViewFromObject matches that key by identity, and destroyItem removes it. The
 * inflater and activity fields must be set before the pager asks for a page.
 */
package app.adapter2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import androidx.core.content.ContextCompat;
import app.ui.ActionClickListener6;

import com.brabetix.streaming.R;

public final class BannerPagerAdapter extends PagerAdapter {

    public FragmentActivity fragment;
    public FragmentActivity activity;
    public ImageView bannerView;

    public LayoutInflater inflater;

    @Override
    public final void destroyItem(ViewGroup viewPager, int i, Object obj) {
        viewPager.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final String getPageTitle(int i) {
        return "Quick Screener";
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int i) {
        // Throws if inflater has not been assigned; the layout root is cast to ImageView, so it
        // must be one.
        View rootView = this.inflater.inflate(R.layout.screener_banner, viewPager, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView bannerImageView = (ImageView) rootView;
        this.bannerView = bannerImageView;
        Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.stockscreener_banner);
        this.bannerView.setImageDrawable(drawable);
        // The listener receives this adapter and the code 20.
        this.bannerView.setOnClickListener(new ActionClickListener6(this, 20));
        viewPager.addView(bannerImageView);
        return bannerImageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The page object is the view itself, so reference equality is enough.
        return view == obj;
    }
}

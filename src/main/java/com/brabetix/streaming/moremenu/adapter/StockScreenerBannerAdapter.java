/*
 * Pager adapter with a single page: an image banner that, when tapped, opens
 * TemplateCustomActivity with a screener page address built from the current session's stream
 * host. instantiateItem inflates the banner, binds this adapter's imageItem field to it, sets the
 * image and click handler, and attaches the view; destroyItem detaches it, and isViewFromObject
 * works because the page key is the view itself.
 */
package com.brabetix.streaming.moremenu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;

import app.config.NamedValue;
import app.config.ConfigEntry;

import app.session2.Session;

import androidx.viewpager.widget.PagerAdapter;

public class StockScreenerBannerAdapter extends PagerAdapter {

    public final LayoutInflater inflater;
    public final Activity activity;

    /**
     * Rebound on every call to instantiateItem, so it always refers to the most recently inflated banner.
     */
    @BindView(R.id.image_item)
    ImageView imageItem;

    /**
     * Holds the same activity as activity; it is used for resources while activity starts the
     * intent.
     */
    public final Activity hostActivity;

    public StockScreenerBannerAdapter(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        hostActivity = fragmentActivity;
        inflater = (LayoutInflater) fragmentActivity.getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison matches
        // a page to its view.
        return view == object;
    }

    @Override
    public final String getPageTitle(int position) {
        return "Quick Screener";
    }

    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {

        // attachToRoot is false because the view is added to collection explicitly further down.
        View view = inflater.inflate(R.layout.screener_banner, collection, false);

        ButterKnife.bind(this, view);

        Drawable d = hostActivity.getResources().getDrawable(R.drawable.stockscreener_banner);
        imageItem.setImageDrawable(d);

        imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                Intent intent = new Intent(activity, TemplateCustomActivity.class);
                String url = String.format("%s/vendor-website-redirect/stock-screener", "https://" + Session.getInstance().streamHandler.getHost());

                ConfigEntry webViewData = new ConfigEntry(url);
                // The URL and this name travel together in a ConfigEntry passed under the
                // "webviewData" extra.
                webViewData.value = new NamedValue("STOCK_SCREENER-READ_MORE");

                intent.putExtra("webviewData", webViewData);

                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

                // Request code 3 is what the activity's onActivityResult will receive for this
                // launch.
                activity.startActivityForResult(intent,3);

            }
        });


        // The view is added here and removed in destroyItem, so each inflated banner is attached once and
        // detached once.
        collection.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

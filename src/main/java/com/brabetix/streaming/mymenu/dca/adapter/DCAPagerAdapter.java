package com.brabetix.streaming.mymenu.dca.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabetix.streaming.mymenu.dca.view.DCABackTestFragment;
import com.brabetix.streaming.mymenu.dca.view.DCAOrderStatusFragment;
import com.brabetix.streaming.mymenu.dca.view.DCAPlaceOrderFragment;
import com.brabetix.streaming.user.UserSession;

import app.tabs.TabPagerAdapter;

/**
 * The DCA screen's three tabs: 0 place order, 1 order status, 2 back testing. The live place-order
 * and order-status pages are kept so the screen can hand them its data.
 */
public class DCAPagerAdapter extends TabPagerAdapter {
    private static final String[] TITLES = {"Place Order", "Order Status", "Backtesting"};

    public final Context context;
    public DCAPlaceOrderFragment placeOrderFragment;
    public DCAOrderStatusFragment orderStatusFragment;

    public DCAPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Fragment createFragment(int position) {
        int tabIndex = UserSession.getInstance().customizeManager.getMymenuPosition();
        if (position == 0) {
            return DCAPlaceOrderFragment.newInstance(tabIndex);
        } else if (position == 1) {
            return DCAOrderStatusFragment.newInstance(tabIndex);
        }
        return DCABackTestFragment.newInstance(tabIndex);
    }

    /** The superclass may hand back a page that already exists, so the references are taken here. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        if (position == 0 && page instanceof DCAPlaceOrderFragment) {
            placeOrderFragment = (DCAPlaceOrderFragment) page;
        } else if (position == 1 && page instanceof DCAOrderStatusFragment) {
            orderStatusFragment = (DCAOrderStatusFragment) page;
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (position == 0) {
            placeOrderFragment = null;
        } else if (position == 1) {
            orderStatusFragment = null;
        }
    }

    /**
     * Adds symbol to the order on the place-order page, when that page is live and the symbol is
     * one the broker lists and not already picked. A null symbol changes nothing.
     */
    public void updatePlaceOrder(String symbol) {
        DCAPlaceOrderFragment fragment = placeOrderFragment;
        if (symbol == null || fragment == null || fragment.initialData == null) {
            return;
        }
        fragment.addSymbol(symbol);
    }
}

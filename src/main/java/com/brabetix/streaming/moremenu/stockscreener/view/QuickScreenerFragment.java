/*
 * Shows the quick screeners from the shared ScreenerCache in a three-column grid, with taps handed
 * to QuickScreenerItemListener. onCreateView binds the recycler and progress view, installs the
 * adapter, and keeps the cache and the hosting activity. showLoading and showResults return early
 * when there is no activity. Otherwise they switch the progress view and pass the cache's
 * quickScreeners together with its followOverrides map to the adapter. refresh sets the inherited
 * forceReload flag and then calls reload.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.adapter.StockScreenerListAdapter;

import ib.ScreenerCache;
import screener.ScreenerView;

import java.util.ArrayList;
import java.util.Map;

import listener.QuickScreenerItemListener;

import app.gesture.NotiItemTouchListener;

import base.BaseFragment;

public class QuickScreenerFragment extends BaseFragment implements ScreenerView {
    @BindView(R.id.screener_recycler_view)
    RecyclerView screenderRecycler;
    @BindView(R.id.screener_loading)
    View progressView;
    public ScreenerCache repository;
    public StockScreenerListAdapter adapter;
    /**
     * Set by a cast in onCreateView, which throws ClassCastException if the host is not a
     * MainActivity.
     */
    public MainActivity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screener_viewpager_item, container, false);
        // Must run before the recycler is used below, because screenderRecycler is null until
        // binding.
        ButterKnife.bind(this, view);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        screenderRecycler.setLayoutManager(mLayoutManager);
        adapter = new StockScreenerListAdapter(getContext());
        screenderRecycler.setAdapter(adapter);
        screenderRecycler.addOnItemTouchListener(
                new NotiItemTouchListener(getContext(), screenderRecycler, new QuickScreenerItemListener(this)));
        repository = ScreenerCache.getInstance();
        activity =(MainActivity) getActivity();
        return view;
    }

    @Override
    public final void showLoading() {
        if (getActivity() == null) return;
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showResults() {
        if (getActivity() == null) return;
        progressView.setVisibility(View.GONE);
        screenderRecycler.setVisibility(View.VISIBLE);
        // This is a raw cast, so the cache must hold an ArrayList. If it is null, nothing reaches
        // the adapter, and followOverrides is not updated either.
        ArrayList screeners = (ArrayList) repository.quickScreeners;
        if (screeners != null) {
            adapter.items = screeners;
            // The adapter gets the cache's map object itself, through an unchecked cast.
            adapter.followOverrides = (Map) repository.followOverrides;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void refresh() {
        forceReload = true;
        reload();
    }

    @Override
    public final boolean isRefreshable() {
        // Always false, even though refresh is implemented.
        return false;
    }
}

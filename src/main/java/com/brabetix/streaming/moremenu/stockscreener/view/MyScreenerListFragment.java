/*
 * Shows the user's saved screeners in a three-column grid, with a count label out of ten.
 * onCreateView binds the views, applies a font loaded from the app's assets to the count labels,
 * wires the adapter and a tap listener that is handed this fragment, and shows "0/10" before any
 * data has arrived. showLoading and showResults then switch the progress view and copy the cache's
 * myScreeners list into the adapter. Both return early once there is no activity or once
 * onDestroyView has released the bindings. refresh sets the inherited forceReload flag and then
 * calls reload.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.stockscreener.adapter.MyScreenerListAdapter;

import ib.ScreenerCache;
import screener.ScreenerView;

import app.message.ResultHandler;

import java.util.ArrayList;

import listener.MyScreenerItemListener;

import app.gesture.NotiItemTouchListener;

import base.BaseFragment;

public class MyScreenerListFragment extends BaseFragment implements ScreenerView {
    @BindView(R.id.screener_recycler_view)
    RecyclerView screenerRecycler;
    @BindView(R.id.screener_loading)
    View progressView;
    @BindView(R.id.txt_screener_count)
    TextView txtScreenerCount;
    @BindView(R.id.txt_screener_unit)
    TextView txtScreenerUnit;
    @BindView(R.id.group_screener_count)
    View groupScreenerCount;
    /**
     * Stays null until the end of onCreateView; showResults reads it without a null check.
     */
    public ScreenerCache repository;
    public Typeface typeface;
    /**
     * Used as the first count, so the label reads "0/10" until results arrive.
     */
    public static final int DEFAULT_OFFSET = 0;
    public final ResultHandler settings = ResultHandler.instance;
    public MyScreenerListAdapter adapter;
    /**
     * Non-null only while the views are bound, so showLoading and showResults check it before
     * touching any view.
     */
    private Unbinder unbinder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screener_viewpager_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getActivity() must be non-null here; the font asset is loaded again each time the view
        // is created.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");

        txtScreenerCount.setTypeface(typeface);
        txtScreenerUnit.setTypeface(typeface);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        screenerRecycler.setLayoutManager(mLayoutManager);
        adapter = new MyScreenerListAdapter(typeface);
        screenerRecycler.setAdapter(adapter);
        screenerRecycler.addOnItemTouchListener(
                new NotiItemTouchListener(getContext(), screenerRecycler, new MyScreenerItemListener(this)));

        // Must come after ButterKnife.bind, because txtScreenerCount and groupScreenerCount are
        // null before binding.
        showScreenerCount(DEFAULT_OFFSET);
        repository = ScreenerCache.getInstance();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind nulls every bound view field, and calling it a second time throws
            // IllegalStateException.
            unbinder.unbind();
            // Clearing the field stops a second unbind and makes any later showLoading or
            // showResults calls return early.
            unbinder = null;
        }
    }

    @Override
    public final void showLoading() {
        // Callbacks can arrive after the fragment is detached; without an activity or a bound view
        // the views are left untouched.
        if (getActivity() == null || unbinder == null) return;
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showResults() {
        if (getActivity() == null || unbinder == null) return;
        progressView.setVisibility(View.GONE);
        screenerRecycler.setVisibility(View.VISIBLE);
        // This is a raw cast, so the cache must hold an ArrayList. If the list is null, the
        // adapter keeps its old items and the count stays as it was, even though the progress view
        // is now hidden.
        ArrayList screeners = (ArrayList) repository.myScreeners;
        if (screeners != null) {
            // The adapter is given the cache's list object itself, not a copy.
            adapter.screeners = screeners;
            adapter.notifyDataSetChanged();
            ArrayList myScenerList = (ArrayList) repository.myScreeners;
            // For example, four saved screeners give the label "4/10".
            showScreenerCount(myScenerList != null ? myScenerList.size() : 0);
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

    public final void showScreenerCount(int count) {
        // The "/10" is fixed text and count is not clamped, so 12 would show as "12/10".
        txtScreenerCount.setText(count + "/10");
        groupScreenerCount.setVisibility(View.VISIBLE);
    }
}

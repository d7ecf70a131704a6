/*
 * Shows the user's screeners in a three-column grid, with a count in the form n/10. onCreateView
 * binds the views, sets up the ScreenerAdapter with the loaded typeface, routes taps through
 * NotiItemTouchListener to ScreenerItemClickListener, and takes the AppState2 instance that both
 * classes read. The ActionListener callbacks drive the display. onCancel shows the loading bar;
 * onConfirm hides it, shows the list and hands criteriaStore.items to the adapter. Both return
 * without effect when the fragment has no activity.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ScreenerPagerItemBinding;
import app.data.ActionListener;
import app.data.AppState2;
import app.gesture.NotiItemTouchListener;
import app.message.ResultHandler;
import app.model6.ItemInfo;
import app.screener.ScreenerAdapter;
import app.tabs.BaseFragment;

import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;

public class ScreenerListFragment extends BaseFragment implements ActionListener {
    public StreamingTextView headerText;
    public LinearLayout countRow;
    public StreamingTextView countText;
    public AppState2 criteriaStore;
    public ScreenerAdapter adapter;
    public RecyclerView resultsList;
    public ProgressBar loadingBar;
    /**
     * ScreenerItemClickListener passes this object's helper to the error display when the screener
     * limit is reached.
     */
    public final ResultHandler dialogOwner = ResultHandler.instance;
    public Typeface typeface;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenerPagerItemBinding misc = ScreenerPagerItemBinding.inflate(inflater, container);
        RelativeLayout rootView = (RelativeLayout) misc.root;
        resultsList = (RecyclerView) misc.recyclerView;

        loadingBar = (ProgressBar) misc.loadingBar;
        countText = misc.countText;
        headerText = misc.unitText;
        countRow = (LinearLayout) misc.countGroup;

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
        countText.setTypeface(typeface);
        headerText.setTypeface(typeface);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        resultsList.setLayoutManager(layoutManager);
        adapter = new ScreenerAdapter(typeface);

        resultsList.setAdapter(adapter);
        Context context = getContext();
        RecyclerView recyclerView = resultsList;
        resultsList.addOnItemTouchListener(new NotiItemTouchListener(context, recyclerView, new ScreenerItemClickListener(this)));

        // The count starts at "0/10" until onConfirm receives items.
        countText.setText("0/10");
        countRow.setVisibility(View.VISIBLE);

        // Shared with ScreenerItemClickListener, which reads its entries and items to offer
        // templates and enforce the limit of 10.
        criteriaStore = AppState2.getInstance();
        return rootView;
    }

    @Override
    public final boolean createAdapter() {
        return false;
    }

    @Override
    public final void onConfirm() {
        if (getActivity() != null) {
            loadingBar.setVisibility(View.GONE);
            resultsList.setVisibility(View.VISIBLE);
            ArrayList<ItemInfo> items = criteriaStore.items;
            // A null item list leaves the previous grid and count on screen.
            if (items != null) {
                // The adapter gets the store's list itself, not a copy, and then redraws.
                adapter.screeners = items;
                adapter.notifyDataSetChanged();
                // For example, 7 items give "7/10".
                int count = criteriaStore.items == null ? 0 : criteriaStore.items.size();
                countText.setText(count + "/10");
                countRow.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public final void onCancel() {
        if (getActivity() == null) {
            return;
        }
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void textSelectedColors() {
        // The flag is set before onVisible runs.
        dataLoaded = true;
        onVisible();
    }
}

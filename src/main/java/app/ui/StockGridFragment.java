/*
 * Shows screener results as a three-column grid of stock items from the shared AppState2 store.
 * onCreateView builds the grid and must run before the callbacks, which use its views; onCancel
 * shows the loading bar, and onConfirm hides it and hands the store's entries and cache to the
 * adapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ScreenerResultAdapter;
import app.binding.ScreenerPagerItemBinding;
import app.data.ActionListener;
import app.data.AppState2;
import app.gesture.NotiItemTouchListener;
import app.model6.StockItem;
import app.tabs.BaseFragment;

import com.brabetix.streaming.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class StockGridFragment extends BaseFragment implements ActionListener {
  public AppState2 quoteStore;
  public ScreenerResultAdapter gridAdapter;
  public ProgressBar progressBar;
  public RecyclerView recyclerView;

  public MainActivity mainActivity;


  public StockGridFragment() { }


  /**
   * Returns false for this BaseFragment hook.
   */
  @Override public final boolean createAdapter() {
    return false;
  }


  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ScreenerPagerItemBinding binding = ScreenerPagerItemBinding.inflate(inflater, container);
    recyclerView = (RecyclerView)binding.recyclerView;
    progressBar  = (ProgressBar)binding.loadingBar;
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    recyclerView.setLayoutManager(layoutManager);
    gridAdapter = new ScreenerResultAdapter(getContext());
    recyclerView.setAdapter(gridAdapter);

    // Taps on grid items go through NotiItemTouchListener to a ScreenerPresetClickListener bound
    // to this fragment.
    recyclerView.addOnItemTouchListener(new NotiItemTouchListener(getContext(), recyclerView, new ScreenerPresetClickListener(StockGridFragment.this)));
    // The store and activity are kept here so the callbacks below can reach them without looking
    // them up again.
    quoteStore = AppState2.getInstance();
    mainActivity = (MainActivity) getActivity();
    return binding.getRoot();
  }


  @Override public final void textSelectedColors() {
    // Marks data as loaded before onVisible runs, so that call sees the loaded state.
    dataLoaded = true;
    onVisible();
  }


  @Override public final void onCancel() {
    // A detached fragment has no activity; the early return keeps its views untouched then.
    if (getActivity() == null) {
      return;
    }
    progressBar.setVisibility(View.VISIBLE);
  }


  // Display cached data
  @Override public final void onConfirm() {
    if (getActivity() == null) {
      return;
    }
    progressBar.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    ArrayList<StockItem> entries = quoteStore.entries;
    // With null entries the grid is still made visible but keeps whatever items the adapter
    // already had.
    if (entries != null) {
      HashMap cache = quoteStore.cache;
      gridAdapter.items = entries;
      // The store's cache becomes the adapter's pending follow states, set together with the items
      // so both refresh in the same notifyDataSetChanged.
      gridAdapter.pendingFollowStates = cache;
      gridAdapter.notifyDataSetChanged();
    }
  }

}

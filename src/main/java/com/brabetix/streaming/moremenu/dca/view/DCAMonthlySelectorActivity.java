/*
 * Builds the screen for picking a day of the month. It first checks that the layout has each view
 * it needs, and throws a NullPointerException naming the first one that is missing. It then shows
 * a five-column grid of days whose adapter starts with the day passed in the intent. A
 * DcaMonthlyDateListener shares that same adapter and handles touches on the grid items. The close
 * icon gets its own click listener.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backtest.DcaMonthlyDateListener;
import app.dca.status.DateAdapter;
import app.gesture.NotiItemTouchListener;
import app.ui.ActionClickListener6;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;

public class DCAMonthlySelectorActivity extends Activity {

    public static final int STABLE = 0;

    public RecyclerView recyclerDate;

    public static final String SELECTED_DATE = "SELECTED_DATE";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.enableEdgeToEdge((Activity) this);

        // The layout is inflated without a parent, so it is not attached to anything until
        // setContentView runs.
        View view = getLayoutInflater().inflate(R.layout.activity_dca_monthly_selector, null, false);
        // Id of the view currently being looked up, reported if it is missing
        int missingId = R.id.dca_monthly_selector_title;
        // The title is only checked to exist and is not kept. Each step sets missingId before its
        // lookup, so the exception below names the first view that was not found.
        if (ViewBindings.findChildViewById(view, R.id.dca_monthly_selector_title) != null) {
            missingId = R.id.dca_monthly_selector_title_bar;
            if (ViewBindings.findChildViewById(view, R.id.dca_monthly_selector_title_bar) != null) {
                missingId = R.id.ic_x;
                ImageView icX = ViewBindings.findChildViewById(view, R.id.ic_x);
                if (icX != null) {
                    missingId = R.id.recycler_date;
                    RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.recycler_date);
                    if (recycler != null) {
                        // Only reached once all four views exist. The cast requires the layout's
                        // root to be a LinearLayout.
                        setContentView((LinearLayout) view);
                        recyclerDate = recycler;

                        icX.setOnClickListener(new ActionClickListener6(this, 12));

                        // Five day cells per row. For example, 31 items would fill six full rows
                        // and leave one cell in a seventh.
                        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
                        recyclerDate.setLayoutManager(layoutManager);

                        // If the caller passes no SELECTED_DATE extra, this is -1 and the adapter
                        // starts with selectedDay set to -1.
                        int selectedDate = getIntent().getIntExtra(SELECTED_DATE, -1);
                        DateAdapter adapter = new DateAdapter();
                        adapter.selectedDay = selectedDate;
                        recyclerDate.setAdapter(adapter);
                        // The touch listener gets the same adapter instance that the RecyclerView
                        // shows, so both see the same selectedDay.
                        recyclerDate.addOnItemTouchListener(new NotiItemTouchListener(this, recyclerDate, new DcaMonthlyDateListener(this, adapter)));
                        return;
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form of the id that failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Builds a three-column table: a left and a right side list with horizontally scrollable columns
 * around a centre list. The lists are backed by two `SummaryAdapter`s and one `ItemAdapter`.
 * `updateModels` checks that the models line up, defers the first bind with `post`, and otherwise
 * calls `bindModels`. That method rebinds only the sides whose model differs by `equals`, sizing
 * each side's headers and list to at least a given pixel width. Touch overlays on each side and on
 * the centre feed gesture detectors that scroll the lists in lockstep. Row clicks and cell binds
 * reported by the side adapters are passed on to `sideCallback`.
 */
package com.brabetix.streaming.view;

import com.brabetix.streaming.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.list.ItemAdapter;
import app.list.SummaryAdapter;
import app.pagemenu.RunnableTask;
import app.tabs.ScrollSyncGestureListener;
import app.tabs.ScrollSyncTouchListener;
import app.tabs.ScrollSyncTouchListenerAlt;
import app.tabs.SummaryLayoutRunnable;

import viewbinding.SideBinding;

import binding.TableOptionSummaryBinding;

import app.table.CellValue;
import app.table.ColumnSpec;
import app.table.SelectionAdapter;
import app.table.SelectionList;
import app.table.Side;
import app.table.SummaryRow;

import java.util.ArrayList;

public class TableOptionSummaryView extends FrameLayout implements SummaryAdapter.SummaryListener {

    public static final int DEFAULT_INDEX = 0;

    public interface OnBindCallback {
        void onBind();
    }

    /** One side (calls or puts) of the table: the rows of the bound side model. */
    public static final class OptionSideTable {
        public final ArrayList<SummaryRow> rows;

        public OptionSideTable(SelectionList model) {
            this.rows = model.rows;
        }
    }

    /** The strike column of the table: the items of the bound center model. */
    public static final class StrikeTable {
        public final ArrayList rows;

        public StrikeTable(SelectionAdapter model) {
            this.rows = model.items;
        }
    }

    public final TableOptionSummaryBinding binding;

    /**
     * Created once and kept; binding only swaps their data and notifies them.
     */
    public final SummaryAdapter leftAdapter = new SummaryAdapter();
    public final SummaryAdapter rightAdapter = new SummaryAdapter();
    public final ItemAdapter centerAdapter = new ItemAdapter();

    public final RecyclerView leftList;
    public final RecyclerView rightList;
    public final RecyclerView centerList;
    /**
     * Receives forwarded row clicks and cell binds; while it is null, those events are dropped.
     */
    public SummaryAdapter.SummaryListener sideCallback;

    /**
     * Last bound models, compared with `equals` in `bindModels` so that unchanged sides are not
     * rebound.
     */
    public SelectionList leftModel;
    public SelectionList rightModel;
    public SelectionAdapter centerModel;
    // The older screens' names for the bound models and their adapters.
    public OptionSideTable callTable;
    public OptionSideTable putTable;
    public StrikeTable strikeTable;
    /**
     * Aliases that refer to the same adapter objects as the left, right and centre fields.
     */
    public final SummaryAdapter callAdapter = leftAdapter;
    public final SummaryAdapter putAdapter = rightAdapter;
    public final ItemAdapter strikeAdapter = centerAdapter;

    /**
     * 0 makes `updateModels` defer through `post`. Any other value is passed to `bindModels` as
     * the minimum pixel width of each side.
     */
    public int layoutPass = 0;

    public TableOptionSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerAdapter.items = new ArrayList<>();
        // Inflated without attaching so it can be added as the single child here.
        View view = LayoutInflater.from(context).inflate(R.layout.table_option_summary_view, this, false);
        addView(view);

        // Each required view is looked up by ID, and a missing one throws with the resource name
        // in the message.
        TextView centerHeaderText = ViewBindings.findChildViewById(view, R.id.center_header_text_view);
        if (centerHeaderText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.center_header_text_view)));
        }

        RelativeLayout centerLayout = ViewBindings.findChildViewById(view, R.id.center_layout);
        if (centerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.center_layout)));
        }

        View centerSideView = ViewBindings.findChildViewById(view, R.id.layout_side_center);
        if (centerSideView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.layout_side_center)));
        }
        SideBinding centerSide = SideBinding.bind(centerSideView);

        View leftSideView = ViewBindings.findChildViewById(view, R.id.layout_side_left);
        if (leftSideView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.layout_side_left)));
        }
        SideBinding leftSide = SideBinding.bind(leftSideView);

        View rightSideView = ViewBindings.findChildViewById(view, R.id.layout_side_right);
        if (rightSideView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.layout_side_right)));
        }
        SideBinding rightSide = SideBinding.bind(rightSideView);

        ImageView leftEditButton = ViewBindings.findChildViewById(view, R.id.left_edit_button);
        if (leftEditButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.left_edit_button)));
        }

        TextView leftHeaderText = ViewBindings.findChildViewById(view, R.id.left_header_text_view);
        if (leftHeaderText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.left_header_text_view)));
        }
        RelativeLayout leftLayout = ViewBindings.findChildViewById(view, R.id.left_layout);
        if (leftLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.left_layout)));
        }
        ImageView rightEditButton = ViewBindings.findChildViewById(view, R.id.right_edit_button);
        if (rightEditButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.right_edit_button)));
        }
        TextView rightHeaderText = ViewBindings.findChildViewById(view, R.id.right_header_text_view);
        if (rightHeaderText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.right_header_text_view)));
        }

        RelativeLayout rightLayout = ViewBindings.findChildViewById(view, R.id.right_layout);
        if (rightLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((R.id.right_layout)));
        }
        binding = new TableOptionSummaryBinding((ConstraintLayout) view,
                centerHeaderText,
                centerSide,
                leftSide,
                rightSide,
                leftEditButton,
                leftHeaderText,
                leftLayout,
                rightEditButton,
                rightHeaderText);

        leftList = (RecyclerView) leftSide.list;
        rightList = (RecyclerView) rightSide.list;
        centerList = (RecyclerView) centerSide.list;
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        centerList.setAdapter(centerAdapter);
        // The side adapters report to this view, which forwards their events to `sideCallback`.
        leftAdapter.summaryView = this;
        rightAdapter.summaryView = this;

        // The two calls are mirror images: a touch on either side scrolls both sides horizontally
        // and all three lists vertically.
        setupScrollSync(leftSide, rightSide, centerSide);
        setupScrollSync(rightSide, leftSide, centerSide);

        // Touches on the center column scroll all three lists together
        RecyclerView centerRows = (RecyclerView) binding.centerSide.list;
        RecyclerView leftRows = (RecyclerView) binding.leftSide.list;
        RecyclerView rightRows = (RecyclerView) binding.rightSide.list;
        View touchView = (View) binding.centerSide.touchView;
        GestureDetectorCompat masterGestureDetector = new GestureDetectorCompat(getContext(),
                new ScrollSyncGestureListener(centerRows, leftRows, rightRows));
        touchView.setOnTouchListener(new ScrollSyncTouchListenerAlt(centerRows, leftRows, rightRows, masterGestureDetector));
        // Stays hidden until the first `bindModels`.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onRowClick(SummaryRow row) {
        SummaryAdapter.SummaryListener sideCallback = this.sideCallback;
        if (sideCallback != null) {
            sideCallback.onRowClick(row);
        }
    }

    @Override
    public final void onCellBound(View root, CellValue cell) {
        SummaryAdapter.SummaryListener sideCallback = this.sideCallback;
        if (sideCallback != null) {
            sideCallback.onCellBound(root, cell);
        }
    }

    /**
     * Each model argument must be non-null: a null one is stored and then dereferenced by the
     * table wrapper. `callback` runs only when the centre model changes, so it may be null only
     * when the centre is unchanged.
     */
    public final void bindModels(final int postRunCount, final SelectionList bindLeftSide, final SelectionAdapter bindCenterSide, final SelectionList bindRightSide, final OnBindCallback callback) {
        if (leftModel == null || !leftModel.equals(bindLeftSide)) {
            this.leftModel = bindLeftSide;
            this.callTable = new OptionSideTable(bindLeftSide);
            SideBinding side = binding.leftSide;
            TextView headerText = binding.leftHeaderText;
            // Headers are sized before the adapter is rebound, using `postRunCount` as the minimum
            // width.
            populateHeaders(side, postRunCount, bindLeftSide);
            bindSide(Side.LEFT, side, bindLeftSide);
            headerText.setText(bindLeftSide.title);
        }

        if (rightModel == null || !rightModel.equals(bindRightSide)) {
            this.rightModel = bindRightSide;
            this.putTable = new OptionSideTable(bindRightSide);
            SideBinding side = binding.rightSide;
            TextView headerText = binding.rightHeaderText;
            populateHeaders(side, postRunCount, bindRightSide);
            bindSide(Side.RIGHT, side, bindRightSide);
            headerText.setText(bindRightSide.title);
        }

        if (centerModel == null || !centerModel.equals(bindCenterSide)) {
            this.centerModel = bindCenterSide;
            this.strikeTable = new StrikeTable(bindCenterSide);
            SideBinding side = binding.centerSide;
            TextView headerText = binding.centerHeaderText;

            ((RecyclerView) side.list).setNestedScrollingEnabled(false);
            // The adapter shares the model's list rather than copying it.
            centerAdapter.items = bindCenterSide.items;
            centerAdapter.notifyDataSetChanged();
            headerText.setText("Strike Price");
            callback.onBind();
        }

        // Runs even when nothing changed, so a repeated call only ensures visibility.
        setVisibility(View.VISIBLE);
    }

    public final void updateModels(SelectionList bindLeftSide, SelectionAdapter bindCenterSide, SelectionList bindRightSide, final OnBindCallback callback) {
        // Mismatched input is ignored without notice. For example, 10 strike items with 10 left
        // rows and 9 right rows binds nothing; so do empty column lists.
        if (bindLeftSide.columns.size() > 0 && bindRightSide.columns.size() > 0 &&
                bindCenterSide.items.size() == bindLeftSide.rows.size() &&
                bindCenterSide.items.size() == bindRightSide.rows.size()) {
            // On the first pass the bind is posted to the message queue instead of running at
            // once.
            if (layoutPass == 0) {
                post(new SummaryLayoutRunnable(this, bindLeftSide, bindCenterSide, bindRightSide, callback));
                return;
            }
            bindModels(layoutPass, bindLeftSide, bindCenterSide, bindRightSide, callback);
        }


    }

    /**
     * A `Side` other than LEFT or RIGHT only disables nested scrolling and binds no data.
     */
    public final void bindSide(Side side, SideBinding binding, SelectionList rows) {
        RecyclerView view = (RecyclerView) binding.list;
        view.setNestedScrollingEnabled(false);
        SummaryAdapter adapter = null;
        if (side == Side.LEFT) {
            adapter = leftAdapter;
        } else if (side == Side.RIGHT) {
            adapter = rightAdapter;
        }
        if (adapter != null) {
            adapter.columnWidths = rows.columns;
            adapter.rows = rows.rows;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Header views are rebuilt only when their count differs from the column count; otherwise they
     * are reused and only resized and relabelled.
     */
    public final void populateHeaders(SideBinding sideBinding, int widthLess, SelectionList side) {

        LayoutInflater inflater = LayoutInflater.from(((RelativeLayout) sideBinding.root).getContext());
        LinearLayout headerContainer = (LinearLayout) sideBinding.headerContainer;
        View listView = (RecyclerView) sideBinding.list;

        ArrayList<ColumnSpec> columns = side.columns;
        int count = headerContainer.getChildCount();

        int childCount = columns.size();

        if (count != childCount) {
            headerContainer.removeAllViews();
            for (int i = 0; i < childCount; i++) {
                View headerView = inflater.inflate(R.layout.item_header_side, headerContainer, false);
                if (headerView == null) {
                    throw new NullPointerException("rootView");
                }
                headerContainer.addView((AppCompatTextView) headerView);
            }
        }

        for (int i = 0; i < childCount; i++) {
            TextView child = (TextView) headerContainer.getChildAt(i);

            // Column width is in dp, for example 80 at density 2.0 gives 160 px.
            child.getLayoutParams().width = (int) (columns.get(i).width * getResources().getDisplayMetrics().density);
            child.setText(columns.get(i).label);
        }

        int width = 0;
        for (ColumnSpec col : columns) {
            // The compound assignment truncates after each addition. For example, at density 1.5
            // two 45 dp columns give 67.5→67, then 134.5→134, which matches the sum of the header
            // widths set above.
            width += col.width * getResources().getDisplayMetrics().density;
        }
        // The list and header row both take the larger of the column total and `widthLess`, for
        // example a 300 px total with `widthLess` 720 gives 720.
        if (width > widthLess) {
            listView.getLayoutParams().width = width;
            headerContainer.getLayoutParams().width = width;
        } else {
            listView.getLayoutParams().width = widthLess;
            headerContainer.getLayoutParams().width = widthLess;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupScrollSync(final SideBinding selectedRows, SideBinding left, SideBinding right) {
        final RecyclerView rowsList = (RecyclerView) selectedRows.list;
        final RecyclerView otherSideList = (RecyclerView) left.list;
        final RecyclerView otherSideRightList = (RecyclerView) right.list;
        final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) selectedRows.scrollView;
        final HorizontalScrollView otherHorizontalScrollView = (HorizontalScrollView) left.scrollView;
        View touchView = (View) selectedRows.touchView;
        final GestureDetectorCompat synchronizedGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                horizontalScrollView.scrollBy((int) distanceX, 0);
                otherHorizontalScrollView.scrollBy((int) distanceX, 0);

                rowsList.scrollBy(0, (int) distanceY);
                otherSideList.scrollBy(0, (int) distanceY);
                otherSideRightList.scrollBy(0, (int) distanceY);

                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The touch overlay's coordinates are shifted up by the header height before the
                // list is hit-tested, for example a 48 px header and a tap at y=148 tests list
                // y=100.
                float headerHeight = getResources().getDimension(R.dimen.table_option_summary_header_height);
                float x = e.getX();
                float y = e.getY() - headerHeight;
                View child = rowsList.findChildViewUnder(x, y);
                if (child != null) {
                    // Simulate press effect
                    child.setPressed(true);

                    // Perform click
                    child.performClick();

                    child.postDelayed(new RunnableTask(child, 3), 80);
                }
                return true;
            }
        });

        touchView.setOnTouchListener(new ScrollSyncTouchListener(rowsList, otherSideList, otherSideRightList, synchronizedGestureDetector));
    }

    public SelectionAdapter getCenterModel() {
        return centerModel;
    }

    public SelectionList getLeftModel() {
        return leftModel;
    }

    public SelectionList getRightModel() {
        return rightModel;
    }

    public void setSideAdapterCallback(SummaryAdapter.SummaryListener sideCallback) {
        this.sideCallback = sideCallback;
    }
}

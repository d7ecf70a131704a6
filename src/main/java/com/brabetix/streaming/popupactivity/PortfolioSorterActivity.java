/*
 * Builds a popup for choosing how the portfolio is sorted. onCreate inflates the layout, checks
 * that every required child exists, stores the views in fields, attaches a click handler to each
 * row and copies the session's sort tracker into sortValues. onResume shows or hides the side,
 * show-as, cost and settle rows according to the default instrument's market code. It then marks
 * the stored order, column and cost-or-settle choice by showing their images. onResume reads
 * sortValues, so onCreate must have finished first; onResume and onPause bracket the visible time
 * with two signals to the realtime dispatcher.
 */
package com.brabetix.streaming.popupactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.ui.SecondaryClickListener;

import app.account4.AccountInfo;

import app.session2.Session;

import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener5;
import app.payoff.ClickActionHandler;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.ClickDispatcher3;
import app.ui.ActionClickListener6;
import app.ui.ClickHandler;
import app.ui.SecondaryClickDispatcher;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.SortOrder;
import com.brabetix.streaming.util.listener.AlphaTouchListener;
import com.brabetix.streaming.view.StreamingTextView;

/**
 * Overlay dialog activity for choosing a sort column and sort order for the portfolio.
 */
public class PortfolioSorterActivity extends FragmentActivity {

    /**
     * Each sort option is a FrameLayout row paired with an ImageView; onResume makes the image
     * visible to mark the current selection, and each row's frame carries the click listener.
     */
    public ImageView ascImage;
    public FrameLayout ascFrame;
    public ImageView descImage;
    public FrameLayout descFrame;
    public ImageView symbolImage;
    public FrameLayout symbolFrame;
    public ImageView sideImage;
    public FrameLayout sideFrame;
    public ImageView actualVolumeImage;
    public FrameLayout actualVolumeFrame;
    public ImageView unrealizeImage;
    public FrameLayout unrealizeFrame;
    public ImageView percentUnrealizeImage;
    public FrameLayout percentUnrealizeFrame;
    /**
     * Its visibility, set per market in onResume, also decides whether the cost-or-settle mark is
     * drawn at all.
     */
    public TextView showAsHeader;
    public ImageView costImage;
    public FrameLayout costFrame;
    public ImageView settleImage;
    public FrameLayout settleFrame;
    /**
     * Divider views shown and hidden together with the side, cost and settle rows.
     */
    public View sideLine;
    public View costLine;
    public View settleLine;

    public Button saveButton;
    /**
     * Copy cloned from the session tracker in onCreate, or a new default SortOrder if cloning
     * fails; onResume reads the order, column and showCost values from it.
     */
    public SortOrder sortValues;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtil.enableEdgeToEdge(this);
        // Inflated without a parent so setContentView below can install the root; the root must be
        // a LinearLayout, or the cast there throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_portfolio_sorter, null, false);

        // Every child view is required; the first one missing is reported below
        int id;
        // Each lookup first stores its id in id, so a break leaves id naming the first missing
        // view and control falls to the throw after the block; success returns from inside it. For
        // example, if port_sort_frame_cost is absent, the lookups stop there and the exception
        // names that resource.
        missingId: {
            // Looked up only to prove it exists; no reference is kept.
            id = R.id.category_sel_tv;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.port_sort_frame_actual_volume;
            FrameLayout actualVolumeFrame = ViewBindings.findChildViewById(view, id);
            if (actualVolumeFrame == null) break missingId;
            id = R.id.port_sort_frame_asc;
            FrameLayout ascFrame = ViewBindings.findChildViewById(view, id);
            if (ascFrame == null) break missingId;
            id = R.id.port_sort_frame_cost;
            FrameLayout costFrame = ViewBindings.findChildViewById(view, id);
            if (costFrame == null) break missingId;
            id = R.id.port_sort_frame_cost_line;
            View costLine = ViewBindings.findChildViewById(view, id);
            if (costLine == null) break missingId;
            id = R.id.port_sort_frame_desc;
            FrameLayout descFrame = ViewBindings.findChildViewById(view, id);
            if (descFrame == null) break missingId;
            id = R.id.port_sort_frame_percent_unrealize;
            FrameLayout percentUnrealizeFrame = ViewBindings.findChildViewById(view, id);
            if (percentUnrealizeFrame == null) break missingId;
            id = R.id.port_sort_frame_settle;
            FrameLayout settleFrame = ViewBindings.findChildViewById(view, id);
            if (settleFrame == null) break missingId;
            id = R.id.port_sort_frame_settle_line;
            View settleLine = ViewBindings.findChildViewById(view, id);
            if (settleLine == null) break missingId;
            id = R.id.port_sort_frame_side;
            FrameLayout sideFrame = ViewBindings.findChildViewById(view, id);
            if (sideFrame == null) break missingId;
            id = R.id.port_sort_frame_side_line;
            View sideLine = ViewBindings.findChildViewById(view, id);
            if (sideLine == null) break missingId;
            id = R.id.port_sort_frame_symbol;
            FrameLayout symbolFrame = ViewBindings.findChildViewById(view, id);
            if (symbolFrame == null) break missingId;
            id = R.id.port_sort_frame_unrealize;
            FrameLayout unrealizeFrame = ViewBindings.findChildViewById(view, id);
            if (unrealizeFrame == null) break missingId;
            id = R.id.port_sort_img_actual_volume;
            ImageView actualVolumeImage = ViewBindings.findChildViewById(view, id);
            if (actualVolumeImage == null) break missingId;
            id = R.id.port_sort_img_asc;
            ImageView ascImage = ViewBindings.findChildViewById(view, id);
            if (ascImage == null) break missingId;
            id = R.id.port_sort_img_cost;
            ImageView costImage = ViewBindings.findChildViewById(view, id);
            if (costImage == null) break missingId;
            id = R.id.port_sort_img_desc;
            ImageView descImage = ViewBindings.findChildViewById(view, id);
            if (descImage == null) break missingId;
            id = R.id.port_sort_img_percent_unrealize;
            ImageView percentUnrealizeImage = ViewBindings.findChildViewById(view, id);
            if (percentUnrealizeImage == null) break missingId;
            id = R.id.port_sort_img_settle;
            ImageView settleImage = ViewBindings.findChildViewById(view, id);
            if (settleImage == null) break missingId;
            id = R.id.port_sort_img_side;
            ImageView sideImage = ViewBindings.findChildViewById(view, id);
            if (sideImage == null) break missingId;
            id = R.id.port_sort_img_symbol;
            ImageView symbolImage = ViewBindings.findChildViewById(view, id);
            if (symbolImage == null) break missingId;
            id = R.id.port_sort_img_unrealize;
            ImageView unrealizeImage = ViewBindings.findChildViewById(view, id);
            if (unrealizeImage == null) break missingId;
            id = R.id.show_as_header;
            TextView showAsHeader = ViewBindings.findChildViewById(view, id);
            if (showAsHeader == null) break missingId;
            // Like category_sel_tv, these two headers are only checked for presence.
            id = R.id.sort_by_column_header;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.sort_order_header;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.symbol_sel_save_button;
            Button saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton == null) break missingId;
            id = R.id.txt_sort_by_default;
            // A view that exists but is not a StreamingTextView fails with ClassCastException at
            // this cast, before the null check.
            View sortByDefault = (StreamingTextView) ViewBindings.findChildViewById(view, id);
            if (sortByDefault == null) break missingId;

            // Fields are assigned only after every lookup has succeeded.
            setContentView((LinearLayout) view);
            this.saveButton = saveButton;
            this.ascImage = ascImage;
            this.ascFrame = ascFrame;
            this.descImage = descImage;
            this.descFrame = descFrame;
            this.symbolImage = symbolImage;
            this.symbolFrame = symbolFrame;
            this.sideImage = sideImage;
            this.sideFrame = sideFrame;
            this.actualVolumeImage = actualVolumeImage;
            this.actualVolumeFrame = actualVolumeFrame;
            this.unrealizeImage = unrealizeImage;
            this.unrealizeFrame = unrealizeFrame;
            this.percentUnrealizeImage = percentUnrealizeImage;
            this.percentUnrealizeFrame = percentUnrealizeFrame;
            this.showAsHeader = showAsHeader;
            this.costImage = costImage;
            this.costFrame = costFrame;
            this.settleImage = settleImage;
            this.settleFrame = settleFrame;
            this.sideLine = sideLine;
            this.costLine = costLine;
            this.settleLine = settleLine;

            // Each row gets its own listener class and a fixed number; the public methods at the
            // end of the class build the same class-and-number pairs, so a change here must be
            // mirrored there.
            sortByDefault.setOnClickListener(new ActionClickListener5(this, 8));
            this.ascFrame.setOnClickListener(new ClickDispatcher2(this, 7));
            this.descFrame.setOnClickListener(new ClickDispatcher3(this, 8));
            this.symbolFrame.setOnClickListener(new ActionClickListener6(this, 9));
            this.sideFrame.setOnClickListener(new ClickActionHandler(this, 7));
            this.actualVolumeFrame.setOnClickListener(new ActionClickListener(this, 8));
            this.unrealizeFrame.setOnClickListener(new ActionClickListener2(this, 9));
            this.percentUnrealizeFrame.setOnClickListener(new ClickHandler(this, 10));
            this.costFrame.setOnClickListener(new SecondaryClickListener(this, 10));
            this.settleFrame.setOnClickListener(new ClickDispatcher(this, 8));
            this.saveButton.setOnClickListener(new SecondaryClickDispatcher(this, 8));
            View touchTarget = this.saveButton;
            touchTarget.setOnTouchListener(new AlphaTouchListener(touchTarget));

            try {
                // The session tracker must be non-null; a NullPointerException here is not caught,
                // unlike CloneNotSupportedException.
                sortValues = (SortOrder) Session.getInstance().tracker.clone();
                return;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace(); // fall back to a default order
                // On this path the popup starts from a new SortOrder, and onResume marks whatever
                // that default holds.
                sortValues = new SortOrder();
                return;
            }
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Show only the sort options that apply to the default instrument's market
    @Override
    public final void onResume() {
        // The cast requires ResultHandler.instance.helper to be a RealtimeDispatcher; this signal
        // runs on every resume and pairs with signalConnectPull in onPause.
        super.onResume();
        ((RealtimeDispatcher) ResultHandler.instance.helper).signalDoNothing();

        // The default instrument must be non-null. Its market "D" shows the extra rows, "E"
        // removes them with GONE, and any other value leaves their visibility as it already was.
        AccountInfo defInst = Session.getInstance().getDefaultInstrument();
        if("D".equals(defInst.market)){
            sideFrame.setVisibility(View.VISIBLE);
            // INVISIBLE clears any old mark while keeping the row's space; the selection pass
            // below may turn one image back on.
            sideImage.setVisibility(View.INVISIBLE);
            showAsHeader.setVisibility(View.VISIBLE);
            costFrame.setVisibility(View.VISIBLE);
            costImage.setVisibility(View.INVISIBLE);
            settleFrame.setVisibility(View.VISIBLE);
            settleImage.setVisibility(View.INVISIBLE);

            sideLine.setVisibility(View.VISIBLE);
            costLine.setVisibility(View.VISIBLE);
            settleLine.setVisibility(View.VISIBLE);
        }else if("E".equals(defInst.market)){
            sideFrame.setVisibility(View.GONE);
            sideImage.setVisibility(View.GONE);
            showAsHeader.setVisibility(View.GONE);
            costFrame.setVisibility(View.GONE);
            costImage.setVisibility(View.GONE);
            settleFrame.setVisibility(View.GONE);
            settleImage.setVisibility(View.GONE);

            sideLine.setVisibility(View.GONE);
            costLine.setVisibility(View.GONE);
            settleLine.setVisibility(View.GONE);
        }

        // Mark the current selection
        String columnOrderTracker = sortValues.getSortValue("order");
        // A switch on a null String throws NullPointerException, so getSortValue must return
        // non-null; an unmatched value marks nothing.
        switch (columnOrderTracker) {
            case "asc":
                ascImage.setVisibility(View.VISIBLE);
                break;
            case "desc":
                descImage.setVisibility(View.VISIBLE);
                break;
        }
        String columnTracker = sortValues.getSortValue("column");
        // Columns are matched by their display strings; for example "Act. Vol." shows
        // actualVolumeImage. No column value shows the cost or settle image; those come from
        // showCost below.
        switch (columnTracker) {
            case "Symbol":
                symbolImage.setVisibility(View.VISIBLE);
                break;
            case "Side":
                sideImage.setVisibility(View.VISIBLE);
                break;
            case "Act. Vol.":
                actualVolumeImage.setVisibility(View.VISIBLE);
                break;
            case "U.PL":
                unrealizeImage.setVisibility(View.VISIBLE);
                break;
            case "%U.PL":
                percentUnrealizeImage.setVisibility(View.VISIBLE);
                break;
        }

        // Uses the header visibility just set above, so for market "E" no cost-or-settle mark
        // appears; otherwise showCost true marks cost and false marks settle.
        if(showAsHeader.getVisibility() == View.VISIBLE) {
            if (sortValues.showCost) {
                costImage.setVisibility(View.VISIBLE);
            } else {
                settleImage.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void onPause() {
        // Runs on every pause, so the dispatcher gets signalConnectPull whenever the popup leaves
        // the foreground.
        super.onPause();
        ((RealtimeDispatcher) ResultHandler.instance.helper).signalConnectPull();
    }

    // The views under the names PortfolioSorterActivity_ViewBinding fills; onCreate above fills
    // the fields at the top from the same ids.
    public TextView sortByDefault;
    public TextView sortOrderHeader;
    public TextView sortByColumnHeader;
    /**
     * None of these fields is assigned within this class; the methods below pass them as the
     * clicked view.
     */
    public ImageView portSortImgAsc, portSortImgDesc, portSortImgSymbol, portSortImgSide, portSortImgActualVolume;
    public ImageView portSortImgUnrealize, portSortImgPercentUnrealize, portSortImgCost, portSortImgSettle;
    public FrameLayout portSortFrameAsc, portSortFrameDesc, portSortFrameSymbol, portSortFrameSide, portSortFrameActualVolume;
    public FrameLayout portSortFrameUnrealize, portSortFramePercentUnrealize, portSortFrameCost, portSortFrameSettle;
    public View portSortFrameSideLine, portSortFrameCostLine, portSortFrameSettleLine;

    // The binding's click methods run the same handlers that onCreate attaches to these rows.
    public void sortByDefault() {
        // Builds a new listener with the same class and number as the one onCreate attaches, then
        // calls it with this activity.
        new ActionClickListener5(this, 8).onClick(sortByDefault);
    }

    public void setSortOrderAsc() {
        new ClickDispatcher2(this, 7).onClick(portSortFrameAsc);
    }

    public void setSortOrderDesc() {
        new ClickDispatcher3(this, 8).onClick(portSortFrameDesc);
    }

    public void setSortBySymbol() {
        new ActionClickListener6(this, 9).onClick(portSortFrameSymbol);
    }

    public void setSortBySide() {
        new ClickActionHandler(this, 7).onClick(portSortFrameSide);
    }

    public void setSortByActualVolume() {
        new ActionClickListener(this, 8).onClick(portSortFrameActualVolume);
    }

    public void setSortByUnrealize() {
        new ActionClickListener2(this, 9).onClick(portSortFrameUnrealize);
    }

    public void setSortByPercentUnrealize() {
        new ClickHandler(this, 10).onClick(portSortFramePercentUnrealize);
    }

    public void setShowAsCost() {
        new SecondaryClickListener(this, 10).onClick(portSortFrameCost);
    }

    public void setShowAsSettle() {
        new ClickDispatcher(this, 8).onClick(portSortFrameSettle);
    }

    public void onSaveByDoneAction() {
        // The only method here that passes a field filled by onCreate.
        new SecondaryClickDispatcher(this, 8).onClick(saveButton);
    }
}

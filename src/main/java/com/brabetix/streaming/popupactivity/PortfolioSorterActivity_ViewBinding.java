/*
 * Binds the portfolio sort popup's layout to its activity. The constructor looks up each required
 * child of source by resource id and stores it in a field of target. For eleven clickable views it
 * also attaches a debounced listener that calls the matching target method, and keeps the view in
 * one of this object's own fields so unbind can later detach that listener. The constructor needs
 * a layout that is already in place, and unbind may run only once: it clears the target's fields,
 * then removes every listener it set.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * As an Unbinder, this object is held by its owner, which calls unbind when the views go away;
 * after that call the instance cannot be used again.
 */
public class PortfolioSorterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  public PortfolioSorterActivity target;

  /**
   * Holds the same view as target.sortByDefault, because unbind nulls the target's field before it
   * detaches this view's listener.
   */
  public View viewSortByDefault;

  /**
   * Like viewSortByDefault, each of these fields mirrors one clickable view so unbind can still
   * reach it after the target's fields are cleared; all of them become null only in unbind.
   */
  public View viewSaveButton;

  public View viewSortFrameAsc;

  public View viewSortFrameDesc;

  public View viewSortFrameSymbol;

  public View viewSortFrameSide;

  public View viewSortFrameActualVolume;

  public View viewSortFrameUnrealize;

  public View viewSortFramePercentUnrealize;

  public View viewSortFrameCost;

  public View viewSortFrameSettle;

  /**
   * Precondition: source must contain every id used below, with the expected view class. Otherwise
   * the lookup throws IllegalStateException, and the description string passed to each lookup only
   * serves that exception's message. For example, if R.id.port_sort_frame_cost were missing,
   * construction would stop there and the later target fields would stay unset.
   */
  public PortfolioSorterActivity_ViewBinding(PortfolioSorterActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found as a plain View and then cast, so the
    // same object can take a listener and be stored in this class's field.
    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the raw
    // View is also needed for the listener and for viewSortByDefault.
    view = Utils.findRequiredView(source, R.id.txt_sort_by_default, "field 'sortByDefault' and method 'sortByDefault'");
    target.sortByDefault = Utils.castView(view, R.id.txt_sort_by_default, "field 'sortByDefault'", TextView.class);
    viewSortByDefault = view;
    // The listener captures the constructor parameter target, not this.target, so it keeps calling
    // the activity even after unbind nulls this.target; that is why unbind must detach it.
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // next main-thread post, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sortByDefault();
      }
    });
    // Same find, cast, store and listen pattern: a tap on the save button goes to
    // onSaveByDoneAction.
    view = Utils.findRequiredView(source, R.id.symbol_sel_save_button, "field 'saveButton' and method 'onSaveByDoneAction'");
    target.saveButton = Utils.castView(view, R.id.symbol_sel_save_button, "field 'saveButton'", Button.class);
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveByDoneAction();
      }
    });
    // Views with no click handler are fetched and cast in one step with findRequiredViewAsType and
    // need no field in this object.
    target.sortOrderHeader = Utils.findRequiredViewAsType(source, R.id.sort_order_header, "field 'sortOrderHeader'", TextView.class);
    target.portSortImgAsc = Utils.findRequiredViewAsType(source, R.id.port_sort_img_asc, "field 'portSortImgAsc'", ImageView.class);
    // Each option frame calls its own target method. This binding keeps no selection state, and it
    // is the asc frame, not the asc image, that receives the tap.
    view = Utils.findRequiredView(source, R.id.port_sort_frame_asc, "field 'portSortFrameAsc' and method 'setSortOrderAsc'");
    target.portSortFrameAsc = Utils.castView(view, R.id.port_sort_frame_asc, "field 'portSortFrameAsc'", FrameLayout.class);
    viewSortFrameAsc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSortOrderAsc();
      }
    });
    target.portSortImgDesc = Utils.findRequiredViewAsType(source, R.id.port_sort_img_desc, "field 'portSortImgDesc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.port_sort_frame_desc, "field 'portSortFrameDesc' and method 'setSortOrderDesc'");
    target.portSortFrameDesc = Utils.castView(view, R.id.port_sort_frame_desc, "field 'portSortFrameDesc'", FrameLayout.class);
    viewSortFrameDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSortOrderDesc();
      }
    });
    // Each sort column below pairs an ImageView with a clickable FrameLayout whose tap calls that
    // column's setter on target.
    target.sortByColumnHeader = Utils.findRequiredViewAsType(source, R.id.sort_by_column_header, "field 'sortByColumnHeader'", TextView.class);
    target.portSortImgSymbol = Utils.findRequiredViewAsType(source, R.id.port_sort_img_symbol, "field 'portSortImgSymbol'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.port_sort_frame_symbol, "field 'portSortFrameSymbol' and method 'setSortBySymbol'");
    target.portSortFrameSymbol = Utils.castView(view, R.id.port_sort_frame_symbol, "field 'portSortFrameSymbol'", FrameLayout.class);
    viewSortFrameSymbol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSortBySymbol();
      }
    });
    target.portSortImgSide = Utils.findRequiredViewAsType(source, R.id.port_sort_img_side, "field 'portSortImgSide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.port_sort_frame_side, "field 'portSortFrameSide' and method 'setSortBySide'");
    target.portSortFrameSide = Utils.castView(view, R.id.port_sort_frame_side, "field 'portSortFrameSide'", FrameLayout.class);
    viewSortFrameSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSortBySide();
      }
    });
    target.portSortImgActualVolume = Utils.findRequiredViewAsType(source, R.id.port_sort_img_actual_volume, "field 'portSortImgActualVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.port_sort_frame_actual_volume, "field 'portSortFrameActualVolume' and method 'setSortByActualVolume'");
    target.portSortFrameActualVolume = Utils.castView(view, R.id.port_sort_frame_actual_volume, "field 'portSortFrameActualVolume'", FrameLayout.class);
    viewSortFrameActualVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSortByActualVolume();
      }
    });
    target.portSortImgUnrealize = Utils.findRequiredViewAsType(source, R.id.port_sort_img_unrealize, "field 'portSortImgUnrealize'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.port_sort_frame_unrealize, "field 'portSortFrameUnrealize' and method 'setSortByUnrealize'");
    target.portSortFrameUnrealize = Utils.castView(view, R.id.port_sort_frame_unrealize, "field 'portSortFrameUnrealize'", FrameLayout.class);
    viewSortFrameUnrealize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSortByUnrealize();
      }
    });
    target.portSortImgPercentUnrealize = Utils.findRequiredViewAsType(source, R.id.port_sort_img_percent_unrealize, "field 'portSortImgPercentUnrealize'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.port_sort_frame_percent_unrealize, "field 'portSortFramePercentUnrealize' and method 'setSortByPercentUnrealize'");
    target.portSortFramePercentUnrealize = Utils.castView(view, R.id.port_sort_frame_percent_unrealize, "field 'portSortFramePercentUnrealize'", FrameLayout.class);
    viewSortFramePercentUnrealize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSortByPercentUnrealize();
      }
    });
    // The show-as group follows the same layout as the sort groups: a header, then image and
    // clickable frame pairs for cost and settle.
    target.showAsHeader = Utils.findRequiredViewAsType(source, R.id.show_as_header, "field 'showAsHeader'", TextView.class);
    target.portSortImgCost = Utils.findRequiredViewAsType(source, R.id.port_sort_img_cost, "field 'portSortImgCost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.port_sort_frame_cost, "field 'portSortFrameCost' and method 'setShowAsCost'");
    target.portSortFrameCost = Utils.castView(view, R.id.port_sort_frame_cost, "field 'portSortFrameCost'", FrameLayout.class);
    viewSortFrameCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setShowAsCost();
      }
    });
    target.portSortImgSettle = Utils.findRequiredViewAsType(source, R.id.port_sort_img_settle, "field 'portSortImgSettle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.port_sort_frame_settle, "field 'portSortFrameSettle' and method 'setShowAsSettle'");
    target.portSortFrameSettle = Utils.castView(view, R.id.port_sort_frame_settle, "field 'portSortFrameSettle'", FrameLayout.class);
    viewSortFrameSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setShowAsSettle();
      }
    });
    // These three are bound as plain View with no cast, so any view class in the layout is
    // accepted. They get no listener and are only nulled in unbind.
    target.portSortFrameSideLine = Utils.findRequiredView(source, R.id.port_sort_frame_side_line, "field 'portSortFrameSideLine'");
    target.portSortFrameCostLine = Utils.findRequiredView(source, R.id.port_sort_frame_cost_line, "field 'portSortFrameCostLine'");
    target.portSortFrameSettleLine = Utils.findRequiredView(source, R.id.port_sort_frame_settle_line, "field 'portSortFrameSettleLine'");
  }

  @Override
  public final void unbind() {
    PortfolioSorterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the bound views.
    target.sortByDefault = null;
    target.saveButton = null;
    target.sortOrderHeader = null;
    target.portSortImgAsc = null;
    target.portSortFrameAsc = null;
    target.portSortImgDesc = null;
    target.portSortFrameDesc = null;
    target.sortByColumnHeader = null;
    target.portSortImgSymbol = null;
    target.portSortFrameSymbol = null;
    target.portSortImgSide = null;
    target.portSortFrameSide = null;
    target.portSortImgActualVolume = null;
    target.portSortFrameActualVolume = null;
    target.portSortImgUnrealize = null;
    target.portSortFrameUnrealize = null;
    target.portSortImgPercentUnrealize = null;
    target.portSortFramePercentUnrealize = null;
    target.showAsHeader = null;
    target.portSortImgCost = null;
    target.portSortFrameCost = null;
    target.portSortImgSettle = null;
    target.portSortFrameSettle = null;
    target.portSortFrameSideLine = null;
    target.portSortFrameCostLine = null;
    target.portSortFrameSettleLine = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners hold the
    // activity, so a view left with one would keep the activity reachable.
    viewSortByDefault.setOnClickListener(null);
    viewSortByDefault = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewSortFrameAsc.setOnClickListener(null);
    viewSortFrameAsc = null;
    viewSortFrameDesc.setOnClickListener(null);
    viewSortFrameDesc = null;
    viewSortFrameSymbol.setOnClickListener(null);
    viewSortFrameSymbol = null;
    viewSortFrameSide.setOnClickListener(null);
    viewSortFrameSide = null;
    viewSortFrameActualVolume.setOnClickListener(null);
    viewSortFrameActualVolume = null;
    viewSortFrameUnrealize.setOnClickListener(null);
    viewSortFrameUnrealize = null;
    viewSortFramePercentUnrealize.setOnClickListener(null);
    viewSortFramePercentUnrealize = null;
    viewSortFrameCost.setOnClickListener(null);
    viewSortFrameCost = null;
    viewSortFrameSettle.setOnClickListener(null);
    viewSortFrameSettle = null;
  }
}

/*
 * Connects a DCASymbolSelectorActivity to its table, counters, tooltip views and buttons. The
 * constructor resolves each required id in source, fills the activity's fields, and wires four
 * debounced click listeners back to activity methods. unbind nulls those fields and listeners, and
 * a second call throws because target is already cleared.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.view.StockScreenerTableFixHeader;

/**
 * Keeps the clickable views separately because the done and cancel buttons have no activity field
 * to reach them through.
 */
public class DCASymbolSelectorActivity_ViewBinding implements Unbinder {
  public DCASymbolSelectorActivity target;

  public View viewImageInfo;

  public View viewBubbleBackground;

  public View viewButtonDone;

  public View viewButtonCancel;

  public DCASymbolSelectorActivity_ViewBinding(DCASymbolSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    // The table is checked as a StockScreenerTableFixHeader, so a layout using another class for
    // this id fails here with the field name in the message.
    target.dcaTable = Utils.findRequiredViewAsType(source, R.id.dca_table, "field 'dcaTable'", StockScreenerTableFixHeader.class);
    target.txtActive = Utils.findRequiredViewAsType(source, R.id.txt_active, "field 'txtActive'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    // The info icon is fetched as View, wired to showToolTip, and also stored in the activity as
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.image_view_info, "field 'imageViewInfo' and method 'showToolTip'");
    target.imageViewInfo = Utils.castView(view, R.id.image_view_info, "field 'imageViewInfo'", ImageView.class);
    viewImageInfo = view;
    view.setOnClickListener(new ShowToolTipClickListener(target));
    target.groupBubble = Utils.findRequiredView(source, R.id.group_bubble, "field 'groupBubble'");
    target.groupTitleBar = Utils.findRequiredView(source, R.id.group_title_bar, "field 'groupTitleBar'");
    view = Utils.findRequiredView(source, R.id.bubble_background, "field 'bubbleBackground' and method 'hideToolTip'");
    target.bubbleBackground = view;
    viewBubbleBackground = view;
    view.setOnClickListener(new HideToolTipClickListener(target));
    // The done and cancel buttons are method-only bindings, reachable later only through
    // viewButtonDone and viewButtonCancel.
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'selectSymbolDone'");
    viewButtonDone = view;
    view.setOnClickListener(new SelectSymbolDoneClickListener(target));
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'selectCancel'");
    viewButtonCancel = view;
    view.setOnClickListener(new SelectCancelClickListener(target));
  }

  @Override
  public final void unbind() {
    DCASymbolSelectorActivity target = this.target;
    // Guards against a repeated unbind; target is set to null right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dcaTable = null;
    target.txtActive = null;
    target.txtTotal = null;
    target.imageViewInfo = null;
    target.groupBubble = null;
    target.groupTitleBar = null;
    target.bubbleBackground = null;

    // The listener references are cleared after the activity fields, and each is set null once its
    // listener is removed.
    viewImageInfo.setOnClickListener(null);
    viewImageInfo = null;
    viewBubbleBackground.setOnClickListener(null);
    viewBubbleBackground = null;
    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
  }
}

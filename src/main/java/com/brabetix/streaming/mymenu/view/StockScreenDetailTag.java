/*
 * Shows up to three tag icons for a stock screener item, chosen from the item's tag names. Layout
 * attributes are read before inflation to pick between a full and a compact layout, and the choice
 * is fixed once initView has run. setTags then shows or hides each icon by checking the item's
 * tags.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.stockscreener.model.StockScreenerItem;

public class StockScreenDetailTag extends LinearLayout {
  /**
   * Decides which layout initView inflates; it is false unless the attribute set says otherwise.
   */
  boolean fullLayout;
  @BindView(R.id.tag_growth) ImageView tagGrowth;
  @BindView(R.id.tag_value) ImageView tagValue;
  @BindView(R.id.tag_momentum) ImageView tagMomentum;

  public StockScreenDetailTag(Context context) {
    super(context);
    // With no attribute set, fullLayout stays false, so this constructor always inflates the
    // compact layout.
    initView();
  }

  public StockScreenDetailTag(Context context, AttributeSet attrs) {
    super(context, attrs);
    // setAttr must run before initView, because initView reads fullLayout only once to choose the
    // layout.
    setAttr(attrs);
    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (fullLayout) {
      inflater.inflate(R.layout.screener_detail_tag_full, this);
    } else {
      inflater.inflate(R.layout.screener_detail_tag, this);
    }
    ButterKnife.bind(this);
  }

  public void setAttr(AttributeSet attrs) {
    TypedArray t = getContext().getTheme().obtainStyledAttributes(attrs,
        R.styleable.StockScreenDetailTag, 0, 0);
    try {
      // Index 0 is the first attribute in the StockScreenDetailTag styleable array; if reading
      // fails, the early return leaves fullLayout false and the finally block still recycles the
      // array.
      fullLayout = t.getBoolean(0, false);
    } catch (Exception e) {
      return;
    } finally {
      t.recycle();
    }
  }

  public void setTags(StockScreenerItem item) {
    // A null item hides all three icons.
    if (item == null) {
      tagGrowth.setVisibility(GONE);
      tagValue.setVisibility(GONE);
      tagMomentum.setVisibility(GONE);
      return;
    }
    // If tags is null, the icons keep whatever visibility they had before.
    if (item.tags != null) {
      if (item.tags.contains("GROWTH")) {
        tagGrowth.setVisibility(VISIBLE);
      } else {
        tagGrowth.setVisibility(GONE);
      }
      if (item.tags.contains("VALUE")) {
        tagValue.setVisibility(VISIBLE);
      } else {
        tagValue.setVisibility(GONE);
      }
      // The momentum icon covers two tag names; for example, tags containing VALUE and TECHNICAL
      // show the value and momentum icons and hide growth.
      if (item.tags.contains("TECHNICAL") || item.tags.contains("MOMENTUM")) {
        tagMomentum.setVisibility(VISIBLE);
      } else {
        tagMomentum.setVisibility(GONE);
      }
    }
  }
}

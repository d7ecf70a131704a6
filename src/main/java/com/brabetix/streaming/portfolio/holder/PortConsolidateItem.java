/*
 * Shows one row of the consolidated portfolio for a PriceFormatter item. The constructor inflates
 * pf_port_consolidate_item and binds its views. bindItem writes the header, then either default
 * text in every value field when showDetail is set, or the item's derived percentage and amounts,
 * then sets the sub-header's visibility. setExpand turns the arrow and shows or hides the detail
 * block from showChange, and bindItem calls it as its last step. bindItem also writes
 * item.lastValue back into the item.
 */
package com.brabetix.streaming.portfolio.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.UiText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import portfolio.consolidate.ConsolidateType;

import app.pin.PriceFormatter;

import app.theme.ThemeManager;

import com.google.gson.internal.UiUtils;

@SuppressLint("NonConstantResourceId")
public class PortConsolidateItem extends FrameLayout {

  @BindView(R.id.tvHeader) TextView tvHeader;
  @BindView(R.id.tvSubHeader) TextView tvSubHeader;
  @BindView(R.id.imgExpand) public ImageView imgExpand;
  @BindView(R.id.img_info) public ImageView imgInfo;
  @BindView(R.id.layoutPort) View layoutPort;
  @BindView(R.id.tvPercentUnrealized) TextView tvPercentUnrealized;
  @BindView(R.id.tvUnrealized) TextView tvUnrealized;
  @BindView(R.id.tvMarketValue) TextView tvMarketValue;
  @BindView(R.id.tvCostValue) TextView tvCostValue;
  @BindView(R.id.tvCashBalance) TextView tvCashBalance;

  public PortConsolidateItem(Context context) {
    super(context);
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.pf_port_consolidate_item, this);
    ButterKnife.bind(this);
  }

  /**
   * The percentage is stored in item.lastValue only on the non-detail branch, so with showDetail
   * set the item keeps whatever lastValue it already had.
   */
  public final void bindItem(PriceFormatter item) {
    tvHeader.setText(item.detail.display);
    if (item.showDetail) {
      PriceFormatter.setDefaultText(tvPercentUnrealized);
      PriceFormatter.setDefaultText(tvUnrealized);
      PriceFormatter.setDefaultText(tvMarketValue);
      PriceFormatter.setDefaultText(tvCostValue);
      PriceFormatter.setDefaultText(tvCashBalance);
    } else {
      // The percentage is openValue as a share of highValue: 50 of 200 gives lastValue 25, shown
      // as "+" before the formatted 25 and a "%".
      if (item.highValue != 0.0) {
        item.lastValue = item.openValue / item.highValue * 100.0;
      } else {
        item.lastValue = 0.0;
      }
      // A zero or negative highValue shows "N/A" in the default text colour; without this check a
      // negative base would still produce a percentage.
      if (item.highValue <= 0.0) {
        tvPercentUnrealized.setText("N/A");
        UiUtils.setTextColor(tvPercentUnrealized, ThemeManager.QuoteColor.defaultText.toString());
      } else {
        tvPercentUnrealized.setText(
            (item.lastValue > 0 ? "+" : "") + item.formatter.format(item.lastValue) + "%");
        PriceFormatter.setChangeColor(tvPercentUnrealized, item.lastValue);
      }
      UiText.showWithPrefix(
          item.formatter,
          item.openValue,
          UiText.builder(item.openValue > 0 ? "+" : ""),
          tvUnrealized);
      PriceFormatter.setChangeColor(tvUnrealized, item.openValue);
      tvMarketValue.setText(item.formatter.format(item.change));
      tvCostValue.setText(item.formatter.format(item.highValue));
      // FUND rows show "N/A" for cash balance, and every other type shows lowValue.
      if (item.detail == ConsolidateType.FUND) {
        tvCashBalance.setText("N/A");
      } else {
        tvCashBalance.setText(item.formatter.format(item.lowValue));
      }
    }
    // Only EQUITY rows show the sub-header.
    if (item.detail == ConsolidateType.EQUITY) {
      tvSubHeader.setVisibility(VISIBLE);
    } else {
      tvSubHeader.setVisibility(GONE);
    }
    setExpand(item);
  }

  /**
   * Public and independent of bindItem, so a caller can flip the expanded state after toggling
   * showChange without rebinding the whole row. A 180-degree rotation points the arrow the other
   * way while the details are shown.
   */
  public void setExpand(PriceFormatter item) {
    if (item.showChange) {
      imgExpand.setRotation(180f);
      layoutPort.setVisibility(VISIBLE);
    } else {
      imgExpand.setRotation(0f);
      layoutPort.setVisibility(GONE);
    }
  }
}

package com.brabetix.streaming.portfolio.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.e_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import holding.HoldingType;

import portmodel.ConsolidateItemModel;

import config.ConfigManager;

import viewutil.ViewUtils;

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
   * The expand state is applied in both branches, whether the values are shown or unavailable.
   */
  public final void bindItem(ConsolidateItemModel item) {
    tvHeader.setText(item.type.display);
    // All five value fields show the unavailable state, and percentUnrealized is not recomputed.
    if (item.unavailable) {
      ConsolidateItemModel.showUnavailable(tvPercentUnrealized);
      ConsolidateItemModel.showUnavailable(tvUnrealized);
      ConsolidateItemModel.showUnavailable(tvMarketValue);
      ConsolidateItemModel.showUnavailable(tvCostValue);
      ConsolidateItemModel.showUnavailable(tvCashBalance);
    } else {
      // The result is written back into the model. For example, unrealized 50 on cost 200 gives
      // 25.0.
      if (item.cost != 0.0) {
        item.percentUnrealized = item.unrealized / item.cost * 100.0;
      } else {
        item.percentUnrealized = 0.0;
      }
      // A cost of zero or below shows "N/A", even though a negative cost still produced a
      // percentage above.
      if (item.cost <= 0.0) {
        tvPercentUnrealized.setText("N/A");
        ViewUtils.applyTextColor(tvPercentUnrealized, ConfigManager.ButtonLabels.defaultText.toString());
      } else {
        // '+' is added only above zero. Negatives take their sign from the formatter, and zero has
        // no sign.
        tvPercentUnrealized.setText(
            (item.percentUnrealized > 0 ? "+" : "") + item.formatter.format(item.percentUnrealized) + "%");
        ConsolidateItemModel.setProfitColor(tvPercentUnrealized, item.percentUnrealized);
      }
      e_2.y(
          item.formatter,
          item.unrealized,
          e_2.o(item.unrealized > 0 ? "+" : ""),
          tvUnrealized);
      ConsolidateItemModel.setProfitColor(tvUnrealized, item.unrealized);
      tvMarketValue.setText(item.formatter.format(item.marketValue));
      tvCostValue.setText(item.formatter.format(item.cost));
      // FUND has no cash balance, so it always shows "N/A".
      if (item.type == HoldingType.FUND) {
        tvCashBalance.setText("N/A");
      } else {
        tvCashBalance.setText(item.formatter.format(item.cashBalance));
      }
    }
    // The sub header depends only on the type, so it is set even for unavailable items.
    if (item.type == HoldingType.EQUITY) {
      tvSubHeader.setVisibility(VISIBLE);
    } else {
      tvSubHeader.setVisibility(GONE);
    }
    setExpand(item);
  }

  /**
   * Can be called on its own to toggle the section without rebinding. A rotation of 180 flips the
   * arrow.
   */
  public void setExpand(ConsolidateItemModel item) {
    if (item.expanded) {
      imgExpand.setRotation(180f);
      layoutPort.setVisibility(VISIBLE);
    } else {
      imgExpand.setRotation(0f);
      layoutPort.setVisibility(GONE);
    }
  }
}

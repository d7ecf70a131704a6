package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import hc.ConsolidateHeaderModel;

/**
 * Per-account breakdown page. Its buttons switch the shared flipper to page 0 (total), 3 (pie) or
 * 4 (bar).
 */
public class PortTotalAccount {

  public final ViewFlipper flipper;
  @BindView(value = R.id.unrealized_eq)
  TextView unrealizedEQ;
  @BindView(value = R.id.realized_eq)
  TextView realizedEQ;
  @BindView(value = R.id.unrealized_dv)
  TextView unrealizedDV;
  @BindView(value = R.id.realized_dv)
  TextView realizedDV;

  public PortTotalAccount(View view, ViewFlipper flipper) {
    this.flipper = flipper;
    ButterKnife.bind(this, view);
  }

  public final void bindAccount(ConsolidateHeaderModel model) {
    // Unealized (EQ)
    {
      TextView txt = unrealizedEQ;
      // The prefix comes from the amount and goes before both the amount and the percent. Both
      // parts of "amount (percent%)" therefore carry the amount's sign marker, even if the
      // percentage differs.
      String sign = ConsolidateHeaderModel.formatValue(model.unrealizedEq);
      txt.setText(String.format("%s (%s)",
                                sign + model.format.format(model.unrealizedEq),
                                sign + model.format.format(model.unrealizedEqPct) + "%"));
      // The colour follows the amount, not the percentage.
      ConsolidateHeaderModel.colorValue(txt, model.unrealizedEq);
    }
    // Realized (EQ)
    {
      TextView txt = realizedEQ;
      // Realized values show only the amount, with no percentage.
      txt.setText(ConsolidateHeaderModel.formatValue(model.realizedEq) + model.format.format(model.realizedEq));
      ConsolidateHeaderModel.colorValue(txt, model.realizedEq);
    }
    // Unealized (DV)
    {
      TextView txt = unrealizedDV;
      // Same as EQ: the DV amount's prefix is shared by the amount and the percent.
      String sign = ConsolidateHeaderModel.formatValue(model.unrealizedDv);
      txt.setText(String.format("%s (%s)",
                                sign + model.format.format(model.unrealizedDv),
                                sign + model.format.format(model.unrealizedDvPct) + "%"));
      ConsolidateHeaderModel.colorValue(txt, model.unrealizedDv);
    }
    // Realized (DV)
    {
      TextView txt = realizedDV;
      txt.setText(ConsolidateHeaderModel.formatValue(model.realizedDv) + model.format.format(model.realizedDv));
      ConsolidateHeaderModel.colorValue(txt, model.realizedDv);
    }
  }

  @OnClick(value = R.id.close)
  public void toTotal() {
    flipper.setDisplayedChild(0);
  }

  @OnClick(value = R.id.icon_bar)
  public void toBarchart() {
    flipper.setDisplayedChild(4);
  }

  @OnClick(value = R.id.icon_pie)
  public void toPiechart() {
    flipper.setDisplayedChild(3);
  }

}

/*
 * Fills four profit TextViews from a ProfitSummary and switches the shared ViewFlipper from taps
 * on three icons. Close shows child 0, the pie icon child 3 and the bar icon child 4. Each
 * unrealized line shows an amount with its percentage in parentheses, and each realized line a
 * single amount. Every line is colored by the sign of its amount.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import app.pin.ProfitSummary;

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

  public final void bindAccount(ProfitSummary model) {
    // Unealized (EQ)
    {
      TextView txt = unrealizedEQ;
      // The prefix comes from the amount and is reused for the percentage, so both parts share it,
      // and the color follows numeratorB rather than percentB.
      String sign = ProfitSummary.signPrefix(model.numeratorB);
      txt.setText(String.format("%s (%s)",
                                sign + model.formatter.format(model.numeratorB),
                                sign + model.formatter.format(model.percentB) + "%"));
      ProfitSummary.applyChangeColor(txt, model.numeratorB);
    }
    // Realized (EQ)
    {
      TextView txt = realizedEQ;
      txt.setText(ProfitSummary.signPrefix(model.eqTotal) + model.formatter.format(model.eqTotal));
      ProfitSummary.applyChangeColor(txt, model.eqTotal);
    }
    // Unealized (DV)
    {
      TextView txt = unrealizedDV;
      String sign = ProfitSummary.signPrefix(model.numeratorH);
      // Produces "<amount> (<percent>%)" with the same prefix on both parts, here taken from
      // numeratorH.
      txt.setText(String.format("%s (%s)",
                                sign + model.formatter.format(model.numeratorH),
                                sign + model.formatter.format(model.percentH) + "%"));
      ProfitSummary.applyChangeColor(txt, model.numeratorH);
    }
    // Realized (DV)
    {
      TextView txt = realizedDV;
      txt.setText(ProfitSummary.signPrefix(model.dvValue) + model.formatter.format(model.dvValue));
      ProfitSummary.applyChangeColor(txt, model.dvValue);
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

/*
 * View holder for the quick buy and sell buttons. The constructor casts three binding fields to
 * the root layout and the two buttons. It keeps the SearchCallbackA that ClickHandler's kind 0
 * casts back to forward a buy.
 */
package app.quote2;

import android.widget.RelativeLayout;

import app.quote.SearchCallbackA;

import com.brabetix.streaming.view.text.StreamingButton;

import io.sentry.DealSumAcListBinding;

/** RecyclerView holder that renders quick buy and sell trade buttons. */
public final class TradeButtonsHolder extends BaseHolder {

  public final StreamingButton buyButton;
  public final StreamingButton sellButton;
  public final TradeListener callback;

  public TradeButtonsHolder(DealSumAcListBinding payload, SearchCallbackA fragment) {
    super((RelativeLayout) payload.e);
    callback = fragment;
    buyButton = (StreamingButton) payload.f;
    sellButton = (StreamingButton) payload.l;
  }

  /** @see SearchCallbackA */
  public interface TradeListener {}
}

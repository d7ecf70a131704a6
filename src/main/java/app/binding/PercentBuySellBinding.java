package app.binding;

import android.widget.LinearLayout;

import com.brabetix.streaming.view.text.AutofitTextView;

/**
 * Views of rt_quote_percent_buysell: the buy, non-side and sell rows of the market, the sector and
 * the symbol. The arguments come in the order QuoteAdapter looks the views up; each is kept in the
 * QuoteRowHolder field that binds it (for example the market %buy bar is openText).
 */
public final class PercentBuySellBinding {
  public final LinearLayout root;
  public final AutofitTextView floorText, openText, highText, lowText, changeText;
  public final AutofitTextView titleText, changePctText, volumeText, prevCloseText, valueText, avgText;
  public final AutofitTextView subtitleText, dividendText, bidText, askText, ceilingText, turnoverText;

  public PercentBuySellBinding(LinearLayout root,
      AutofitTextView marketBuyVolume, AutofitTextView marketPercentBuy,
      AutofitTextView marketPercentNonSide, AutofitTextView marketPercentSell,
      AutofitTextView marketSellVolume, AutofitTextView sectorName,
      AutofitTextView sectorBuyVolume, AutofitTextView sectorPercentBuy,
      AutofitTextView sectorPercentNonSide, AutofitTextView sectorPercentSell,
      AutofitTextView sectorSellVolume, AutofitTextView symbolName,
      AutofitTextView symbolBuyVolume, AutofitTextView symbolPercentBuy,
      AutofitTextView symbolPercentNonSide, AutofitTextView symbolPercentSell,
      AutofitTextView symbolSellVolume) {
    this.root = root;
    this.floorText = marketBuyVolume;
    this.openText = marketPercentBuy;
    this.highText = marketPercentNonSide;
    this.lowText = marketPercentSell;
    this.changeText = marketSellVolume;
    this.titleText = sectorName;
    this.changePctText = sectorBuyVolume;
    this.volumeText = sectorPercentBuy;
    this.prevCloseText = sectorPercentNonSide;
    this.valueText = sectorPercentSell;
    this.avgText = sectorSellVolume;
    this.subtitleText = symbolName;
    this.dividendText = symbolBuyVolume;
    this.bidText = symbolPercentBuy;
    this.askText = symbolPercentNonSide;
    this.ceilingText = symbolPercentSell;
    this.turnoverText = symbolSellVolume;
  }
}

/*
 * Holds, as public fields, the text views of a stock summary (prices, bid, offer, volume and
 * value) and, in a second group, those of a portfolio row. Each group has its own
 * StreamingTopMenuRelativeLayout container. There is no behavior: the constructor only calls
 * super, so every field is null until assigned from outside. A caller that fills one group leaves
 * the other group's fields null.
 */
package app.orderview;

import android.content.Context;
import android.widget.FrameLayout;

import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class StockSummaryView extends FrameLayout {
    public AutofitTextView averageText;
    public AutofitTextView bidText;
    public AutofitTextView changeText;
    public AutofitTextView closeText;
    public AutofitTextView floorText;
    public AutofitTextView nameText;
    public AutofitTextView offerText;
    public AutofitTextView previousText;
    public AutofitTextView symbolText;
    public AutofitTextView volumeText;
    public AutofitTextView lowText;
    public AutofitTextView lastText;
    public AutofitTextView highText;
    public AutofitTextView valueText;
    public AutofitTextView openText;
    public AutofitTextView ceilingText;
    /**
     * Container of the first group; listDetail plays the same role for the second.
     */
    public StreamingTopMenuRelativeLayout topMenu;

    // portfolio row (PortfolioAdapter2)
    public AutofitTextView sideText;
    public AutofitTextView availableVolText;
    public AutofitTextView avgPxText;
    public AutofitTextView marketPxText;
    public AutofitTextView percentUnrealizedText;
    public StreamingTopMenuRelativeLayout listDetail;
    public AutofitTextView optionsValueText;
    public AutofitTextView amountText;
    public AutofitTextView actualVolText;
    public AutofitTextView marketValueText;
    public AutofitTextView unrealizedRowText;
    public AutofitTextView realizedText;
    public AutofitTextView amountExText;
    public AutofitTextView marketValueExText;
    public AutofitTextView unrealizedRowExText;
    public AutofitTextView realizedExText;

    public StockSummaryView(Context context) {
        super(context);
    }
}

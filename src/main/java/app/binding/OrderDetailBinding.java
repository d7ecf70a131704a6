/*
 * Holds the views of an order-detail panel: rows of price, change, high, low, open, close, volume
 * and value figures, bid and offer texts with their volumes, and day figures. It does no inflation
 * or lookup. The caller passes every view, already found in one layout, to the constructor, which
 * stores each one in a final field. getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailBinding implements ViewBinding {
    public final LinearLayout bottomRow;
    public final LinearLayout footerRow;
    public final LinearLayout headerRow;
    public final LinearLayout statsRow;
    /**
     * marketText is the only StreamingTextView in this binding; every other text field is an
     * AutofitTextView.
     */
    public final StreamingTextView marketText;
    public final RelativeLayout root;
    public final AutofitTextView averagePriceText;
    public final AutofitTextView bidText;
    public final AutofitTextView bidVolumeText;
    public final AutofitTextView changeText;
    public final AutofitTextView closeText;
    public final AutofitTextView dayHighText;
    public final AutofitTextView dayLowText;
    public final AutofitTextView highText;
    public final AutofitTextView lastPriceText;
    public final AutofitTextView lowText;
    public final AutofitTextView offerText;
    public final AutofitTextView offerVolumeText;
    public final AutofitTextView openText;
    public final AutofitTextView percentText;
    public final AutofitTextView previousCloseText;
    /**
     * logoImage is only stored; nothing here loads an image into it.
     */
    public final StreamingImageView logoImage;
    public final AutofitTextView symbolText;
    public final AutofitTextView valueText;
    public final AutofitTextView volumeText;

    /**
     * Parameter order differs from the field order above. With eighteen AutofitTextView
     * parameters, a swapped argument compiles without error, so match parameters to fields by
     * name.
     */
    public OrderDetailBinding(RelativeLayout root,LinearLayout headerRow,StreamingImageView logoImage, AutofitTextView symbolText, AutofitTextView lastPriceText, AutofitTextView changeText, AutofitTextView percentText, AutofitTextView highText, AutofitTextView lowText, AutofitTextView openText, AutofitTextView closeText, AutofitTextView volumeText, AutofitTextView valueText, LinearLayout statsRow, AutofitTextView bidText, AutofitTextView offerText, StreamingTextView marketText, AutofitTextView bidVolumeText, AutofitTextView offerVolumeText, LinearLayout footerRow, AutofitTextView dayHighText, AutofitTextView dayLowText, AutofitTextView averagePriceText, AutofitTextView previousCloseText, LinearLayout bottomRow) {
        this.root = root;
        this.headerRow = headerRow;
        this.logoImage = logoImage;
        this.symbolText = symbolText;
        this.lastPriceText = lastPriceText;
        this.changeText = changeText;
        this.percentText = percentText;
        this.highText = highText;
        this.lowText = lowText;
        this.openText = openText;
        this.closeText = closeText;
        this.volumeText = volumeText;
        this.valueText = valueText;
        this.statsRow = statsRow;
        this.bidText = bidText;
        this.offerText = offerText;
        this.marketText = marketText;
        this.bidVolumeText = bidVolumeText;
        this.offerVolumeText = offerVolumeText;
        this.footerRow = footerRow;
        this.dayHighText = dayHighText;
        this.dayLowText = dayLowText;
        this.averagePriceText = averagePriceText;
        this.previousCloseText = previousCloseText;
        this.bottomRow = bottomRow;
    }

    /**
     * Returns the RelativeLayout root, not any of the rows inside it.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}

package form;

import android.view.View;

/**
 * The field of the equity conditional order form that each check reports, so an error can scroll
 * to it.
 */
public class FormViews {
    public View symbolView;
    public View volumeView;
    public View priceView;
    public View price2View;
    public View triggerPriceView;
    public View triggerCondView;
    public View upperPriceView;
    public View lowerPriceView;
    public View validityView;
    public View pinView;
}

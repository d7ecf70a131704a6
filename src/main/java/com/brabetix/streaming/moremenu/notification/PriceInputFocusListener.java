package com.brabetix.streaming.moremenu.notification;

import android.view.View;

/**
 * Focus of an older price criterion's value: gaining it opens the smart price popup as a tap does
 * and shows the page's bottom space so the popup has room; losing it closes the popup and hides
 * the space.
 */
public final class PriceInputFocusListener implements View.OnFocusChangeListener {
    public final SmartPricePopup popup;
    public final AlertCriteriaHost fragment;

    public PriceInputFocusListener(SmartPricePopup popup, AlertCriteriaHost fragment) {
        this.popup = popup;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            popup.loadPrice(false);
            popup.updateButtons();
            if (!popup.popupWindow.isShowing()) {
                popup.popupWindow.showAsDropDown(popup.container);
            }
            popup.showKeyboard(view);
            fragment.getButtomSpace().setVisibility(View.VISIBLE);
        } else {
            popup.dismissPopup();
            fragment.getButtomSpace().setVisibility(View.GONE);
        }
    }
}

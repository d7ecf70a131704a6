package com.brabetix.streaming.moremenu.notification;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

/**
 * The alert criteria screen as its price and news rows see it. Both the More-menu and the My-Menu
 * copies of NotiAlertCriteriaFragment host the same rows.
 */
public interface AlertCriteriaHost {
    LinearLayout getPriceCriteriaList();

    LinearLayout getNewsCriteriaList();

    Space getButtomSpace();

    void updateAddButtons();

    void updateSettingTitle();

    void openSymbolSelector(FrameLayout parent, int type);
}

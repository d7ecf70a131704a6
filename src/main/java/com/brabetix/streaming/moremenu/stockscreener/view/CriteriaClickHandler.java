package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

/**
 * Receives a tap on a criterion's name in a CriteriaItem, with that criterion's key.
 */
public interface CriteriaClickHandler {
    void onCriteriaClick(View view, String criteriaKey);
}

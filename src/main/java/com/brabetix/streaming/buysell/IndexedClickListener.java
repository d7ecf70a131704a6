package com.brabetix.streaming.buysell;

import android.view.View;

/**
 * Clicks on the equity form by kind: 0 the volume field opens the quick volume dialog, 1 the
 * in-port volume is copied into the volume field (sell and SBL sides, positive volumes only), 2 the
 * validity date opens the date picker, 3 the condition button shows or hides the condition section.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final BuySellEquityFragment fragment;
    public final int kind;

    public IndexedClickListener(BuySellEquityFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                fragment.quickVolDialog.show();
                break;
            case 1: {
                String volumeText = fragment.inPortTxt.getText().toString();
                int inPort = 0;
                try {
                    inPort = Integer.parseInt(volumeText.replace(",", ""));
                } catch (Exception e) {
                    // empty or not a number: nothing is copied
                }
                if ((fragment.side == 1 || fragment.side == 2) && inPort > 0) {
                    fragment.setVolume(volumeText, true);
                }
                break;
            }
            case 2:
                fragment.datePicker.show();
                break;
            default:
                fragment.setConditionVisible(fragment.condSection.getVisibility() == View.GONE);
                break;
        }
    }
}

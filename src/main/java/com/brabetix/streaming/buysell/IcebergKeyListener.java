package com.brabetix.streaming.buysell;

import android.view.KeyEvent;
import android.view.View;

/**
 * Kind 0: Enter in the iceberg field moves on to the PIN field and is consumed; other keys pass.
 */
public final class IcebergKeyListener implements View.OnKeyListener {
    public final BuySellEquityFragment fragment;
    public final int kind;

    public IcebergKeyListener(BuySellEquityFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            fragment.pin.requestFocus();
            return true;
        }
        return false;
    }
}

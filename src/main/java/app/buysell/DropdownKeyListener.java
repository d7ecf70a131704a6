/*
 * Key listener shared by two order forms, with mode choosing the handler. Mode 0 casts target to
 * BuySellEquityFragment and any other mode casts it to BuySellFragment2, so a target of the other
 * type throws ClassCastException. Returning true consumes Enter; other keys return false and keep
 * their default handling.
 */
package app.buysell;

import android.view.KeyEvent;
import android.view.View;

import app.tabs.BaseFragment;

import com.bumptech.glide.manager.AppHelpers;

public final class DropdownKeyListener implements View.OnKeyListener {

    public final int mode;
    public final BaseFragment target;

    public DropdownKeyListener(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                return bindDropdownTextView18((BuySellEquityFragment) target, v, keyCode, event);
            default:
                return bindDropdownTextView((BuySellFragment2) target, v, keyCode, event);
        }
    }

    private static boolean bindDropdownTextView18(BuySellEquityFragment buySellFragment2, View view, int i, KeyEvent keyEvent) {
        boolean consumed = false;
        // Only the key code is checked, so Enter clears pinInput's focus on both the press and the
        // release event.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            buySellFragment2.pinInput.clearFocus();
            consumed = true;
        }
        return consumed;
    }

    private static boolean bindDropdownTextView(BuySellFragment2 buySellFragment2, View view, int i, KeyEvent keyEvent) {
        boolean consumed = false;
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            AppHelpers.hideKeyboard(buySellFragment2.getActivity(), buySellFragment2.symbolInput);
            buySellFragment2.symbolInput.dismissDropDown();
            buySellFragment2.symbolInput.requestFocus(View.FOCUS_FORWARD);
            buySellFragment2.symbolInput.clearFocus();
            consumed = true;
        } else {
            buySellFragment2.symbolAdapter.notifyDataSetChanged();
            buySellFragment2.symbolInput.showDropDown();
        }
        return consumed;
    }
}

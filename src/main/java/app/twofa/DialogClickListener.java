/*
 * Dialog button handler in which kind picks one of four actions and casts target and payload to
 * the types that action needs. Kind 0 finishes the telephone-number screen's host with a URL
 * payload, and kind 1 has MainActivity clear its session for an AppLink. Kind 3 finishes any
 * fragment's host with a URL, and every other kind opens BuySellFragment2's PIN dialog with a
 * list.
 */
package app.twofa;

import android.content.DialogInterface;

import com.brabetix.streaming.MainActivity;

import app.buysell.BuySellFragment2;
import app.deeplink.AppLink;
import app.nav.FragmentNavigator;

import java.io.Serializable;
import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Serializable payload;
    public final int kind;

    /**
     * The caller must pair kind with a target and payload of the matching types, or the casts in
     * onClick throw ClassCastException.
     */
    public DialogClickListener(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor the pressed button (which) is consulted; only kind decides the
        // action.
        switch (this.kind) {
            case 0:
                {
                    ConfirmTelNoFragment fragment = (ConfirmTelNoFragment) this.target;
                    String pendingTelNo = (String) this.payload;
                    FragmentNavigator navigator = fragment.host;
                    navigator.finishWithUrl(pendingTelNo);
                    return;
                }
            case 1:
                {
                    MainActivity activity = (MainActivity) this.target;
                    AppLink appLink = (AppLink) this.payload;
                    int n = MainActivity.EMPTY_CODE;
                    activity.clearSession(appLink);
                    return;
                }
            case 3:
                {
                    // The older 2FA screens' "go to website": their host finishes with the URL.
                    androidx.fragment.app.Fragment screen = (androidx.fragment.app.Fragment) this.target;
                    ((FragmentNavigator) screen.getActivity()).finishWithUrl((String) this.payload);
                    return;
                }
            default:
                {
                    BuySellFragment2 owner = (BuySellFragment2) this.target;
                    ArrayList args = (ArrayList) this.payload;
                    owner.showPinDialog(args);
                    return;
                }
        }
    }
}

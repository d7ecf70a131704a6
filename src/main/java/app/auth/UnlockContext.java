/*
 * Holds the activity, result handler, phone number and phone edit fragment together as final
 * references.
 */
package app.auth;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.message.ResultHandler;
import app.twofa.EditTelNoFragment;

import com.google.protobuf.TwoFaRequests;

public final class UnlockContext {

    public final Activity activity;
    public final ResultHandler client;
    /**
     * Holds the telNo constructor argument.
     */
    public final String phone;
    public final EditTelNoFragment fragment;


    public UnlockContext(FragmentActivity activity, ResultHandler client, TwoFaRequests protoFactory,
                         final EditTelNoFragment fragment, String telNo) {

        this.activity = activity;
        this.client = client;
        this.phone = telNo;
        this.fragment = fragment;

    }
}

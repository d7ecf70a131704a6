/*
 * Holds the activity, result handler, request factory, user id and phone confirmation fragment
 * together as final references.
 */
package app.auth;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.message.ResultHandler;
import app.twofa.ConfirmTelNoFragment;

import com.google.protobuf.TwoFaRequests;

public final class LoginContext {

    public final Activity activity;
    public final ResultHandler client;
    public final TwoFaRequests protoFactory;
    /**
     * Holds the userId constructor argument.
     */
    public final String name;
    public final ConfirmTelNoFragment fragment;


    public LoginContext(final FragmentActivity activity, ResultHandler client, TwoFaRequests protoFactory,
                        final ConfirmTelNoFragment fragment, String userId) {

        this.activity = activity;
        this.client = client;
        this.protoFactory = protoFactory;
        this.name = userId;
        this.fragment = fragment;

    }
}

package app.auth;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.message.ResultHandler;
import app.twofa.ConfirmTelNoFragment;

import com.google.protobuf.j1_2;

/**
 * Immutable holder for a telephone confirmation request. name stores the userId argument.
 */
public final class LoginContext {

    public final Activity activity;
    public final ResultHandler client;
    public final j1_2 protoFactory;
    public final String name;
    public final ConfirmTelNoFragment fragment;


    public LoginContext(final FragmentActivity activity, ResultHandler client, j1_2 protoFactory,
                        final ConfirmTelNoFragment fragment, String userId) {

        this.activity = activity;
        this.client = client;
        this.protoFactory = protoFactory;
        this.name = userId;
        this.fragment = fragment;

    }
}

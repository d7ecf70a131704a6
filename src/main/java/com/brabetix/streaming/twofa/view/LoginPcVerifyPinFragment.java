/*
 * Shows the PIN step of a PC login. onCreate takes the host navigator and two serialized argument
 * objects, onCreateView fills the broker name, logo and username from the selected user, and
 * onClickContinue checks the PIN and posts it as JSON to the broker's verify-pin endpoint. Back
 * and page taps hide the keyboard and unfocus the PIN field, close defers to the host, and onStop
 * wipes the PIN. Arguments must be set before onCreate and the activity must implement
 * QrLoginNavigator, or the casts fail.
 */
package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.model.PinLoginRequest;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session.ValueHolder;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.ApiRequest;
import rd.ViewUtils2;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.dialog2.DialogHelper;
import navigation.QrLoginNavigator;
import presentation.ApiCallback;
import com.google.firebase.UniqueTag;

public class LoginPcVerifyPinFragment extends TwoFaBaseFragment {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.txt_navigation_title)
    TextView txtNavigationTitle;
    @BindView(R.id.login_pc_pin_edit_text)
    EditText pinEditText;
    @BindView(R.id.broker_logo_image_view)
    ImageView brokerLogoImageView;
    @BindView(R.id.broker_name_text_view)
    TextView brokerNameTextView;
    @BindView(R.id.username_text_view)
    TextView usernameTextView;
    @BindView(R.id.group_user)
    View groupUser;

    public QrLoginNavigator navigationHost;
    public LoginData loginPcData;
    public SelectUserData selectedUserData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.navigationHost = (QrLoginNavigator) getActivity();
        // Both bundle keys must be present; a missing entry leaves the field null and onCreateView
        // then fails when it dereferences it.
        this.loginPcData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        this.selectedUserData = (SelectUserData) getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pc_verify_pin, container, false);
        ButterKnife.bind(this, view);
        setupNavigation(view, navigationHost.getStackSize());
        txtNavigationTitle.setText(getNavigationTitle(this.loginPcData.loginType));
        String brokerName = getBrokerName(selectedUserData.brokerId);
        String brokerLogoUrl = getBrokerLogoUrl(selectedUserData.brokerId);
        String username = selectedUserData.username;

        brokerNameTextView.setText(brokerName);
        usernameTextView.setText(username);
        // The user row is disabled, so it does not react to taps on this screen.
        groupUser.setEnabled(false);

        Activity activity = getActivity();
        // Glide caches the logo on disk in every form but skips the memory cache, so each display
        // reloads it from disk or network.
        com.bumptech.glide.Glide.with(activity).load(brokerLogoUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).into(brokerLogoImageView);
        return view;
    }

    @OnClick(R.id.img_navigation_icon)
    public void clickBack(View view) {
        ViewUtils2.hideKeyboard(view);
        pinEditText.clearFocus();
        navigationHost.back();
    }

    @OnClick(R.id.img_navigation_icon_right)
    public void clickClose() {
        navigationHost.close();
    }

    @OnClick(R.id.page_login_pc_verify_pin)
    public void clickPageLoginPcVerifyPin(View view) {
        ViewUtils2.hideKeyboard(view);
        pinEditText.clearFocus();
    }

    @OnClick(R.id.login_pc_continue_button)
    public void onClickContinue(View view) {
        ViewUtils2.hideKeyboard(view);
        pinEditText.clearFocus();
        String pin;
        boolean isPinValid;

        // Validate PIN input
        pin = pinEditText.getText().toString();
        // An empty field shows an error dialog and sends nothing; a PIN made only of spaces passes
        // this check and is sent as typed.
        if (pin == null || pin.isEmpty()) {
            isPinValid = false;
            DialogHelper.showError(getActivity(), getActivity().getString(R.string.login_pc_error_pin_empty));
        } else {
            isPinValid = true;
        }
        if (isPinValid) {
            String brokerId = selectedUserData.brokerId;
            String username = selectedUserData.username;
            // userId is read from selectedUserData.password and goes both into Tracker and into
            // the PinLoginRequest body.
            String userId = selectedUserData.password;
            String sessionId = loginPcData.sessionToken;
            // Progress is shown before posting; the Tracker built next is given this fragment and
            // the four login values, and ResponseCallback wraps it.
            super.showProgress();
            Tracker tracker = new Tracker(this, sessionId, brokerId, username, userId);
            ValueHolder presenter = this.presenter;
            ResponseCallback callback = new ResponseCallback(tracker);
            PinLoginRequest body = new PinLoginRequest(pin, userId);
            ApiRequest request = new ApiRequest();
            // Example: for broker id b1 the path is /api/um/v1/b1/auth/verify-pin on the host
            // returned by SessionUtils.getApiHost(), always over https.
            request.url = String.format("https://%s/api/um/v1/%s/auth/verify-pin", SessionUtils.getApiHost(), brokerId);
            request.setBody(new Gson().toJson(body));
            request.tag = UniqueTag.of(new StringBuilder("authVerifyPin."));
            ((RealtimeDispatcher) ((ResultHandler) presenter.capturer).helper).postAsync(request,
                    new ApiCallback((Activity) presenter.state, callback, callback));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The PIN is wiped each time the fragment stops, so a user who comes back must type it
        // again.
        pinEditText.setText("");
    }
}

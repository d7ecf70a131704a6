/*
 * Confirms the user's phone number during two-factor setup. onCreate builds a TelNoPresenter
 * around the login user ref. onCreateView shows a loading state and sends a tel-no GET through the
 * presenter's dispatcher, with a GetTelNoCallback that gets the country list. Tapping confirm
 * checks telNo. In MIGRATION mode it opens VerifyOtpMigrationFragment; otherwise it posts a
 * confirm-tel-no request. The change link either opens EditTelNoFragment or shows an info dialog,
 * depending on the toggle state. showError clears the loading state and reports problems in a
 * dialog.
 */
package com.brabetix.streaming.twofa.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.enums.TwoFaAction;
import com.brabetix.streaming.twofa.model.ConfirmTelNoRequest;
import com.google.protobuf.TwoFaRequests;

import app.dialog2.DialogHelper;
import app.message.ResultHandler;
import app.twofa.ProgressFragment;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.ApiRequest;
import rd.ViewUtils2;
import contract.FragmentListener;
import contract.TelNoView;
import app.twofa.DialogClickListener;
import app.twofa.data.EditTelNoData;
import app.twofa.data.TwoFaData;
import format.NumberFormatter;
import app.message.RealtimeDispatcher;
import app.broker.Country;
import presenter.ConfirmTelNoHandler;
import presenter.TelNoHandler;
import presenter.TelNoPresenter;
import requesttag.RequestTagFactory;

import java.util.List;

public class ConfirmTelNoFragment extends ProgressFragment implements TelNoView {

    @BindView(R.id.text_country_code)
    TextView textCountryCode;

    @BindView(R.id.text_tel_no)
    TextView textTelNo;

    @BindView(R.id.group_skip)
    View groupSkip;


    @BindView(R.id.bt_skip)
    Button btSkip;

    @BindView(R.id.text_change_tel_no)
    View textChangeTelNo;

    @BindView(R.id.image_logo)
    View imageLogo;

    public TwoFaData twoFaData;
    public FragmentListener navigator;
    /**
     * The click handlers read this number; clickConfirm validates it and sends it.
     */
    public String telNo;
    public TelNoPresenter presenter;
    /**
     * When this is MIGRATION, clickConfirm opens the migration OTP screen instead of sending a
     * request.
     */
    public TwoFaAction mode;

    public ConfirmTelNoFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = (FragmentListener) getActivity();
        // The arguments must carry "TWO_FA_DATA", and twoFaData.loginData must be non-null for the
        // user ref that the request paths carry (languageCode here).
        twoFaData = (TwoFaData) getArguments().getSerializable("TWO_FA_DATA");
        String languageCode = twoFaData.loginData.userref;
        // The presenter supplies the activity, view, dispatcher and languageCode that the request
        // code below reads back from it.
        presenter = new TelNoPresenter(getActivity(), ResultHandler.instance,
                new TwoFaRequests(), this, languageCode);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_tel_no, container, false);
        ButterKnife.bind(this, view);
        imageLogo.setVisibility(View.VISIBLE);

        TwoFaAction twoFaAction = TwoFaAction.of(twoFaData.toggleState);
        // ENABLE and DISABLE both show the change link, but clickChangeTelNo handles them
        // differently. Any other action hides the link.
        if (twoFaAction == TwoFaAction.ENABLE) {
            textChangeTelNo.setVisibility(View.VISIBLE);
        } else if (twoFaAction == TwoFaAction.DISABLE) {
            textChangeTelNo.setVisibility(View.VISIBLE);
        } else {
            textChangeTelNo.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the skip area's space in the layout when skipping is
        // not allowed.
        groupSkip.setVisibility(twoFaData.skippable ? View.VISIBLE : View.INVISIBLE);
        btSkip.setEnabled(twoFaData.skippable);

        List<Country> countryCodeList = twoFaData.countries;

        // The loading state starts before the request is sent; showError is one path that hides
        // it.
        showLoading();
        GetTelNoCallback callback = new GetTelNoCallback(this, countryCodeList);
        ApiRequest request = new ClientInfoParams();
        // The path contains the API host and the user ref held by the presenter.
        request.url = String.format("https://%s/api/um/v1/%s/user/tel-no", SessionUtils.getApiHost(), presenter.languageCode);
        // Each request is tagged with a "getTelNo." prefix built by RequestTagFactory.
        request.tag = RequestTagFactory.create(new StringBuilder("getTelNo."));
        ((RealtimeDispatcher) presenter.appContext.helper).send(request,
                new TelNoHandler(presenter.activity, presenter.view, callback));

        return view;
    }

    @OnClick(R.id.text_change_tel_no)
    public void clickChangeTelNo(View view) {
        // The keyboard is hidden before any new screen or dialog appears.
        ViewUtils2.hideKeyboard(view);

        TwoFaAction twoFaAction = TwoFaAction.of(twoFaData.toggleState);
        // With ENABLE the number can be edited, so the current telNo is passed to
        // EditTelNoFragment.
        if (twoFaAction == TwoFaAction.ENABLE) {
            EditTelNoData editTelNoData = new EditTelNoData(telNo, true);
            navigator.openFragment(EditTelNoFragment.newInstance(twoFaData, editTelNoData));
        } else if (twoFaAction == TwoFaAction.DISABLE) {
            String msg = com.bumptech.glide.manager.f_2.contactBrokerMessage(twoFaData, getString(R.string.twofa_change_tel_no_detail));
            String websiteUrl = twoFaData != null ? twoFaData.websiteUrl : null;
            // With a non-empty website URL the dialog gets a positive button handled by
            // DialogClickListener. Otherwise a plain info dialog shows the same message.
            if (websiteUrl != null && !websiteUrl.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.alert_info);
                builder.setMessage(msg);
                builder.setPositiveButton(R.string.alert_go_to_website, new DialogClickListener(this, websiteUrl, 3));
                builder.setNegativeButton(R.string.alert_ok, null);
                builder.show();
            } else {
                DialogHelper.showConfirm(getActivity(), getActivity().getString(R.string.alert_info), msg, null, true, false);
            }
        }

    }

    @OnClick(R.id.bt_confirm)
    public void clickConfirm() {

        List<Country> countryCodes = twoFaData.countries;

        // When the result's value is null, the country-code error is shown and nothing is sent.
        if (com.bumptech.glide.manager.f_2.splitPhoneNumber(telNo, countryCodes).value == null) {
            showError("Invalid phone no. format: Please edit to re-enter proper country code");
            return;
        }

        // Null, empty or blank input stops here with an error.
        if (Strings.isEmptyOrWhitespace(telNo)) {
            showError("Please enter phone no.");
            return;
        }

        // Migration sends nothing here; the next screen gets only TWO_FA_DATA.
        if (mode == TwoFaAction.MIGRATION) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TWO_FA_DATA", twoFaData);
            VerifyOtpMigrationFragment fragment = new VerifyOtpMigrationFragment();
            fragment.setArguments(bundle);
            navigator.openFragment(fragment);
        } else {
            // The loading state is shown before the asynchronous post.
            showLoading();
            TelNoPresenter.TelNoUpdateCallback callback = new TelNoPresenter.TelNoUpdateCallback() {

            };
            ConfirmTelNoRequest telNoRequest = new ConfirmTelNoRequest();
            telNoRequest.setConfirmTelNo(telNo);
            ApiRequest request = new ClientInfoParams();
            request.url = String.format("https://%s/api/um/v1/%s/user/confirm-tel-no", SessionUtils.getSessionAccount(),
                    presenter.languageCode);
            // The body is the ConfirmTelNoRequest holding telNo, serialized to JSON with Gson.
            request.setBody(new Gson().toJson(telNoRequest));
            request.tag = RequestTagFactory.create(new StringBuilder("confirmMobileNo."));
            ((RealtimeDispatcher) presenter.appContext.helper).postAsync(request,
                    new ConfirmTelNoHandler(presenter.activity, presenter.view, callback));
        }

    }

    @OnClick(R.id.bt_skip)
    public void clickSkip() {
        navigator.skipConfirmTelNo();
    }

    @Override
    public final void showError(String msg) {
        // Once the fragment is detached there is no activity for a dialog, so the loading state is
        // left as it is.
        if (getActivity() == null) {
            return;
        }
        hideLoading();
        DialogHelper.showError(getActivity(), msg);
    }
}

/*
 * Screen that collects a phone number for two-factor setup, either adding a first number or
 * replacing an existing one, depending on the mode in its arguments. newInstance packs the 2FA
 * data and the edit data into a Bundle; onCreate unpacks them and builds two presenters;
 * onCreateView fills the country label and the number field. clickConfirm validates the input,
 * turns it into an international number, and sends it either as a number change or through a
 * login-verification request, showing errors in a dialog. The country chosen in the picker is kept
 * in selectedCountry and read when confirming.
 */
package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.twofa.enums.TwoFaAction;
import com.brabetix.streaming.twofa.model.NewTelNoRequest;
import com.brabetix.streaming.twofa.model.LoginRequest;

import app.message.ResultHandler;

import java.util.List;
import java.util.Locale;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.ApiRequest;
import rd.ViewUtils;
import app.broker.Country;
import app.broker.CountryConfig;
import app.twofa.data.EditTelNoData;
import app.twofa.data.TwoFaData;
import app.twofa.data.LastFavoriteItem;
import app.dialog2.DialogHelper;
import format.NumberFormatter;
import app.twofa.ProgressFragment;
import app.twofa.DialogClickListener;
import fragments.TelNoCallback;
import app.auth.TwoFaRepository;
import app.auth.TwoFaVerifyCallbackAlt;
import navigation.FragmentListener;
import navigation.TelNoView;
import presenter.ChangeTelNoPresenter;
import presenter.ChangeTelNoResponseHandler;
import app.notification.net.PostRequestSender;
import app.session2.Session;
import app.message.RealtimeDispatcher;
import requesttag.RequestTagFactory;

public class EditTelNoFragment extends ProgressFragment implements TelNoView {

    @BindView(R.id.text_country_code)
    TextView textCountryCode;
    @BindView(R.id.edit_tel_no)
    EditText editTelNo;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.group_skip)
    View groupSkip;
    @BindView(R.id.bt_skip)
    Button btSkip;
    @BindView(R.id.image_logo)
    View imageLogo;

    /**
     * Hosting activity, cast in onCreate; it receives the back, skip and next requests.
     */
    public FragmentListener navigator;
    public TwoFaData twoFaData;
    /**
     * Mode 1 means an existing number, held in telNo, is being edited; any other mode means a new
     * number is being added.
     */
    public EditTelNoData editTelNoData;
    /**
     * The calling code of this country prefixes the typed number. It is set in onCreateView and
     * replaced when the user picks a country.
     */
    public Country selectedCountry;
    public ChangeTelNoPresenter changeTelNoPresenter;
    public TwoFaRepository addTelNoPresenter;
    /**
     * Copied from editTelNoData.skipAllowed. It picks both the skip button's action and which
     * request clickConfirm sends, and is separate from twoFaData.skippable, which only controls
     * the skip group's visibility and whether the button is enabled.
     */
    public boolean isSkippable;

    public EditTelNoFragment() {
    }

    /**
     * Called from the picker dialog. items and countries share the same order, so which selects
     * both the label text and the Country object, and it must be a valid index into both.
     */
    public static void selectCountry(EditTelNoFragment fragment, String[] items, List countries, int which) {
        fragment.textCountryCode.setText(items[which]);
        fragment.selectedCountry = (Country) countries.get(which);
    }

    /**
     * Both objects are stored as Serializable under fixed keys that onCreate reads back, so
     * onCreate expects both to be present.
     */
    public static EditTelNoFragment newInstance(TwoFaData data, EditTelNoData editTelNoData) {
        EditTelNoFragment fragment = new EditTelNoFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("TWO_FA_DATA", data);
        arguments.putSerializable("EDIT_TEL_NO_DATA", editTelNoData);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the host activity implements FragmentListener.
        navigator = (FragmentListener) getActivity();
        editTelNoData = (EditTelNoData) getArguments().getSerializable("EDIT_TEL_NO_DATA");
        isSkippable = editTelNoData.skipAllowed;

        twoFaData = (TwoFaData) getArguments().getSerializable("TWO_FA_DATA");
        LastFavoriteItem info = twoFaData.loginData;

        Activity activity = getActivity();
        Session session = Session.getInstance();
        ResultHandler appContext = ResultHandler.instance;
        TwoFaRequests clientCommand = new TwoFaRequests();
        // The change presenter is tied to the login data's user reference, and addTelNoPresenter
        // also takes the session and a POST sender. Both are built here, before any click can use
        // them.
        changeTelNoPresenter = new ChangeTelNoPresenter(activity, appContext, clientCommand, this, info.userref);
        addTelNoPresenter = new TwoFaRepository((androidx.fragment.app.FragmentActivity) activity, appContext, new TwoFaRequests(), session, new PostRequestSender(appContext));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_tel_no, container, false);
        // Binding must happen before any of the view fields below are touched.
        ButterKnife.bind(this, view);

        imageLogo.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the skip group's space in the layout.
        groupSkip.setVisibility(twoFaData.skippable ? View.VISIBLE : View.INVISIBLE);
        btSkip.setEnabled(twoFaData.skippable);

        // In edit mode the stored number is split into a Country (the pair's value) and the local
        // number (the pair's target), so both fields show the current number.
        if (editTelNoData.mode == 1) {
            List<Country> countries = twoFaData.countries;
            TwoFaNetworkHandler countryAndNumberPair = com.bumptech.glide.manager.f_2.splitPhoneNumber(editTelNoData.telNo, countries);
            Country selected = (Country) countryAndNumberPair.value;
            String telNo = (String) countryAndNumberPair.target;
            textCountryCode.setText(formatCountryCode(selected));
            editTelNo.setText(telNo);
            textInfo.setText(R.string.info_edit_tel_no);
            btBack.setVisibility(View.VISIBLE);
            selectedCountry = selected;
        } else {
            // In add mode the screen starts from the configured default country, the number field
            // is empty and the back button is removed from the layout.
            StreamingApplication streamingApplication = (StreamingApplication) getActivity().getApplication();
            CountryConfig provider = streamingApplication.appConfig.twoFaConfig.getCountries();
            Country useCountry;

            if (provider != null) {
                useCountry = provider.getDefaultCountry();
            } else {
                useCountry = new Country();
                useCountry.useThaiCountryCode();
                useCountry.useThaiCallingCode();
            }

            textCountryCode.setText(formatCountryCode(useCountry));
            editTelNo.setText("");
            textInfo.setText(R.string.info_add_tel_no);
            btBack.setVisibility(View.GONE);
            selectedCountry = useCountry;
        }

        return view;
    }


    @OnClick(R.id.bt_back)
    public void clickBack(View view) {
        ViewUtils.hideKeyboard(view);
        navigator.back();
    }

    /**
     * When isSkippable is false, the skip button advances with next instead of skip.
     */
    @OnClick(R.id.bt_skip)
    public void clickSkip(View view) {
        ViewUtils.hideKeyboard(view);
        if (isSkippable) {
            navigator.skip();
        } else {
            navigator.next();
        }
    }

    /**
     * Builds the labels in the same order as twoFaData.countries so that a dialog index maps back
     * to its Country; the dialog is cancelable, and cancelling leaves selectedCountry unchanged.
     */
    @OnClick(R.id.text_country_code)
    public void clickCountryCode() {
        final List<Country> countries = twoFaData.countries;
        final String[] items = new String[countries.size()];
        for (int i = 0; i < items.length; i++) {
            String text = formatCountryCode(countries.get(i));
            items[i] = text;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectCountry(EditTelNoFragment.this, items, countries, which);
            }
        };
        builder.setItems(items, listener);
        builder.show();
    }

    @OnClick(R.id.page_edit_tel_no)
    public void clickPageEditTelNo(View view) {
        ViewUtils.hideKeyboard(view);
    }

    @OnClick(R.id.bt_confirm)
    public void clickConfirm(View view) {
        ViewUtils.hideKeyboard(view);
        // When the toggle state maps to DISABLE, no number is sent. The user gets a
        // contact-the-broker message instead, with a website button only when a URL is set.
        TwoFaAction action = TwoFaAction.of(this.twoFaData.toggleState);
        if (action == TwoFaAction.DISABLE) {
            String message = com.bumptech.glide.manager.f_2.contactBrokerMessage(twoFaData, getString(R.string.twofa_change_tel_no_detail));
            String websiteUrl = this.twoFaData.websiteUrl;
            if (websiteUrl == null || websiteUrl.isEmpty()) {
                DialogHelper.showConfirm(getActivity(), getActivity().getString(R.string.alert_info), message, null, true, false);
            } else {
                final String url = websiteUrl;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.alert_info);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.alert_go_to_website, new DialogClickListener(this, url, 3));
                builder.setNegativeButton(R.string.alert_ok, null);
                builder.show();
            }
        } else {
            boolean isEditTelNo = editTelNoData.mode == 1;
            String input = editTelNo.getText().toString().trim();
            // dialCode is null when no country is selected or the country has no calling code;
            // prefix is then empty, so telNo can still be built before the first check rejects it.
            String dialCode = selectedCountry == null ? null : selectedCountry.getCallingCode();
            String prefix = dialCode == null ? "" : dialCode;
            // A leading trunk zero is replaced by the dial code
            String telNo = input.startsWith("0") ? input.replaceFirst("0", prefix) : prefix + input;
            // The checks run in order and only the first failing one shows its message. The
            // lengths include the prefix: with prefix 44, input 0123456 becomes 44123456, which
            // has 8 characters and passes, while input 12 becomes 4412, which has 4 characters and
            // fails.
            if (dialCode == null) {
                showError("Invalid phone no. format: Please edit to re-enter proper country code");
            } else if (input.isEmpty()) {
                showError("Please enter phone no.");
            } else if (telNo.length() < 7) {
                showError("Invalid phone no. format.");
            } else if (telNo.length() > 15) {
                showError("Invalid phone no. format.");
            } else if (isEditTelNo && telNo.equals(editTelNoData.telNo)) {
                showError("Your phone no. is the same, please enter the new one");
            } else {
                // showLoading runs before either request; showError calls hideLoading, so any
                // failure reported through showError clears the loading state.
                showLoading();
                // isSkippable selects the change-number request. Otherwise a login verification is
                // started for the current user, and TelNoCallback carries the new number along.
                if (isSkippable) {
                    changeTelNo(telNo);
                } else {
                    LastFavoriteItem info = twoFaData.loginData;
                    TwoFaRepository presenter = this.addTelNoPresenter;
                    TelNoCallback callback = new TelNoCallback(this, info, telNo);
                    LoginRequest infoRequest = TwoFaRepository.createLoginRequest(info);
                    ApiRequest request = TwoFaRequests.startLoginVerification(info.brokerId, infoRequest);
                    ((RealtimeDispatcher) presenter.handler.helper).postAsync(request,
                            new TwoFaVerifyCallbackAlt(presenter, presenter.activity, callback, info, callback));
                }
            }
        }
    }


    /**
     * Builds a JSON body holding only the new number and sends it to the change-tel-no endpoint on
     * the session API host, with the presenter's token as a path segment. The tag starts with
     * changeTelNo., and ChangeTelNoResponseHandler gets the presenter's activity and view plus an
     * anonymous Callback that overrides nothing.
     */
    public final void changeTelNo(String telNo) {
        ChangeTelNoPresenter presenter = this.changeTelNoPresenter;
        ChangeTelNoPresenter.Callback callback = new ChangeTelNoPresenter.Callback() {};
        NewTelNoRequest request = new NewTelNoRequest();
        request.setNewTelNo(telNo);
        ApiRequest call = new com.brabetix.streaming.util.ClientInfoParams();
        call.url = String.format("https://%s/api/um/v1/%s/user/change-tel-no", SessionUtils.getApiHost(), presenter.token);
        call.setBody(new Gson().toJson(request));
        call.tag = RequestTagFactory.create(new StringBuilder("changeTelNo."));
        ((RealtimeDispatcher) presenter.appContext.helper).send(call,
                new ChangeTelNoResponseHandler(presenter.activity, presenter.view, callback));
    }

    /**
     * Produces the country code, a space, a plus sign and the calling code, so codes XX and 12
     * give "XX +12"; null gives an empty string. Locale.US keeps the output independent of the
     * device locale.
     */
    public final String formatCountryCode(Country countryCode) {
        if (countryCode == null) return "";
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = countryCode.getCountryCode();
        arrayOfObject[1] = countryCode.getCallingCode();
        return String.format(Locale.US, "%s +%s", arrayOfObject);
    }

    @Override
    public final void showError(String error) {
        if (getActivity() == null) return;
        hideLoading();
        DialogHelper.showError(getActivity(), error);
    }
}

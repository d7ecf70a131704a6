/*
 * Screen for adding or editing the user's phone number in the two-factor flow and sending the
 * change to the server. onCreate reads both serialized arguments written by newInstance and builds
 * two presenters from the hosting activity. onCreateView binds the views, wires the click handlers
 * and fills the country code and number fields according to the mode, and changeTelNo posts the
 * new number. The fragment also acts as an ErrorListener: while it is still attached, it dismisses
 * the progress dialog and shows the error. skipAllowed starts from the arguments, and
 * ChangeTelNoCallback sets it to true before the change is retried.
 */
package app.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.f_2;
import androidx.viewbinding.ViewBindings;
import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.twofa.model.NewTelNoRequest;
import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import java.util.Locale;

import app.auth.DeviceCallback;
import app.auth.TwoFaRepository;
import app.auth.UnlockContext;
import app.broker.Country;
import app.broker.CountryConfig;
import app.twofa.data.EditTelNoData;
import app.twofa.data.TwoFaData;
import app.dialog2.DialogHelper;
import com.brabetix.streaming.util.ApiRequest;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.nav.ErrorListener;
import app.nav.FragmentNavigator;
import app.notification.net.PostRequestSender;
import app.payoff.ClickActionHandler;
import app.session2.Session;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ClickHandler;
import app.ui.SecondaryClickListener;
import app.web.StringKeys;

public class EditTelNoFragment extends ProgressFragment implements ErrorListener {
    /**
     * Bundle keys under which newInstance stores the two Serializable arguments; onCreate reads
     * them back with the same keys.
     */
    public static final String EDIT_TEL_NO_DATA = "EDIT_TEL_NO_DATA";
    public static final String TWO_FA_DATA = "TWO_FA_DATA";

    public FragmentNavigator listener;
    public ImageView logoImage;

    public TextView countryCodeText;
    public ClearableEditTextView phoneInput;
    public TextView infoText;
    public Button backButton;
    public LinearLayout skipGroup;
    public Button skipButton;

    public EditTelNoData editTelNoData;
    public Country currentPhone;

    public TwoFaData twoFaData;
    public TwoFaRepository verifyPresenter;
    public UnlockContext changeTelNoPresenter;
    public boolean skipAllowed;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement FragmentNavigator, or this cast throws.
        listener = (FragmentNavigator) getActivity();
        // getArguments() is non-null only when arguments were set, as newInstance does; without
        // them this line throws NullPointerException.
        editTelNoData = (EditTelNoData) getArguments().getSerializable(EDIT_TEL_NO_DATA);
        skipAllowed = editTelNoData.skipAllowed;
        twoFaData = (TwoFaData) getArguments().getSerializable(TWO_FA_DATA);
        // The login user reference becomes the presenter's phone field, which changeTelNo later
        // places in the request path as the account id.
        String phone = twoFaData.loginData.userref;
        FragmentActivity activity = getActivity();
        Session session = Session.getInstance();
        ResultHandler resultHandler = ResultHandler.instance;
        // Both presenters share the singleton ResultHandler, and each gets its own TwoFaRequests
        // instance.
        changeTelNoPresenter = new UnlockContext(activity, resultHandler, new TwoFaRequests(), this, phone);
        verifyPresenter = new TwoFaRepository(activity, resultHandler, new TwoFaRequests(), session, new PostRequestSender(resultHandler));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_tel_no, container, false);
        // id of the first view that fails to bind
        int missingId = R.id.bt_back;
        // Each lookup is nested inside the previous one and advances missingId before it runs, so
        // when a view is absent the exception below names exactly that view's id.
        Button back = ViewBindings.findChildViewById(root, R.id.bt_back);
        if (back != null) {
            missingId = R.id.bt_confirm;
            // The confirm button is only given a click listener, so it is not kept in a field.
            View confirmButton = (Button) ViewBindings.findChildViewById(root, R.id.bt_confirm);
            if (confirmButton != null) {
                missingId = R.id.bt_skip;
                Button skip = ViewBindings.findChildViewById(root, R.id.bt_skip);
                if (skip != null) {
                    missingId = R.id.edit_tel_no;
                    ClearableEditTextView telNoInput = ViewBindings.findChildViewById(root, R.id.edit_tel_no);
                    if (telNoInput != null) {
                        missingId = R.id.group_skip;
                        LinearLayout groupSkip = ViewBindings.findChildViewById(root, R.id.group_skip);
                        if (groupSkip != null) {
                            missingId = R.id.image_logo;
                            ImageView logo = ViewBindings.findChildViewById(root, R.id.image_logo);
                            if (logo != null) {
                                View rootLayout = (LinearLayout) root;
                                missingId = R.id.text_country_code;
                                TextView countryCode = ViewBindings.findChildViewById(root, R.id.text_country_code);
                                if (countryCode != null) {
                                    missingId = R.id.text_info;
                                    TextView info = ViewBindings.findChildViewById(root, R.id.text_info);
                                    if (info != null) {
                                        countryCodeText = countryCode;
                                        phoneInput = telNoInput;
                                        infoText = info;
                                        backButton = back;
                                        skipGroup = groupSkip;
                                        skipButton = skip;
                                        logoImage = logo;
                                        countryCodeText.setOnClickListener(new ClickActionHandler(EditTelNoFragment.this, 3));
                                        backButton.setOnClickListener(new ActionClickListener(EditTelNoFragment.this, 5));
                                        confirmButton.setOnClickListener(new ActionClickListener2(EditTelNoFragment.this, 4));
                                        skipButton.setOnClickListener(new ClickHandler(EditTelNoFragment.this, 6));
                                        rootLayout.setOnClickListener(new SecondaryClickListener(this, 8));

                                        logoImage.setVisibility(View.VISIBLE);
                                        // INVISIBLE rather than GONE keeps the skip row's space in
                                        // the layout when skipping is not offered, and the button
                                        // is disabled as well.
                                        skipGroup.setVisibility(twoFaData.skippable ? View.VISIBLE : View.INVISIBLE);
                                        skipButton.setEnabled(twoFaData.skippable);

                                        // Mode 1 edits an existing number. The stored telNo is
                                        // split against the known countries: the result's value
                                        // gives the Country, its target gives the text put in the
                                        // input, and the back button is shown.
                                        if (editTelNoData.mode == 1) {
                                            TwoFaNetworkHandler networkHandler = f_2.splitPhoneNumber(editTelNoData.telNo, twoFaData.countries);
                                            Country phone = (Country) networkHandler.value;
                                            countryCodeText.setText(formatPhone(phone));
                                            phoneInput.setText((String) networkHandler.target);
                                            infoText.setText(R.string.info_edit_tel_no);
                                            backButton.setVisibility(View.VISIBLE);
                                            currentPhone = phone;
                                        } else {
                                            // Any other mode adds a new number, so the field
                                            // starts empty and the back button is removed from the
                                            // layout. The country comes from the app's two-factor
                                            // config or, when that config has no country list,
                                            // from a new Country set up by useThaiCallingCode and
                                            // useThaiCountryCode.
                                            CountryConfig countryConfig = ((StreamingApplication) getActivity().getApplication()).appConfig.twoFaConfig.getCountries();
                                            Country phone;
                                            if (countryConfig != null) {
                                                phone = countryConfig.getDefaultCountry();
                                            } else {
                                                phone = new Country();
                                                phone.useThaiCallingCode();
                                                phone.useThaiCountryCode();
                                            }
                                            countryCodeText.setText(formatPhone(phone));
                                            phoneInput.setText("");
                                            infoText.setText(R.string.info_add_tel_no);
                                            backButton.setVisibility(View.GONE);
                                            currentPhone = phone;
                                        }
                                        // Reached only when every lookup above succeeded.
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the message; for
        // example, a missing skip button gives a name ending in id/bt_skip.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null country yields an empty string; otherwise the country code, the separator " +" and
     * the calling code are passed to StringKeys.join.
     */
    public static String formatPhone(Country country) {
        if (country == null) {
            return "";
        }
        Locale locale = Locale.US;
        return StringKeys.join(country.getCountryCode(), " +", country.getCallingCode());
    }

    /**
     * The data objects go into the arguments bundle, not fields, so they are restored with the
     * fragment when the system recreates it.
     */
    public static EditTelNoFragment newInstance(TwoFaData twoFaData, EditTelNoData editTelNoData) {
        Bundle args = new Bundle();
        args.putSerializable(TWO_FA_DATA, twoFaData);
        args.putSerializable(EDIT_TEL_NO_DATA, editTelNoData);
        EditTelNoFragment fragment = new EditTelNoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onError(String error) {
        // Returns silently once the fragment is detached from its activity, because the error
        // dialog needs one.
        EditTelNoFragment fragment = this;
        if (fragment.getActivity() == null) {
            return;
        }

        dismissProgress();
        DialogHelper.showError(fragment.getActivity(), error);
    }

    /**
     * Builds a JSON body holding the new number and targets the change-tel-no endpoint on the
     * session's API host, under the presenter's account id. The request is tagged and sent through
     * the presenter's client. The result reaches EditTelNoListener through a DeviceCallback, which
     * also gets the presenter's activity and fragment.
     */
    public final void changeTelNo(String telNo) {
        UnlockContext presenter = changeTelNoPresenter;
        EditTelNoListener callback = new EditTelNoListener(this);
        NewTelNoRequest request = new NewTelNoRequest();
        request.setNewTelNo(telNo);
        String accountId = presenter.phone;
        ApiRequest apiRequest = new ClientInfoParams();
        apiRequest.url = androidx.fragment.app.ConcatText.concat("https://", SessionUtils.getApiHost(), "/api/um/v1/", accountId, "/user/change-tel-no");
        apiRequest.setBody(new Gson().toJson(request));
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("changeTelNo."));
        ((RealtimeDispatcher) presenter.client.helper).send(apiRequest,
                new DeviceCallback(presenter.activity, presenter.fragment, callback));
    }
}

/*
 * Shows the screen where the user confirms the telephone number on record for two-factor sign-in.
 * onCreate takes the host activity as a FragmentNavigator, reads TwoFaData, and builds a
 * LoginContext for the user reference with this fragment as its error listener. onCreateView binds
 * the views, wires the change-number, confirm and skip controls, and sets their visibility from
 * the toggle state and the skippable flag. It then shows progress and asks the server for the
 * stored number, passing the country list on to the response callback. Failures come back through
 * onError, which hides the progress and shows a dialog.
 */
package app.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.TwoFaRequests;
import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.enums.TelNoStatusCode;
import com.brabetix.streaming.twofa.enums.ToggleState;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

import app.auth.LoginContext;
import app.auth.AccountInfoCallback;
import app.broker.Country;
import app.dialog2.DialogHelper;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.twofa.data.TwoFaData;
import app.nav.ErrorListener;
import app.nav.FragmentNavigator;
import app.payoff.ActionClickListener;
import com.brabetix.streaming.util.ApiRequest;
import app.ui.ActionClickListener5;
import app.ui.ClickHandler3;

import java.util.List;

public class ConfirmTelNoFragment extends ProgressFragment implements ErrorListener {
    public TelNoStatusCode telNoType;
    public FragmentNavigator host;
    public String pendingTelNo;
    /**
     * Holds the activity, fragment, request factory and client that onCreateView uses to send the
     * telephone-number request.
     */
    public LoginContext telNoPresenter;
    public TwoFaData twoFaData;
    public TextView telNoView;
    public TextView changeTelView;
    public TextView countryCodeView;
    public ImageView logoView;
    public Button skipButton;
    public LinearLayout skipGroup;

    public ConfirmTelNoFragment() {
    }

    @Override
    public final void onError(String message) {
        // Skips the UI work once the fragment is detached, since getActivity() is then null and
        // the dialog needs an activity.
        if (getActivity() == null) {
            return;
        }
        dismissProgress();
        DialogHelper.showError(getActivity(), message);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        host = (FragmentNavigator) this.getActivity();
        twoFaData = (TwoFaData) this.getArguments().getSerializable("TWO_FA_DATA");
        // ResultHandler.instance is the shared handler. Passing this fragment as the ErrorListener
        // routes request errors to onError.
        LoginContext presenter = new LoginContext(this.getActivity(), ResultHandler.instance, new TwoFaRequests(), this, twoFaData.loginData.userref);
        this.telNoPresenter = presenter;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_confirm_tel_no, container, false);
        // viewId tracks the lookup in progress, so the exception at the end names the first
        // missing view.
        int viewId = R.id.bt_confirm;
        View button = (Button) ViewBindings.findChildViewById(view, R.id.bt_confirm);
        if (button != null) {
            viewId = R.id.bt_skip;
            Button nextButton = ViewBindings.findChildViewById(view, R.id.bt_skip);
            if (nextButton != null) {
                viewId = R.id.group_country_code;
                // The country-code group is only checked for presence and is not stored.
                if (ViewBindings.findChildViewById(view, R.id.group_country_code) != null) {
                    viewId = R.id.group_skip;
                    LinearLayout skipLayout = ViewBindings.findChildViewById(view, R.id.group_skip);
                    if (skipLayout != null) {
                        viewId = R.id.image_logo;
                        ImageView logo = ViewBindings.findChildViewById(view, R.id.image_logo);
                        if (logo != null) {
                            viewId = R.id.text_change_tel_no;
                            TextView changeText = ViewBindings.findChildViewById(view, R.id.text_change_tel_no);
                            if (changeText != null) {
                                viewId = R.id.text_country_code;
                                TextView countryText = ViewBindings.findChildViewById(view, R.id.text_country_code);
                                if (countryText != null) {
                                    viewId = R.id.text_tel_no;
                                    TextView telText = ViewBindings.findChildViewById(view, R.id.text_tel_no);
                                    if (telText != null) {
                                        LinearLayout rootView = (LinearLayout) view;
                                        countryCodeView = countryText;
                                        telNoView = telText;
                                        skipGroup = skipLayout;
                                        skipButton = nextButton;
                                        changeTelView = changeText;
                                        logoView = logo;
                                        changeText.setOnClickListener(new ActionClickListener(this, 5));
                                        button.setOnClickListener(new ClickHandler3(this, 4));
                                        skipButton.setOnClickListener(new ActionClickListener5(this, 5));
                                        logoView.setVisibility(View.VISIBLE);
                                        ToggleState toggleState = twoFaData.toggleState;
                                        // Both ENABLE and DISABLE show the change-number link. Any
                                        // other toggle state, including null, hides it.
                                        if (toggleState == ToggleState.ENABLE) {
                                            changeTelView.setVisibility(View.VISIBLE);
                                        } else {
                                            if (toggleState == ToggleState.DISABLE) {
                                                changeTelView.setVisibility(View.VISIBLE);
                                            } else {
                                                changeTelView.setVisibility(View.GONE);
                                            }
                                        }

                                        // INVISIBLE rather than GONE keeps the skip row's space in
                                        // the layout; the add-device screen uses GONE instead.
                                        int viewSate = twoFaData.skippable ? View.VISIBLE : View.INVISIBLE;
                                        skipGroup.setVisibility(viewSate);
                                        skipButton.setEnabled(twoFaData.skippable);

                                        List<Country> countries = twoFaData.countries;
                                        // On failure, onError dismisses this progress indicator.
                                        showProgress();
                                        // Request the user's registered telephone number
                                        LoginContext presenter = telNoPresenter;
                                        // Built with 1, this fragment and the country list, then
                                        // wrapped in the AccountInfoCallback used for the send
                                        // below.
                                        io.sentry.internal.debugmeta.c_2 callback = new io.sentry.internal.debugmeta.c_2(1,
                                                this, countries);
                                        TwoFaRequests codec = presenter.protoFactory;
                                        String userRef = presenter.name;
                                        ApiRequest request = new ClientInfoParams();
                                        request.url = androidx.fragment.app.ConcatText.concat("https://", SessionUtils.getApiHost(),
                                                "/api/um/v1/", userRef, "/user/tel-no");
                                        // The tag is built by UniqueTag.of from the prefix
                                        // "getTelNo.". The request then goes through the
                                        // presenter's client, whose helper is cast to
                                        // RealtimeDispatcher, with a callback carrying the
                                        // presenter's activity and fragment.
                                        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("getTelNo."));
                                        ((RealtimeDispatcher) presenter.client.helper).send(request,
                                                new AccountInfoCallback(presenter.activity, presenter.fragment, callback));
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}

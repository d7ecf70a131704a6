/*
 * Shows the PIN entry step for signing in on a PC, with the chosen broker's logo and name and the
 * selected username. onCreate reads the login data and the selected-user data from its arguments.
 * onCreateView binds the layout and toolbar, wires the continue button, both toolbar icons and the
 * root, sets the title from the login type and fills the user row. LoginPinListener reads host,
 * pinData, selectUserData and pinInput from this fragment to report the verification result, and
 * onStop empties the PIN field.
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

import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import app.binding.NavigationBarBinding;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.nav.FragmentHost;
import app.payoff.ActionClickListener;
import app.ui.ActionClickListener4;
import app.ui.ClickHandler3;
import app.ui.DispatchClickListener;

public class LoginPcVerifyPinFragment extends BaseTwoFaFragment {
    /**
     * Cast from the activity in onCreate, so the activity must implement FragmentHost.
     */
    public FragmentHost host;
    public ClearableEditTextView pinInput;
    public LoginData pinData;
    public ImageView logoView;
    public TextView brokerNameView;
    public SelectUserData selectUserData;
    public TextView usernameView;
    public AutofitTextView titleText;
    public LinearLayout userInfoGroup;

    public LoginPcVerifyPinFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        host = (FragmentHost) this.getActivity();
        // Whoever opens this screen must fill both argument keys. onCreateView reads loginType,
        // brokerId and username from them.
        pinData = (LoginData) this.getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        selectUserData = (SelectUserData) this.getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_login_pc_verify_pin, container, false);
        // viewId records the current lookup, so the exception names the first missing view.
        int viewId = R.id.broker_logo_image_view;
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.broker_logo_image_view);
        if (logoImage != null) {
            viewId = R.id.broker_name_text_view;
            TextView textView = ViewBindings.findChildViewById(view, R.id.broker_name_text_view);
            if (textView != null) {
                viewId = R.id.group_user;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.group_user);
                if (linearLayout != null) {
                    viewId = R.id.login_pc_continue_button;
                    View button = (Button) ViewBindings.findChildViewById(view, R.id.login_pc_continue_button);
                    if (button != null) {
                        viewId = R.id.login_pc_pin_edit_text;
                        ClearableEditTextView pin = ViewBindings.findChildViewById(view, R.id.login_pc_pin_edit_text);
                        if (pin != null) {
                            LinearLayout rootView = (LinearLayout) view;
                            // For the toolbar and username lookups, viewId is set only after a
                            // lookup fails (in the else branch and after the inner if), not before
                            // it as above.
                            View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar_navigation);
                            if (toolbar != null) {
                                NavigationBarBinding navigationBinding = NavigationBarBinding.bind(toolbar);
                                TextView usernameText = ViewBindings.findChildViewById(view, R.id.username_text_view);
                                if (usernameText != null) {
                                    titleText = navigationBinding.navigationTitle;
                                    pinInput = pin;
                                    logoView = logoImage;
                                    brokerNameView = textView;
                                    usernameView = usernameText;
                                    userInfoGroup = linearLayout;
                                    button.setOnClickListener(new ActionClickListener4(this, 6));
                                    navigationBinding.navigationIcon.setOnClickListener(new DispatchClickListener(this, 5));
                                    navigationBinding.navigationIconRight.setOnClickListener(new ActionClickListener(this, 6));
                                    rootView.setOnClickListener(new ClickHandler3(this, 5));
                                    // The navigation icon is adjusted from the root view and the
                                    // host's current stack size.
                                    BaseTwoFaFragment.updateNavigationIcon(rootView, host.getStackSize());
                                    titleText.setText(buildLoginTitle(pinData.loginType));
                                    String brokerName = getBrokerName(selectUserData.brokerId);
                                    String logoUrl = getBrokerLogoPath(selectUserData.brokerId);
                                    String username = selectUserData.username;
                                    brokerNameView.setText(brokerName);
                                    usernameView.setText(username);
                                    // The user row is filled for display and then disabled.
                                    userInfoGroup.setEnabled(false);
                                    FragmentActivity activity = getActivity();
                                    // With the disk cache off and the memory cache skipped, Glide
                                    // fetches the logo again each time the view is created instead
                                    // of reusing an earlier copy.
                                    com.bumptech.glide.Glide.with(activity).load(logoUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(logoView);
                                    return rootView;
                                }
                                viewId = R.id.username_text_view;
                            } else {
                                viewId = R.id.toolbar_navigation;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing the field on stop keeps the PIN out of the view once the screen leaves the
        // foreground. LoginPinListener also clears it after an error.
        pinInput.setText("");
    }
}

/*
 * Shows the token PIN entry screen of the PC login. onCreateView inflates the layout and looks up
 * each required child by id, failing fast on any missing view. It then fills in the title, broker
 * name, username and logo from the argument data. The six PIN TextViews live in pinViews while
 * typing goes to a hidden shadow EditText watched by PinTextWatcher, and taps on the boxes,
 * toolbar, submit button and page go to click dispatchers. onStop empties the shadow input and
 * every box, so a returning user starts with blank cells.
 */
package app.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.binding.NavigationBarBinding;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.nav.FragmentHost;
import app.payoff.ClickActionHandler;
import app.ui.ActionClickListener6;
import app.ui.ClickDispatcher2;
import app.ui.ClickDispatcher3;
import app.ui.SecondaryClickDispatcher;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EditTextHelper;
import com.brabetix.streaming.view.text.AutofitTextView;

public class LoginPcTokenFragment extends BaseTwoFaFragment {

    /**
     * The host activity, cast in onCreate. It also supplies the stack size that decides the back
     * icon.
     */
    public FragmentHost listener;
    public AutofitTextView toolbarTitle;
    public ImageView logoImage;
    public TextView brokerNameText;
    public TextView usernameText;
    public LinearLayout userGroup;
    public EditText pinShadowInput;
    /**
     * The six PIN cells in order pin1 to pin6. The array is null until onCreateView runs, and
     * onStop iterates over it.
     */
    public TextView[] pinViews;
    public LoginData loginData;
    public SelectUserData selectUserData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (FragmentHost) getActivity();
        loginData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        selectUserData = (SelectUserData) getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
    }

    /**
     * The message ends with the full resource name of the absent id, so the failing view can be
     * identified from the log.
     */
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pc_by_token, container, false);

        // Each lookup searches the inflated tree and throws on null. A layout edit that drops or
        // renames one of these ids therefore fails here at inflation, not later with a null field.
        Button submitButton = ViewBindings.findChildViewById(view, R.id.bt_submit);
        if (submitButton == null) throw missingView(view, R.id.bt_submit);
        TextView pin1 = ViewBindings.findChildViewById(view, R.id.edit_pin1);
        if (pin1 == null) throw missingView(view, R.id.edit_pin1);
        TextView pin2 = ViewBindings.findChildViewById(view, R.id.edit_pin2);
        if (pin2 == null) throw missingView(view, R.id.edit_pin2);
        TextView pin3 = ViewBindings.findChildViewById(view, R.id.edit_pin3);
        if (pin3 == null) throw missingView(view, R.id.edit_pin3);
        TextView pin4 = ViewBindings.findChildViewById(view, R.id.edit_pin4);
        if (pin4 == null) throw missingView(view, R.id.edit_pin4);
        TextView pin5 = ViewBindings.findChildViewById(view, R.id.edit_pin5);
        if (pin5 == null) throw missingView(view, R.id.edit_pin5);
        TextView pin6 = ViewBindings.findChildViewById(view, R.id.edit_pin6);
        if (pin6 == null) throw missingView(view, R.id.edit_pin6);
        EditText pinShadow = ViewBindings.findChildViewById(view, R.id.edit_pin_shadow);
        if (pinShadow == null) throw missingView(view, R.id.edit_pin_shadow);
        LinearLayout userGroup2 = ViewBindings.findChildViewById(view, R.id.group_user);
        if (userGroup2 == null) throw missingView(view, R.id.group_user);
        ImageView icon = ViewBindings.findChildViewById(view, R.id.image_icon);
        if (icon == null) throw missingView(view, R.id.image_icon);
        LinearLayout rootLayout = ViewBindings.findChildViewById(view, R.id.page_login_pc_by_token);
        if (rootLayout == null) throw missingView(view, R.id.page_login_pc_by_token);
        View navigationView = ViewBindings.findChildViewById(view, R.id.toolbar_navigation);
        if (navigationView == null) throw missingView(view, R.id.toolbar_navigation);
        
        // The included toolbar is bound separately to reach its title and both navigation icons.
        NavigationBarBinding navBar = NavigationBarBinding.bind(navigationView);
        TextView broker = ViewBindings.findChildViewById(view, R.id.txt_broker_name);
        if (broker == null) throw missingView(view, R.id.txt_broker_name);
        TextView username = ViewBindings.findChildViewById(view, R.id.txt_username);
        if (username == null) throw missingView(view, R.id.txt_username);
        // The layout root is cast to ScrollView, so any other root type throws ClassCastException.
        ScrollView rootScroll = (ScrollView) view;
        
        logoImage = icon;
        brokerNameText = broker;
        usernameText = username;
        userGroup = userGroup2;
        pinShadowInput = pinShadow;
        pinViews = new TextView[]{pin1, pin2, pin3, pin4, pin5, pin6};
        toolbarTitle = navBar.navigationTitle;
        
        // The integer given to each dispatcher selects which action it runs for this fragment.
        navBar.navigationIcon.setOnClickListener(new ClickDispatcher2(this, 5));
        navBar.navigationIconRight.setOnClickListener(new ClickDispatcher3(this, 6));
        submitButton.setOnClickListener(new ActionClickListener6(this, 6));
        rootLayout.setOnClickListener(new ClickActionHandler(this, 4));

        updateNavigationIcon(rootScroll, listener.getStackSize());

        // loginData.loginType is the BrokerInfo whose name is placed in the title.
        toolbarTitle.setText(buildLoginTitle(loginData.loginType));

        FragmentActivity act = getActivity();
        // The name comes from the configured broker list, and an unknown id shows empty text.
        brokerNameText.setText(getBrokerName(selectUserData.brokerId));
        usernameText.setText(selectUserData.username);
        userGroup.setEnabled(true);

        String path = getBrokerLogoPath(selectUserData.brokerId);
        // Unlike the logo load in BackgroundLoadTask, this load keeps Glide's default caching.
        com.bumptech.glide.Glide.with(act).load(path).into(logoImage);

        // The keyboard is hidden and focus is dropped, so the screen opens without the keyboard.
        EditTextHelper.hideKeyboard(pinShadowInput);
        pinShadowInput.clearFocus();

        for (TextView pin : pinViews) {
            pin.setOnClickListener(new SecondaryClickDispatcher(this, 4));
        }
        pinShadowInput.addTextChangedListener(new PinTextWatcher(this));

        return rootScroll;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Setting the shadow text also notifies PinTextWatcher with an empty value, because a
        // TextWatcher fires on setText.
        pinShadowInput.setText("");
        for (TextView pin : pinViews) {
            pin.setText("");
        }
    }

}

/*
 * Shows the chosen broker account and offers two ways to log in on a PC, through the token image
 * and the QR-code image. newInstance packs the login data and the selected user into arguments
 * under the keys onCreate reads back. onCreateView binds the views and fills in the title, broker
 * name, username and logo. When permission request 4444 is granted with a single result, it opens
 * LoginPcByQrFragment with the same two arguments.
 */
package app.twofa;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.binding.NavigationBarBinding;
import app.nav.FragmentHost;
import app.payoff.ClickActionHandler;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener6;

import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

public class SelectLoginTypeFragment extends BaseTwoFaFragment {
    public TextView brokerText;
    public TextView usernameText;
    public ImageView iconView;
    public LinearLayout userGroup;

    public LoginData loginData;
    public SelectUserData selectedUser;
    public FragmentHost host;

    public AutofitTextView titleText;

    /**
     * These keys must match the ones read in onCreate and written again in
     * onRequestPermissionsResult.
     */
    public static SelectLoginTypeFragment newInstance(LoginData data, SelectUserData selectedUser) {
        Bundle args = new Bundle();
        args.putSerializable("TWO_FA_LOGIN_PC_DATA", data);
        args.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectedUser);
        SelectLoginTypeFragment select = new SelectLoginTypeFragment();
        select.setArguments(args);
        return select;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must implement FragmentHost; arguments must have been set through
        // newInstance.
        host = (FragmentHost) getActivity();
        Bundle arguments = getArguments();
        loginData = (LoginData) arguments.getSerializable("TWO_FA_LOGIN_PC_DATA");
        selectedUser = (SelectUserData)
                arguments.getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_login_type, container, false);
        int commonId;
        ImageView imageQrCode;
        ImageView imageTrade;
        View toolbarView;
        NavigationBarBinding navBinding;
        // Views are looked up in order; commonId keeps the id being tried, so the exception in the
        // else branch names the missing view.
        if ((commonId = R.id.group_user) != 0
                && (userGroup = (LinearLayout) ViewBindings.findChildViewById(root, commonId)) != null
                && (commonId = R.id.image_icon) != 0
                && (iconView = (ImageView) ViewBindings.findChildViewById(root, commonId)) != null
                && (commonId = R.id.image_login_qr_code) != 0
                && (imageQrCode = (ImageView) ViewBindings.findChildViewById(root, commonId)) != null
                && (commonId = R.id.image_login_token) != 0
                && (imageTrade = (ImageView) ViewBindings.findChildViewById(root, commonId)) != null
                && (commonId = R.id.toolbar_navigation) != 0
                && (toolbarView = ViewBindings.findChildViewById(root, commonId)) != null
                && (navBinding = NavigationBarBinding.bind(toolbarView)) != null
                && (commonId = R.id.txt_broker_name) != 0
                && (brokerText = (TextView) ViewBindings.findChildViewById(root, commonId)) != null
                && (commonId = R.id.txt_username) != 0
                && (usernameText = (TextView) ViewBindings.findChildViewById(root, commonId)) != null
        ) {
            LinearLayout rootLayout = (LinearLayout) root;
            titleText = navBinding.navigationTitle;
            // Each click handler gets this fragment and a code; the code picks the action inside
            // the handler class, so the same code in different classes can mean different actions.
            navBinding.navigationIcon.setOnClickListener(new ActionClickListener6(this, 7));
            navBinding.navigationIconRight.setOnClickListener(new ClickActionHandler(this, 5));
            imageTrade.setOnClickListener(new ActionClickListener(this, 6));
            imageQrCode.setOnClickListener(new ActionClickListener2(this, 6));
            titleText.setText(buildLoginTitle(loginData.loginType));
            FragmentActivity activity = getActivity();
            // The selected user's broker id is turned into a display name and a logo path by
            // inherited helpers.
            brokerText.setText(getBrokerName(selectedUser.brokerId));
            usernameText.setText(selectedUser.username);
            userGroup.setEnabled(true);
            String icon = getBrokerLogoPath(selectedUser.brokerId);
            // Glide loads the logo path into iconView asynchronously, tied to the activity's
            // lifecycle.
            Glide.with(activity).load(icon).into(iconView);
            return rootLayout;
        } else {
            String name = root.getResources().getResourceName(commonId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only when request 4444 comes back with exactly one result and it is granted; a
        // denial or any other request code does nothing.
        if (requestCode == 4444 && grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FragmentHost navigator = host;
            LoginData data = loginData;
            SelectUserData userData = selectedUser;
            // The arguments are rebuilt with the same keys newInstance uses, so
            // LoginPcByQrFragment gets the same login data and selected user.
            Bundle args = new Bundle();
            args.putSerializable("TWO_FA_LOGIN_PC_DATA", data);
            args.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", userData);
            LoginPcByQrFragment fragment = new LoginPcByQrFragment();
            fragment.setArguments(args);
            navigator.navigateToPage(fragment);
        }
    }
}

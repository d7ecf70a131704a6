/*
 * Shows the result screen after a PC login succeeds. It reads the LoginData and SelectUserData
 * given to createWithLoginData back from its arguments. It inflates the shared 2FA result layout
 * with a success message and icon, and wires the continue button to a click dispatcher. The host
 * activity must implement FragmentHost, because onCreate casts it.
 */
package app.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.TwofaResultBinding;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.nav.FragmentHost;
import app.ui.DispatchClickListener;

import com.brabetix.streaming.R;

public class LoginPcSuccessFragment extends BaseTwoFaFragment {

    public FragmentHost host;
    public ImageView iconView;
    public TextView messageText;
    public LoginData loginData;
    public SelectUserData selectUserData;

    /**
     * Use this factory rather than the bare constructor. onCreate reads both values back under
     * these two keys, and without them both fields stay null.
     */
    public static LoginPcSuccessFragment createWithLoginData(LoginData loginData, SelectUserData selectUserData) {
        Bundle args = new Bundle();
        args.putSerializable("TWO_FA_LOGIN_PC_DATA", loginData);
        args.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectUserData);

        LoginPcSuccessFragment fragment = new LoginPcSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (FragmentHost) getActivity();
        loginData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        selectUserData = (SelectUserData) getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TwofaResultBinding binding = TwofaResultBinding.inflate(inflater, container);
        View view = binding.root;
        messageText = binding.titleText;
        iconView = binding.icon;
        // The number given to DispatchClickListener selects its action and is not read here.
        binding.continueButton.setOnClickListener(new DispatchClickListener(this, 6));

        messageText.setText(R.string.twofa_login_pc_success);
        iconView.setImageResource(R.drawable.ic_twofa_success);

        return view;
    }

}

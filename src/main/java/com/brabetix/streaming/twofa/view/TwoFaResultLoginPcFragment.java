/*
 * Confirms that sign-in on the other device succeeded. On continue, it decides whether the flow
 * ends in success or in logout by comparing the account stored in the login data's loginType with
 * the account the user selected earlier. Both values come from the arguments Bundle set by
 * newInstance.
 */
package com.brabetix.streaming.twofa.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import navigation.QrLoginNavigator;

public class TwoFaResultLoginPcFragment extends TwoFaBaseFragment {
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.image_icon)
  ImageView imageIcon;

  public QrLoginNavigator navigator;
  public LoginData loginPcData;
  public SelectUserData selectedUser;

  public TwoFaResultLoginPcFragment() {
  }

  public static TwoFaResultLoginPcFragment newInstance(LoginData loginPcData, SelectUserData selectUserData) {
    Bundle args = new Bundle();
    args.putSerializable("TWO_FA_LOGIN_PC_DATA", loginPcData);
    args.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectUserData);

    TwoFaResultLoginPcFragment fragment = new TwoFaResultLoginPcFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The hosting activity must implement QrLoginNavigator. onCreate also requires an arguments
    // Bundle, because getArguments is dereferenced directly.
    navigator = (QrLoginNavigator) getActivity();

    this.loginPcData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
    this.selectedUser = (SelectUserData) getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reuses the general result layout, so the continue button is the same bt_continue view, wired
    // here through @OnClick.
    View view = inflater.inflate(R.layout.fragment_twofa_result, container, false);

    // bind
    ButterKnife.bind(this, view);
    txtTitle.setText(R.string.twofa_login_pc_success);
    imageIcon.setImageResource(R.drawable.ic_twofa_success);

    return view;
  }

  @OnClick(R.id.bt_continue)
  public void clickContinue() {
    // With no loginType both values are null, so the check below fails and the host logs out.
    String loginPcUserId = loginPcData.loginType != null ? loginPcData.loginType.brokerId : null;
    String loginPcUserName = loginPcData.loginType != null ? loginPcData.loginType.username : null;

    String selectedUserId = selectedUser.brokerId;
    String selectedUserName = selectedUser.username;
    // Both the broker id and the username must match. For example, selected B1/alice against
    // loginType B1/alice finishes with success, while B1/alice against B1/bob logs out. The
    // selected user's two fields must be non-null, because equals is called on them.
    boolean isSameUser = selectedUserId.equals(loginPcUserId) && selectedUserName.equals(loginPcUserName);
    if (isSameUser) {
      navigator.finishWithSuccess();
    } else {
      navigator.logout();
    }
  }
}

/*
 * Shows the chosen account (broker name, username and logo) and lets the user pick how to sign in
 * on the other device: by token or by QR code. newInstance puts the login data and the selected
 * user in the arguments Bundle, and onCreate reads them back. They are then copied into a new
 * Bundle for whichever fragment is opened next through the hosting activity's navigator. The QR
 * path first checks for a camera and for the camera permission. When the permission is missing,
 * onRequestPermissionsResult completes the navigation once the user grants it.
 */
package com.brabetix.streaming.twofa.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;

import androidx.core.content.ContextCompat;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import navigation.QrLoginNavigator;

public class SelectLoginTypeFragment extends TwoFaBaseFragment {
  @BindView(R.id.txt_navigation_title)
  TextView txtNavigationTitle;
  @BindView(R.id.image_icon)
  ImageView imageIcon;
  @BindView(R.id.txt_broker_name)
  TextView txtBrokerName;
  @BindView(R.id.txt_username)
  TextView txtUsername;
  @BindView(R.id.group_user)
  View groupUser;

  public QrLoginNavigator navigator;

  /**
   * Both fields are read from the arguments in onCreate, so they are non-null only if the fragment
   * was built with newInstance or given the same two keys. onCreateView dereferences both without
   * a check.
   */
  public LoginData loginPcData;
  public SelectUserData selectedUser;

  public SelectLoginTypeFragment() {
  }

  public static SelectLoginTypeFragment newInstance(LoginData loginPcData, SelectUserData selectUserData) {
    Bundle args = new Bundle();
    args.putSerializable("TWO_FA_LOGIN_PC_DATA", loginPcData);
    args.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectUserData);

    SelectLoginTypeFragment fragment = new SelectLoginTypeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The hosting activity must implement QrLoginNavigator, otherwise this cast throws
    // ClassCastException.
    navigator = (QrLoginNavigator) getActivity();

    this.loginPcData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
    this.selectedUser = (SelectUserData) getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_select_login_type, container, false);
    ButterKnife.bind(this, view);

    // The bound views exist only after ButterKnife.bind above, so these setters must come after
    // it.
    txtNavigationTitle.setText(getNavigationTitle(loginPcData.loginType));

    Activity activity = getActivity();
    txtBrokerName.setText(getBrokerName(selectedUser.brokerId));
    txtUsername.setText(selectedUser.username);

    groupUser.setEnabled(true);
    // Glide loads the logo into imageIcon asynchronously and ties the request's lifecycle to the
    // activity passed to with().
    String userPic = getBrokerLogoUrl(selectedUser.brokerId);

    Glide.with(activity).load(userPic).into(imageIcon);

    return view;
  }

  @OnClick(R.id.img_navigation_icon)
  public void clickBack() {
    navigator.onBack();
  }

  @OnClick(R.id.img_navigation_icon_right)
  public void clickClose() {
    navigator.onClose();
  }

  @OnClick(R.id.image_login_token)
  public void clickLoginToken() {
    Bundle args = new Bundle();
    args.putSerializable("TWO_FA_LOGIN_PC_DATA", loginPcData);
    args.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectedUser);
    LoginPcByTokenFragment fragment = new LoginPcByTokenFragment();
    fragment.setArguments(args);
    navigator.navigateTo(fragment);
  }

  @OnClick(R.id.image_login_qr_code)
  public void clickLoginQrCode() {
    PackageManager pm = getActivity().getPackageManager();
    boolean isCameraAvailable = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    // On a device without any camera the tap does nothing: there is no navigation and no
    // permission prompt.
    if (!isCameraAvailable) {
      return;
    }

    boolean isCamPermissionAlreadyGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    if (isCamPermissionAlreadyGranted) {
      Bundle args = new Bundle();
      args.putSerializable("TWO_FA_LOGIN_PC_DATA", loginPcData);
      args.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectedUser);
      LoginPcByQrCodeFragment fragment = new LoginPcByQrCodeFragment();
      fragment.setArguments(args);
      navigator.navigateTo(fragment);
    } else {
      // This request code must equal the one checked in onRequestPermissionsResult, or a granted
      // result is ignored.
      final int CAMERA_PERMISSION_TOKEN = 4444;
      requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_TOKEN);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    final int CAMERA_PERMISSION_TOKEN = 4444;
    // The permission counts as granted only when exactly one result came back and it is
    // PERMISSION_GRANTED. A denial or an empty result array leaves the user on this screen.
    final boolean GRANTED = 1 == grantResults.length && PackageManager.PERMISSION_GRANTED == grantResults[0];
    if (CAMERA_PERMISSION_TOKEN == requestCode && GRANTED) {
      Bundle args = new Bundle();
      args.putSerializable("TWO_FA_LOGIN_PC_DATA", loginPcData);
      args.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectedUser);
      LoginPcByQrCodeFragment fragment = new LoginPcByQrCodeFragment();
      fragment.setArguments(args);
      navigator.navigateTo(fragment);
    }
  }

}

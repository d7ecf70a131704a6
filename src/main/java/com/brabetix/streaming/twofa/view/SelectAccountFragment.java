/*
 * Lists the saved credentials passed in the arguments as selectable accounts and offers login with
 * another account. onCreateView turns each SavedCredential into a SessionInfo, taking the broker
 * id from getClientId, the shown username from getServerUrl, and the broker name and logo from the
 * base class lookups, then hands the list to a SelectAccountAdapter with this fragment as the
 * selection listener. Whether the login type carries a telNo decides between showing the
 * other-account button and a styled remark. Navigation goes through the host activity, which must
 * implement QrLoginNavigator.
 */
package com.brabetix.streaming.twofa.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.adapter.SelectAccountAdapter;
import com.brabetix.streaming.twofa.model.SessionInfo;

import java.util.ArrayList;

import fingerprint.AuthLauncher;
import fingerprint.AuthFactory;
import app.twofa.data.LoginData;
import app.login.BrokerInfo;
import navigation.QrLoginNavigator;
import com.brabetix.streaming.storage.SavedCredential;

public class SelectAccountFragment extends TwoFaBaseFragment implements SelectAccountAdapter.AccountSelectionListener {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.txt_navigation_title)
    TextView txtNavigationTitle;
    @BindView(R.id.accounts_recycler_view)
    RecyclerView accountsRecyclerView;
    @BindView(R.id.bt_login_another_account)
    Button btLoginAnotherAccount;
    @BindView(R.id.txt_remark)
    TextView txtRemark;

    public QrLoginNavigator navigationHost;
    public LoginData loginPcData;
    public AuthLauncher accountManager;
    public ArrayList<SavedCredential> deviceTokenList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.navigationHost = (QrLoginNavigator) getActivity();
        this.accountManager = AuthFactory.create(getActivity());
        this.loginPcData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        // A missing list is tolerated: onCreateView then shows an empty adapter.
        this.deviceTokenList = getArguments().getParcelableArrayList("TWO_FA_LOGIN_PC_DEVICE_TOKEN_DATA_LIST");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_account, container, false);
        ButterKnife.bind(this, view);

        setupNavigation(view, navigationHost.getStackSize());
        txtNavigationTitle.setText(getNavigationTitle(loginPcData.loginType));
        ArrayList<SavedCredential> tokenList = this.deviceTokenList;
        // The list is built even when tokenList is null, so the adapter always receives a non-null
        // list.
        ArrayList<SessionInfo> accountList = new ArrayList<>();

        if (tokenList != null) {
            for (SavedCredential token : tokenList) {
                String brokerId = token.getClientId();
                String brokerName = getBrokerName(brokerId);
                String username = token.getServerUrl();
                String logoUrl = getBrokerLogoUrl(brokerId);
                SessionInfo account = new SessionInfo(token, brokerName, username, logoUrl);
                accountList.add(account);
            }
        }

        SelectAccountAdapter adapter = new SelectAccountAdapter(getActivity(), accountList, this);
        accountsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        accountsRecyclerView.setAdapter(adapter);

        BrokerInfo user = loginPcData.loginType;
        // A null login type, or one without a telNo, shows the other-account button and hides the
        // remark; a telNo swaps them.
        if ((user != null ? user.telNo : null) == null) {
            btLoginAnotherAccount.setVisibility(View.VISIBLE);
            txtRemark.setVisibility(View.GONE);
        } else {
            btLoginAnotherAccount.setVisibility(View.GONE);
            txtRemark.setVisibility(View.VISIBLE);

            String remark = getString(R.string.login_pc_remark);
            // commaIndex is where the word Remark starts in the localized string; for a text that
            // begins with it, the index is 0 and the spans cover characters 0 to 6. If the word is
            // absent, indexOf returns -1 and setSpan throws, so each translation must contain it.
            int commaIndex = remark.indexOf("Remark");
            SpannableString spannableString = new SpannableString(remark);
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            // Each style needs its own span object, since setting the same object again would only
            // move it.
            spannableString.setSpan(bold, commaIndex, commaIndex + "Remark".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan underline = new UnderlineSpan();
            spannableString.setSpan(underline, commaIndex, commaIndex + "Remark".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtRemark.setText(spannableString);
        }

        return view;
    }

    @OnClick(R.id.img_navigation_icon)
    public void clickBack() {
        navigationHost.back();
    }

    @OnClick(R.id.img_navigation_icon_right)
    public void clickClose() {
        navigationHost.close();
    }

    @OnClick(R.id.bt_login_another_account)
    public void clickLoginAnotherAccount() {
        Bundle args = new Bundle();
        args.putSerializable("TWO_FA_LOGIN_PC_DATA", this.loginPcData);
        // Only TWO_FA_LOGIN_PC_DATA is forwarded; the device token list is not passed on.
        LoginPcVerifyPasswordFragment nextFragment = new LoginPcVerifyPasswordFragment();
        nextFragment.setArguments(args);
        this.navigationHost.openFragment(nextFragment);
    }
}

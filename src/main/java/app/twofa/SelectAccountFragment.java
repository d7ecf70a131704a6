/*
 * Lists the accounts saved on this device for PC login. onCreate reads the login data and saved
 * credentials from the arguments and keeps the activity as navigation host. onCreateView binds the
 * views and builds one SessionInfo row per credential with broker name, server URL and logo path,
 * then gives the rows to AccountAdapter along with this fragment. The PcLogin* callbacks work
 * through this fragment's loginData, host and progress methods.
 */
package app.twofa;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NavigationBarBinding;
import app.device.AccountAdapter;
import app.nav.FragmentHost;
import app.twofa.data.LoginData;
import app.login.BrokerInfo;
import app.ui.ClickDispatcher2;
import app.ui.ClickDispatcher3;
import app.ui.SecondaryClickDispatcher;
import fingerprint.AuthFactory;
import fingerprint.AuthLauncher;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.twofa.model.SessionInfo;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectAccountFragment extends BaseTwoFaFragment {
    public TextView remarkText;
    public Button loginAnotherButton;
    public RecyclerView accountsRecycler;
    public AutofitTextView titleText;

    public LoginData loginData;
    public AuthLauncher authManager;

    public ArrayList<SavedCredential> deviceTokens;
    public FragmentHost host;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must implement FragmentHost, otherwise this cast throws.
        host = (FragmentHost) getActivity();
        authManager = AuthFactory.create(getActivity());
        Bundle arguments = getArguments();
        // Arguments must be set before creation. The credential list may be absent; then
        // deviceTokens is null and no rows are built.
        loginData = (LoginData) arguments.getSerializable("TWO_FA_LOGIN_PC_DATA");
        deviceTokens = arguments.getParcelableArrayList("TWO_FA_LOGIN_PC_DEVICE_TOKEN_DATA_LIST");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_account, container, false);

        int commonId;
        View toolbarView;
        NavigationBarBinding navBinding;
        // Views are looked up in order; commonId keeps the id being tried, so the exception in the
        // else branch names the missing view. textView3 only has to exist.
        if ((commonId = R.id.accounts_recycler_view) != 0
                && (accountsRecycler = (RecyclerView) ViewBindings.findChildViewById(root, commonId)) != null
                && (commonId = R.id.bt_login_another_account) != 0
                && (loginAnotherButton = (Button) ViewBindings.findChildViewById(root, commonId)) != null
                && (commonId = R.id.textView3) != 0
                && ViewBindings.findChildViewById(root, commonId) != null
                && (commonId = R.id.toolbar_navigation) != 0
                && (toolbarView = ViewBindings.findChildViewById(root, commonId)) != null
                && (navBinding = NavigationBarBinding.bind(toolbarView)) != null
                && (commonId = R.id.txt_remark) != 0
                && (remarkText = (TextView) ViewBindings.findChildViewById(root, commonId)) != null) {
            LinearLayout rootLayout = (LinearLayout) root;
            titleText = navBinding.navigationTitle;
            // Each handler gets this fragment and a code; the code picks the action inside the
            // dispatcher class.
            loginAnotherButton.setOnClickListener(new SecondaryClickDispatcher(this, 5));
            navBinding.navigationIcon.setOnClickListener(new ClickDispatcher2(this, 6));
            navBinding.navigationIconRight.setOnClickListener(new ClickDispatcher3(this, 7));
            // The navigation icon setup is given the host's current stack size.
            updateNavigationIcon(rootLayout, host.getStackSize());
            // The title is built from loginType, which may be null; the null case is handled
            // further down.
            titleText.setText(buildLoginTitle(loginData.loginType));
            ArrayList<SessionInfo> accountList = new ArrayList<>();
            if (deviceTokens != null) {
                String clientId;
                // This local host shadows the host field inside the block; it holds each
                // credential's server URL, shown as the row detail.
                String host;
                String label;
                String imageUrl;
                for (SavedCredential deviceToken : deviceTokens) {
                    clientId = deviceToken.getClientId();
                    // The credential's client id is used as the broker id for both the display
                    // name and the logo path.
                    label = getBrokerName(clientId);
                    host = deviceToken.getServerUrl();
                    imageUrl = getBrokerLogoPath(clientId);
                    SessionInfo sessionInfo = new SessionInfo();
                    sessionInfo.credential = deviceToken;
                    sessionInfo.label = label;
                    sessionInfo.detail = host;
                    sessionInfo.note = imageUrl;
                    accountList.add(sessionInfo);
                }
            }
            FragmentActivity activity = getActivity();
            AccountAdapter adapter = new AccountAdapter(activity, accountList, this);
            accountsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            accountsRecycler.setAdapter(adapter);
            String phoneNo = null;
            // The tel number on loginType decides the footer: with no number the
            // login-another-account button is shown and the remark hidden, with a number the
            // reverse.
            BrokerInfo phoneInfo = loginData.loginType;
            if (phoneInfo != null) {
                phoneNo = phoneInfo.telNo;
            }
            if (phoneNo == null) {
                loginAnotherButton.setVisibility(View.VISIBLE);
                remarkText.setVisibility(View.GONE);
            } else {
                loginAnotherButton.setVisibility(View.GONE);
                remarkText.setVisibility(View.VISIBLE);
                String note = getString(R.string.login_pc_remark);
                // The remark string must contain "Remark" for the span range to be valid; the bold
                // span (style 1) and the underline cover exactly those six characters.
                int index = note.indexOf("Remark");
                SpannableString span = new SpannableString(note);
                span.setSpan(new StyleSpan(1), index, index + 6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new UnderlineSpan(), index, index + 6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                remarkText.setText(span);
            }
            return rootLayout;
        } else {
            // Reached only when a required view is missing; commonId still holds the id that
            // failed.
            String name = root.getResources().getResourceName(commonId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }
}

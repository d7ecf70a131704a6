package presenter;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;

import app.account4.AccountEquityInfo;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import model.DcaAccount;
import model.DcaInitData;
import model.DcaInitDataBody;

/**
 * Asks for the broker's DCA limits for the user's accounts and has the callback show the DCA tabs
 * when the default account may use DCA, or the no-permission text when it may not.
 */
public final class DcaInitPresenter {

    public interface DcaInitCallback {
        /** The server refused, with its own message. */
        void showError(String errorMessage);

        /** The request failed without a message. */
        void onHideRequested();

        /** The default account may use DCA: its plans are loaded. */
        void loadDcaData();

        void showNoPermission(String errorMessage);
    }

    /** The client the presenter's requests go through (the app's realtime dispatcher). */
    public static final class AppContext {
        public final Object client;

        AppContext(Object client) {
            this.client = client;
        }
    }

    public final AppContext appContext = new AppContext(ResultHandler.instance.helper);
    public final DcaInitCallback callback;
    public final FragmentActivity context;
    /** The last limits read, or null before the first reply. */
    public DcaInitData initData;

    public DcaInitPresenter(DcaInitCallback callback, FragmentActivity context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * POST {gateway}/api/dca/v3/{brokerId}/init-data with the accounts that have a linked account
     * type (a null front type is sent as ""). Throws when no one is logged in.
     */
    @SuppressWarnings("unchecked")
    public void loadInitData() {
        ArrayList<DcaAccount> accounts = new ArrayList<>();
        for (AccountEquityInfo account : Session.getInstance().futureList) {
            if (account.otherType != null && !account.otherType.isEmpty()) {
                DcaAccount dcaAccount = new DcaAccount();
                dcaAccount.setAccountNo(account.accountNo);
                dcaAccount.setLinkedAccountNo(account.otherType);
                dcaAccount.setAccountName(account.frontType == null ? "" : account.frontType);
                accounts.add(dcaAccount);
            }
        }
        DcaInitDataBody body = new DcaInitDataBody();
        body.setAccounts(accounts);
        if (!api.ApiService.isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        ApiRequest request = new ApiRequest();
        request.url = api.ApiService.getBaseUrl()
                + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/init-data", new api.UrlParams());
        request.method = HttpMethod.POST;
        request.tag = util.RequestTags.build(new StringBuilder("dca.init.data."));
        request.setBody(new Gson().toJson(body));
        ((RealtimeDispatcher) appContext.client).send(request, new DcaInitDataHandler(this, callback, context));
    }
}

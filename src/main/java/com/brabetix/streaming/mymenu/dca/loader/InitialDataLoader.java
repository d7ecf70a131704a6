package com.brabetix.streaming.mymenu.dca.loader;

import android.app.Activity;

import com.google.gson.Gson;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.dca.model.AccountInitialData;
import com.brabetix.streaming.mymenu.dca.model.DCAInitialDataResponse;
import com.brabetix.streaming.mymenu.dca.model.DcaInitialDataRequest;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountEquityInfo;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.RequestFactory;

import java.util.ArrayList;

import appcontext.AppContextHolder;

/**
 * Reads the broker's DCA limits for the user's equity accounts and tells the callback whether the
 * active account may use DCA.
 */
public class InitialDataLoader {

    public interface Callback {
        /** The active account may use DCA. */
        void showPermittedContent();

        /** The active account may not use DCA; msg says why. */
        void showNoPermission(String msg);

        /** The server refused, with its own message. */
        void showErrorMessage(String errorMessage);

        /** The server answered, but not with a readable reply. */
        void onSessionExpired();

        /** The request could not reach the server. */
        void onRequestCancelled();
    }

    public final R2d2Client client = EventDispatcher.getClient();
    public final Callback callback;
    public final Activity context;
    /** The last limits read, or null before the first reply. */
    public DCAInitialDataResponse initialData;

    public InitialDataLoader(Callback callback, Activity context) {
        this.callback = callback;
        this.context = context;
    }

    /** Sends the initial-data request for every equity account of the session. */
    public void load() {
        ArrayList<AccountInitialData> accountList = new ArrayList<>();
        for (AccountEquityInfo info : UserSession.getInstance().equityAccounts) {
            AccountInitialData data = new AccountInitialData();
            data.setAccountNumber(info.accountNo);
            data.setAccountType(info.accountType);
            data.setFrontType(info.frontType == null ? "" : info.frontType);
            accountList.add(data);
        }
        DcaInitialDataRequest body = new DcaInitialDataRequest();
        body.setAccountList(accountList);
        ApiRequest request = RequestFactory.newInitialDataRequest();
        request.url = AppContextHolder.getString(R.string.url_https) + UserSession.getInstance().systemServer.getHost()
                + AppContextHolder.getString(R.string.url_dca_initial_data);
        request.setBody(new Gson().toJson(body));
        request.tag = "dca." + System.currentTimeMillis();
        client.getDispatcher().sendPost(request, new InitialDataLoader$1(this, context, callback));
    }
}

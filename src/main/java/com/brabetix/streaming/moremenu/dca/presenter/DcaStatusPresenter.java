/*
 * Decides, once a TradingLimits status is known, whether the user may use DCA. It either shows an
 * error message, or shows the DCA tabs and requests the account's policies, or shows the
 * no-permission layout with the stored unauthorized message. DcaPermissionErrorCallback calls it
 * after the access check chain has filled status.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.backtest.DcaOrderFragment;
import com.brabetix.streaming.util.ClientInfoParams;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import account.data.TradingLimits;
import app.session2.Session;

import java.util.ArrayList;

public final class DcaStatusPresenter {

    public TradingLimits status;


    public final void updateAccessState() {
        
        DcaOrderFragment fragment = this.view;
        TradingLimits tradingLimits = this.status;
        // Nothing happens until the access check has stored a status.
        if (tradingLimits == null) {
            return;
        }
        String errorMsg = tradingLimits.getErrorMsg();
        // A null error message also takes this branch, since it is not equal to the empty string;
        // only an empty string lets the check go on.
        if (!"".equals(errorMsg)) {
            String errorMsg2 = tradingLimits.getErrorMsg();
            
            fragment.onTextResult(errorMsg2);
            return;
        }
        String defaultAccount = Session.getInstance().getDefaultInstrument().accountNo;
        ArrayList<String> allowedAccounts = tradingLimits.getCanUseEQAccountNumbers();
        // Access is granted only when the session's default account is in the allowed list; a null
        // list or no match falls through to the no-permission layout.
        if (allowedAccounts != null) {
            for (String account : allowedAccounts) {
                if (account.equals(defaultAccount)) {
                    fragment.logDcaEvent(true);
                    fragment.noPermissionLayout.setVisibility(View.GONE);
                    fragment.viewPager2.setVisibility(View.VISIBLE);
                    fragment.tabLayout2.setVisibility(View.VISIBLE);
                    String accountNo = Session.getInstance().getDefaultInstrument().accountNo;
                    // The policies request goes through the fragment's own dcaPresenter and its
                    // statusClient dispatcher, not through this presenter's detailService.
                    DcaUserDetailState dcaPresenter = fragment.dcaPresenter;
                    
                    Session session2 = Session.getInstance();
                    session2.getFutureInfo(session2.getDefaultInstrument().accountNo);
                    
                    ClientInfoParams clientInfo = new com.bumptech.glide.manager.f_2().dcaPoliciesRequest(accountNo);
                    
                    
                    ((RealtimeDispatcher) dcaPresenter.statusClient.helper).dispatchAsync(clientInfo,
                        new DcaUserDetailCallback2(dcaPresenter, dcaPresenter.fragment, dcaPresenter.view, accountNo));
                    return;
                }
            }
        }
        String unAuthorizedMessage = tradingLimits.getUnAuthorizedMessage();
        fragment.logDcaEvent(false);
        fragment.noPermissionLayout.setVisibility(View.VISIBLE);
        fragment.viewPager2.setVisibility(View.GONE);
        fragment.tabLayout2.setVisibility(View.GONE);
        fragment.waitBar.setVisibility(View.GONE);
        fragment.titleText.setText(unAuthorizedMessage);
    }
    public transient ResultHandler detailService;
    public DcaOrderFragment view;
    public FragmentActivity fragment;
}

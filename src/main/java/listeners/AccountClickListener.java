package listeners;

import android.os.Bundle;
import android.view.View;

import app.dialog2.DialogHelper;
import com.brabetix.streaming.twofa.view.LoginPcVerifyPinFragment;
import app.twofa.data.SelectUserData;

import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.twofa.adapter.SelectAccountAdapter;
import com.brabetix.streaming.twofa.model.SessionInfo;
import com.brabetix.streaming.twofa.view.SelectAccountFragment;

/**
 * Row click of the older account list (mode 7): the chosen saved account goes on to the PIN step
 * of the PC login, unless its broker is not ready for 2FA.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final int mode;
    public final Object key;
    public final Object data;

    public AccountClickListener(int mode, Object key, Object data) {
        this.mode = mode;
        this.key = key;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 7) {
            SelectAccountAdapter adapter = (SelectAccountAdapter) key;
            SessionInfo account = (SessionInfo) data;
            // The listener is the SelectAccountFragment that built the adapter.
            SelectAccountFragment fragment = (SelectAccountFragment) adapter.listener;
            SavedCredential credential = account.credential;
            String brokerId = credential.getClientId();
            if (!fragment.isUsernameSaved(brokerId)) {
                DialogHelper.showError(fragment.getActivity(), "Broker is not ready for this two factor authentication");
                return;
            }
            SelectUserData selectUserData = new SelectUserData(brokerId, credential.getServerUrl(), credential.getAccessKey());
            Bundle bundle = new Bundle();
            bundle.putSerializable("TWO_FA_LOGIN_PC_DATA", fragment.loginPcData);
            bundle.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectUserData);
            LoginPcVerifyPinFragment pinFragment = new LoginPcVerifyPinFragment();
            pinFragment.setArguments(bundle);
            fragment.navigationHost.openFragment(pinFragment);
        }
    }
}

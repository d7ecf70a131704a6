/*
 * Handles a click with one of two actions, chosen by mode. In mode 0 the key is a SessionInfo from
 * AccountAdapter. The session's credential supplies a client id, a server URL and an access key,
 * and an id with no saved username stops with an error dialog. If the fragment has an authManager
 * and a confirmed stored account exists, authentication runs with a PcLoginCallback. Otherwise the
 * host navigates to a PIN verification screen. In any other mode the key is a
 * FieldSelectionEvent.Added from a SelectColumnAdapter, and the click swaps it for a Removed event
 * in the column list.
 */
package app.device;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.FieldSelectionEvent;
import app.dialog2.DialogHelper;
import app.nav.FragmentHost;
import app.options.SelectColumnAdapter;
import app.twofa.LoginPcVerifyPinFragment;
import app.twofa.PcLoginCallback;
import app.twofa.SelectAccountFragment;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;

import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.model.SessionInfo;

import java.util.List;

public final class AccountClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    /**
     * The key's type depends on mode: a SessionInfo in mode 0 and a FieldSelectionEvent.Added
     * otherwise; a wrong pairing throws ClassCastException in onClick.
     */
    public final Object key;

    public AccountClickListener(RecyclerView.Adapter adapter, Object key, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: { // Select account action
                AccountAdapter accountAdapter = (AccountAdapter) this.adapter;
                SessionInfo sessionInfo = (SessionInfo) this.key;

                SelectAccountFragment fragment = accountAdapter.listener;

                SavedCredential credential = sessionInfo.credential;
                String accountId = credential.getClientId();
                String accountServerUrl = credential.getServerUrl();
                String accountUrl = credential.getAccessKey();

                // This check runs first, so an unsaved id never reaches the stored-account lookup
                // or either login path.
                if (!fragment.isUsernameSaved(accountId)) {
                    DialogHelper.showError(fragment.getActivity(), "Broker is not ready for this two factor authentication");
                    return;
                }

                // The stored account is looked up by server URL together with client id, so the
                // same id on another server is a separate entry.
                AccountInfo accountInfo = StoragePrefs.loadAccount(fragment.getActivity(), accountServerUrl, accountId);
                // All three conditions must hold for the direct authentication path; no
                // authManager, no stored account, or an account that is not confirmed all send the
                // user to the PIN screen instead.
                if (fragment.authManager != null && accountInfo != null && accountInfo.isConfirmed()) {
                    if (fragment.authManager != null) {
                        String broker = fragment.getBrokerName(accountId);

                        // The callback carries the id, server URL and access key so that the
                        // result can be tied to the account the user picked.
                        PcLoginCallback callback = new PcLoginCallback(fragment, accountId, accountServerUrl, accountUrl);
                        fragment.authManager.authenticate(fragment.getActivity(), fragment.getParentFragmentManager(), accountInfo, broker, callback);
                    }
                } else {
                    // The selected account's three credential values are packed for the PIN
                    // screen, next to the fragment's existing login data.
                    SelectUserData selectUserData = new SelectUserData(accountId, accountServerUrl, accountUrl);

                    FragmentHost host = fragment.host;
                    LoginData loginData = fragment.loginData;

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TWO_FA_LOGIN_PC_DATA", loginData);
                    bundle.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectUserData);

                    LoginPcVerifyPinFragment fragmentInstance = new LoginPcVerifyPinFragment();
                    fragmentInstance.setArguments(bundle);
                    // The fragment's host, not this listener, performs the switch to the PIN
                    // screen.
                    host.navigateToPage(fragmentInstance);
                }
                break;
            }

            default: { // Remove column action
                SelectColumnAdapter columnAdapter = (SelectColumnAdapter) this.adapter;
                FieldSelectionEvent.Added addedEvent = (FieldSelectionEvent.Added) this.key;

                // Removal needs a summary and more than 3 selected columns; with 3 or fewer the
                // click changes nothing.
                if (columnAdapter.summary != null && columnAdapter.getSelectedColumns().size() > 3) {
                    // The list that gets edited belongs to the column adapter of the summary's
                    // fragment, reached through summary, and not necessarily the adapter stored in
                    // this listener.
                    SelectColumnAdapter sourceAdapter = columnAdapter.summary.fragment.columnAdapter;
                    List eventList = sourceAdapter.items;

                    // indexOf matches by equals; when the event is absent (-1) the list stays as
                    // it is and no refresh is sent.
                    int index = eventList.indexOf(addedEvent);
                    if (index > -1) {
                        // The Added event leaves its position and a Removed event for the same
                        // field is appended at the end, so positions shift and a full
                        // notifyDataSetChanged is used.
                        eventList.remove(index);
                        eventList.add(new FieldSelectionEvent.Removed(addedEvent.summaryField));
                        sourceAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }
}

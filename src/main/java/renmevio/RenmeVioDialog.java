/*
 * Shows remembered accounts and brokers as a selectable list and passes the chosen row to an outer
 * listener before dismissing itself. onCreateDialog reads brokers from the "brokerList" argument
 * and loads remembered accounts when rememberEnabled is set. It also loads the last-used account
 * named by savedAccount and savedBroker and builds the rows: an optional header with account rows,
 * then a "Select Broker" header with broker rows. The listener and the saved values have to be set
 * before the dialog is created or clicked. onResume limits the window size on tall content.
 */
package renmevio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broker.BrokerEntry;
import androidx.fragment.app.DialogFragment;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;

import java.util.ArrayList;
import java.util.List;

public class RenmeVioDialog extends DialogFragment implements BrokerAdapter.RenmeVioListener {
    public BrokerAdapter adapter;
    /**
     * Dereferenced directly on every row click, so it must be set before the dialog is shown.
     */
    public BrokerAdapter.RenmeVioListener listener;
    public RecyclerView recyclerView;
    public ArrayList<BrokerEntry> brokers;
    /**
     * Both are passed to StoragePrefs.loadAccount; savedBroker is also matched against broker ids
     * when no last account is found.
     */
    public String savedBroker, savedAccount;
    public boolean rememberEnabled = true;

    @Override
    public void onRememberedAccountSelected(BrokerItem item) {
        // The choice is forwarded before dismissing, so the listener runs while the fragment is
        // still attached.
        listener.onRememberedAccountSelected(item);
        dismiss();
    }

    @Override
    public void onBrokerSelected(BrokerItem item) {
        listener.onBrokerSelected(item);
        dismiss();
    }

    @Override
    public void refreshList() {
        // Only redraws the rows; it does not rebuild items from storage or arguments.
        adapter.notifyDataSetChanged();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_select_remember_account_and_broker, null, false);
        RecyclerView listView = ViewBindings.findChildViewById(view, R.id.recyclerview);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.recyclerview)));
        }
        LinearLayout layout = (LinearLayout) view;
        recyclerView = listView;

        if (getArguments() != null) {
            // Replaces brokers only when arguments exist; otherwise the field keeps whatever value
            // it already had.
            brokers = getArguments().getParcelableArrayList("brokerList");
        }

        List<AccountInfo> rememberedAccounts = null;
        // With remembering disabled the list stays null and the remembered section is skipped
        // entirely.
        if (rememberEnabled) rememberedAccounts = StoragePrefs.loadAllAccounts(requireActivity());
        Context ctx = getActivity();
        ArrayList<BrokerEntry> brokerlist = brokers;
        String brokerRef = savedBroker, accountRef = savedAccount;

        AccountInfo lastAccount = StoragePrefs.loadAccount(ctx.getApplicationContext(), accountRef, brokerRef);

        StreamingApplication application = (StreamingApplication)ctx.getApplicationContext();
        ArrayList<BrokerItem> items = new ArrayList<>();

        if (rememberedAccounts != null && !rememberedAccounts.isEmpty()) {
            items.add(new BrokerItem(0, "Remembered Account", null, ""));

            for (AccountInfo account : rememberedAccounts) {
                // Add Remembered Account item
                String API_LOGO = ctx.getFilesDir().getPath() + "/brokerlogo/logos/" +
                        "logo-" + account.getBrokerCode() + ".png";
                // The display name comes from the application's getTierValue for the broker code.
                String Brokername = application.getTierValue(account.getBrokerCode());
                String username = account.getAccountId();
                String logoUrl = API_LOGO;
                BrokerItem rememberedAccount = new BrokerItem(1, Brokername, logoUrl, username);

                // Mark the last used account as selected
                if (lastAccount != null && account.getBrokerCode().equals(lastAccount.getBrokerCode())
                        && account.getAccountId().equals(lastAccount.getAccountId())
                ) {
                    rememberedAccount.selected = true;
                }

                items.add(rememberedAccount);
            }
        }

        items.add(new BrokerItem(0, "Select Broker", null, ""));

        // Add normal brokers
        for (BrokerEntry broker : brokerlist) {
            String API_LOGO = ctx.getFilesDir().getPath() + "/brokerlogo/logos/" +
                    "logo-" + broker.brokerId + ".png";
            String Brokername = broker.brokerName;
            String Brokerlogo = API_LOGO;
            BrokerItem brokerItem = new BrokerItem(2, Brokername, Brokerlogo, "");
            // Broker rows are preselected only when no remembered account matched. The broker id
            // is compared with savedBroker.
            if (lastAccount == null) {
                if (broker.brokerId.equals(brokerRef)) {
                    brokerItem.selected = true;
                }
            }

            items.add(brokerItem);
        }
        adapter = new BrokerAdapter(this, getActivity());
        adapter.items = items;

        getActivity();
        // Orientation 1 is LinearLayoutManager.VERTICAL, without reversed layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        recyclerView.setAdapter(adapter);
        builder.setView(layout);
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The caps are truncated to whole pixels, e.g. a 1080 by 2340 screen gives 981 by 1800.
        int width = (int)(requireActivity().getResources().getDisplayMetrics().widthPixels/1.1);
        int height = (int)(requireActivity().getResources().getDisplayMetrics().heightPixels/1.3);

        // The window is resized only when its content is taller than the height cap, and width and
        // height are then set together.
        if(getDialog().getWindow().getDecorView().getHeight() > height) {
            getDialog().getWindow().setLayout(width, height);
        }
    }
}

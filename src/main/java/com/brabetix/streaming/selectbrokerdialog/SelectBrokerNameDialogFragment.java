/*
 * Shows a dialog listing the user's remembered accounts and the available brokers, and passes the
 * tapped entry on to a listener before closing. onCreateDialog reads the broker list from the
 * arguments and loads the stored accounts and the stored account for username and brokerCode. It
 * then builds the item list with a header before each section and gives it to
 * SelectBrokerNameAdapter. The caller must set listener, and also username and brokerCode if a
 * current choice should be marked, before the dialog is created.
 */
package com.brabetix.streaming.selectbrokerdialog;

import renmevio.BrokerItem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;

import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;


import app.broker.BrokerEntry;

import java.util.ArrayList;
import java.util.List;

public class SelectBrokerNameDialogFragment extends DialogFragment implements
        SelectBrokerNameAdapter.RenmeVioListener {

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    public SelectBrokerNameAdapter adapter;
    public ArrayList<BrokerEntry> brokers;
    /**
     * Receives the selection forwarded from the adapter; each forwarded call is followed by
     * dismiss.
     */
    public SelectBrokerNameAdapter.RenmeVioListener listener;
    /**
     * Equals the view type the adapter treats as a header row.
     */
    public static final int HEADER_TYPE = 0;
    public String brokerCode;
    public String username;
    /**
     * When false, stored accounts are not loaded and the remembered section and its header are
     * left out.
     */
    public boolean useRememberedAccounts = true;

    /**
     * The dialog for the given brokers, handed over as the "brokerList" argument.
     */
    public static SelectBrokerNameDialogFragment newInstance(ArrayList<BrokerEntry> brokers) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("brokerList", brokers);
        SelectBrokerNameDialogFragment fragment = new SelectBrokerNameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards the tapped account, then closes the dialog.
     */
    @Override public void onRememberedAccountSelected(BrokerItem item) {
        listener.onRememberedAccountSelected(item);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_remember_account_and_broker, null);
        ButterKnife.bind(this, contentView);

        if (getArguments() != null){
            brokers = getArguments().getParcelableArrayList("brokerList");
        }

        List<AccountInfo> accounts = null;
        if(useRememberedAccounts){
            accounts = StoragePrefs.loadAllAccounts(getActivity());
        }

        // Uses the username and brokerCode fields, so they must be set before onCreateDialog runs.
        AccountInfo selectedAccount = StoragePrefs.loadAccount(
                getActivity().getApplicationContext(), username, brokerCode);

        StreamingApplication app = (StreamingApplication)getActivity().getApplicationContext();
        ArrayList<BrokerItem> items = new ArrayList<>();

        if (accounts != null && accounts.size() > 0) {
            items.add(new BrokerItem(0, "Remembered Account", null, ""));
            for (AccountInfo acc : accounts) {

                // Example: broker code AB gives <files dir>/brokerlogo/logos/logo-AB.png.
                String logoPath = context.getFilesDir().getPath() + "/brokerlogo/logos/logo-"+acc.getBrokerCode()+".png";
                String brokerName = app.getTierValue(acc.getBrokerCode());
                String username = acc.getAccountId();

                BrokerItem item = new BrokerItem(1, brokerName, logoPath, username);
                // An account is checked only when both its broker code and its account ID match
                // the stored account.
                if (selectedAccount != null &&
                        acc.getBrokerCode().equals(selectedAccount.getBrokerCode()) &&
                        acc.getAccountId().equals(selectedAccount.getAccountId())) {
                    item.selected = true;
                }
                items.add(item);
            }
        }

        // This header is added whether or not any remembered accounts were shown.
        items.add(new BrokerItem(0, "Select Broker", null, ""));

        for (BrokerEntry b : brokers) {
            String logoPath = context.getFilesDir().getPath() + "/brokerlogo/logos/logo-"+b.brokerId+".png";
            String brokerName = b.brokerName;

            BrokerItem item = new BrokerItem(2, brokerName, logoPath, "");
            // Broker rows are checked only when no stored account was found. For example, with
            // brokerCode AB and no match, the broker whose brokerId is AB gets the check mark.
            if (selectedAccount == null && b.brokerId.equals(brokerCode)) {
                item.selected = true;
            }
            items.add(item);
        }

        adapter = new SelectBrokerNameAdapter(getActivity(), this);
        adapter.items = items;
        // Orientation 1 is vertical, and false keeps the items in list order.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        recyclerview.setAdapter(adapter);

        builder.setView(contentView);

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Get the width and height of the display (and create some margins)
        int width = (int)(getActivity().getResources().getDisplayMetrics().widthPixels/1.1);
        // Example: a 1080 by 1920 display gives a width of 981 and a height of 1476. The window is
        // resized only when its decor view is already taller than that height.
        int height = (int)(getActivity().getResources().getDisplayMetrics().heightPixels/1.3);

        // Limit the window size when the dialog is taller than the allowed height
        if(getDialog().getWindow().getDecorView().getHeight() > height)
            getDialog().getWindow().setLayout(width, height);
    }

    /**
     * Forwards the tapped broker, then closes the dialog.
     */
    @Override
    public void onBrokerSelected(BrokerItem item) {
        listener.onBrokerSelected(item);
        dismiss();
    }
}

/*
 * Lists the stored accounts under a toolbar with an up arrow, or shows an empty-state panel when
 * there are none. onCreate inflates the layout and checks six required views in turn, keeping four
 * of them in fields. It then installs the toolbar as the action bar, sets a vertical layout
 * manager and calls loadAccounts. loadAccounts reads the accounts from StoragePrefs and toggles
 * which of the two layouts is visible. A missing view aborts creation with a NullPointerException
 * that names it.
 */
package com.brabetix.streaming.manageaccountlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.manageaccount.ui.AccountListAdapter;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ManageAccountListActivity extends AppCompatActivity {

    public static final int UNUSED_FLAG = 0;
    /**
     * Visible only when at least one account is stored; after loadAccounts exactly one of this and
     * noAccountListLayout is shown.
     */
    public LinearLayout accountListLayout;
    public LinearLayout noAccountListLayout;
    public RecyclerView accountRecyclerView;
    public Toolbar toolbar;

    public StreamingApplication streamingApp;

    /**
     * The toolbar's up arrow is routed through the back dispatcher so it acts like the system back
     * key; returning true marks the navigation as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Each call reads storage anew and sets a fresh adapter, replacing any earlier one;
     * accountRecyclerView and both layouts must already be assigned.
     */
    public final void loadAccounts() {
        ArrayList accounts = StoragePrefs.loadAllAccounts(this);
        // With no accounts, the recycler is left without an adapter and only the empty-state panel
        // shows.
        if (accounts.isEmpty()) {
            accountListLayout.setVisibility(View.GONE);
            noAccountListLayout.setVisibility(View.VISIBLE);
        } else {
            AccountListAdapter accountListAdapter = new AccountListAdapter(this, this);
            accountListAdapter.accounts = accounts;
            accountRecyclerView.setAdapter(accountListAdapter);
            accountListLayout.setVisibility(View.VISIBLE);
            noAccountListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtil.enableEdgeToEdge(this);

        View root = getLayoutInflater().inflate(R.layout.activity_manage_account_list, null, false);
        // missingId always holds the ID being looked up, so the throw at the end names the first
        // view the layout lacks.
        int missingId = R.id.account_list_layout;
        LinearLayout accountListLayoutLis = ViewBindings.findChildViewById(root, R.id.account_list_layout);
        if (accountListLayoutLis != null) {
            missingId = R.id.account_list_view;
            RecyclerView accountRecyclerViewLis = ViewBindings.findChildViewById(root, R.id.account_list_view);
            if (accountRecyclerViewLis != null) {
                missingId = R.id.manage_account_toolbar;
                Toolbar toolbarLis = ViewBindings.findChildViewById(root, R.id.manage_account_toolbar);
                if (toolbarLis != null) {
                    missingId = R.id.no_account_list_layout;
                    LinearLayout noAccountListLayoutLis = ViewBindings.findChildViewById(root, R.id.no_account_list_layout);
                    if (noAccountListLayoutLis != null) {
                        missingId = R.id.no_manage_account_list_txt;
                        TextView noManageAccountListTxt = ViewBindings.findChildViewById(root, R.id.no_manage_account_list_txt);
                        if (noManageAccountListTxt != null) {
                            missingId = R.id.toolbar_title;
                            TextView toolbarTitle = ViewBindings.findChildViewById(root, R.id.toolbar_title);
                            if (toolbarTitle != null) {
                                setContentView((RelativeLayout) root);

                                accountListLayout = accountListLayoutLis;
                                noAccountListLayout = noAccountListLayoutLis;
                                accountRecyclerView = accountRecyclerViewLis;
                                toolbar = toolbarLis;
                                // ===========  Layout Initialization ================

                                this.streamingApp = (StreamingApplication) getApplicationContext();

                                // Install the toolbar as the support action bar
                                Toolbar supportToolbar = this.toolbar;
                                // setSupportActionBar must run before the getSupportActionBar
                                // calls below, which would otherwise have no action bar to
                                // configure.
                                setSupportActionBar(supportToolbar);

                                // This up arrow is the one handled by onSupportNavigateUp.
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                getSupportActionBar().setDisplayShowHomeEnabled(true);
                                // The default title is hidden; the layout carries its own
                                // toolbar_title view.
                                getSupportActionBar().setDisplayShowTitleEnabled(false);

                                // Vertical and not reversed, so accounts appear top to bottom in
                                // list order; it is set before loadAccounts attaches the adapter.
                                accountRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                loadAccounts();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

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

import com.bumptech.glide.manager.g_2;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import i.a0_2;
import i.e_2;
import i.j;
import i.x_2;

import java.util.ArrayList;

public class ManageAccountListActivity extends e_2 {

    public static final int UNUSED_FLAG = 0;
    public LinearLayout accountListLayout;
    public LinearLayout noAccountListLayout;
    public RecyclerView accountRecyclerView;
    public Toolbar toolbar;

    public StreamingApplication streamingApp;

    @Override
    public final boolean S() {
        k().c();
        return true;
    }

    /**
     * Shows exactly one of the list layout and the empty-state layout. Each call builds a new
     * adapter from the stored accounts.
     */
    public final void loadAccounts() {
        ArrayList accounts = StoragePrefs.loadAllAccounts(this);
        // With no stored accounts the adapter is not replaced; the recycler is only hidden.
        if (accounts.isEmpty()) {
            accountListLayout.setVisibility(View.GONE);
            noAccountListLayout.setVisibility(View.VISIBLE);
        } else {
            AccountListAdapter accountListAdapter = new AccountListAdapter(this, this);
            // The adapter keeps the same list that loadAllAccounts returned.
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
        // missingId is moved forward before each check, so the exception names the first of the
        // six views that is absent.
        int missingId = R.id.account_list_layout;
        LinearLayout accountListLayoutLis = (LinearLayout) g_2.j(root, R.id.account_list_layout);
        if (accountListLayoutLis != null) {
            missingId = R.id.account_list_view;
            RecyclerView accountRecyclerViewLis = (RecyclerView) g_2.j(root, R.id.account_list_view);
            if (accountRecyclerViewLis != null) {
                missingId = R.id.manage_account_toolbar;
                Toolbar toolbarLis = (Toolbar) g_2.j(root, R.id.manage_account_toolbar);
                if (toolbarLis != null) {
                    missingId = R.id.no_account_list_layout;
                    LinearLayout noAccountListLayoutLis = (LinearLayout) g_2.j(root, R.id.no_account_list_layout);
                    if (noAccountListLayoutLis != null) {
                        missingId = R.id.no_manage_account_list_txt;
                        TextView noManageAccountListTxt = (TextView) g_2.j(root, R.id.no_manage_account_list_txt);
                        if (noManageAccountListTxt != null) {
                            missingId = R.id.toolbar_title;
                            TextView toolbarTitle = (TextView) g_2.j(root, R.id.toolbar_title);
                            if (toolbarTitle != null) {
                                // The layout becomes content only after all six views are found,
                                // so a partial layout is never shown.
                                setContentView((RelativeLayout) root);

                                accountListLayout = accountListLayoutLis;
                                noAccountListLayout = noAccountListLayoutLis;
                                accountRecyclerView = accountRecyclerViewLis;
                                toolbar = toolbarLis;
                                // ===========  Layout Initialization ================

                                this.streamingApp = (StreamingApplication) getApplicationContext();

                                // Install the toolbar as the support action bar
                                Toolbar supportToolbar = this.toolbar;
                                // The toolbar is installed only when the host is an Activity;
                                // otherwise this block is skipped and the toolbar stays
                                // unattached.
                                j delegate = (j) O();
                                Object host = delegate.r;
                                if (host instanceof Activity) {
                                    delegate.F();
                                    i.a_2 actionBar = delegate.w;
                                    // Throws when the theme already supplies a decor action bar.
                                    // Themes for this screen must turn the window action bar off.
                                    if (actionBar instanceof a0_2) {
                                        throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                                    }
                                    // The previous action bar is released and cleared before the
                                    // toolbar-backed one replaces it.
                                    delegate.x = null;
                                    if (actionBar != null) {
                                        actionBar.h();
                                    }
                                    delegate.w = null;
                                    // supportToolbar is the toolbar found above, so this branch is
                                    // the one taken here; the else path applies only to a null
                                    // toolbar.
                                    if (supportToolbar != null) {
                                        x_2 toolbarActionBar = new x_2(supportToolbar, ((Activity) host).getTitle(), delegate.u);
                                        delegate.w = toolbarActionBar;
                                        delegate.u.e = toolbarActionBar.c;
                                        // Back gestures are routed through the toolbar once it
                                        // acts as the action bar.
                                        supportToolbar.setBackInvokedCallbackEnabled(true);
                                    } else {
                                        delegate.u.e = null;
                                    }
                                    delegate.h();
                                }

                                R().m(true);
                                R().o();
                                R().n();

                                // Vertical, not reversed. It is set before loadAccounts so the
                                // adapter is attached to a recycler that already has a layout
                                // manager.
                                accountRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                loadAccounts();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six required views is absent.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Binds the account list activity's two list layouts, recycler view and toolbar from an inflated
 * view into the activity's fields, and nulls them again on unbind. The activity's fields stay null
 * until this binding has run, and each binding can be unbound only once.
 */
package com.brabetix.streaming.manageaccountlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ManageAccountListActivity_ViewBinding implements Unbinder {
    public ManageAccountListActivity target;

    public ManageAccountListActivity_ViewBinding(ManageAccountListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // only appears in that error message.
        target.accountListLayout = Utils.findRequiredViewAsType(source, R.id.account_list_layout, "field 'accountListLayout'", LinearLayout.class);
        target.noAccountListLayout = Utils.findRequiredViewAsType(source, R.id.no_account_list_layout, "field 'noAccountListLayout'", LinearLayout.class);
        target.accountRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_list_view, "field 'acctListView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.manage_account_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        ManageAccountListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountListLayout = null;
        target.noAccountListLayout = null;
        target.accountRecyclerView = null;
        target.toolbar = null;
    }
}

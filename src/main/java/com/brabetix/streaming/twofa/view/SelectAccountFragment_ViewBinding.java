/*
 * Wires SelectAccountFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and attaches click listeners that call the fragment's
 * handlers; unbind later reverses all of this. The three View fields hold the clickable views so
 * their listeners can be detached after the fragment's own fields are cleared. A missing or
 * wrongly typed view makes the lookup throw during binding rather than leaving a null field.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectAccountFragment_ViewBinding implements Unbinder {
  public SelectAccountFragment target;

  public View viewNavigationIcon;

  public View viewNavigationIconRight;

  public View viewLoginAnotherAccount;

  @UiThread
  public SelectAccountFragment_ViewBinding(final SelectAccountFragment target, View source) {
    this.target = target;

    View view;
    target.txtNavigationTitle = Utils.findRequiredViewAsType(source, R.id.txt_navigation_title, "field 'txtNavigationTitle'", TextView.class);
    target.accountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.accounts_recycler_view, "field 'accountsRecyclerView'", RecyclerView.class);
    // The login-another-account button is both a field and a click target, so it is looked up once
    // as a plain View, then cast for the field and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_login_another_account, "field 'btLoginAnotherAccount' and method 'clickLoginAnotherAccount'");
    target.btLoginAnotherAccount = Utils.castView(view, R.id.bt_login_another_account, "field 'btLoginAnotherAccount'", Button.class);
    viewLoginAnotherAccount = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls
    // clickLoginAnotherAccount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginAnotherAccount();
      }
    });
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_navigation_icon, "method 'clickBack'");
    viewNavigationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_navigation_icon_right, "method 'clickClose'");
    viewNavigationIconRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAccountFragment target = this.target;
    // Because target is cleared first, a second unbind call throws this exception instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNavigationTitle = null;
    target.accountsRecyclerView = null;
    target.btLoginAnotherAccount = null;
    target.txtRemark = null;

    viewLoginAnotherAccount.setOnClickListener(null);
    viewLoginAnotherAccount = null;
    viewNavigationIcon.setOnClickListener(null);
    viewNavigationIcon = null;
    viewNavigationIconRight.setOnClickListener(null);
    viewNavigationIconRight = null;
  }
}

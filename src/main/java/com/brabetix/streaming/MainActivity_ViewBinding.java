/*
 * Looks up MainActivity's views under an inflated root, stores them in the activity's fields, and
 * wires ten clickable views to three activity methods through debouncing listeners. Butter Knife's
 * Utils throws IllegalStateException, quoting the description string, when an id is absent or
 * holds the wrong widget type. The binding keeps its own reference to each clickable view, so
 * unbind() can detach the listeners after the activity's fields are nulled. unbind() may run only
 * once.
 */
package com.brabetix.streaming;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.view.NonSwipeableViewPager;
import com.brabetix.streaming.view.StreamingMainSlidingTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). Null marks a released binding, which is what makes a second unbind()
   * throw.
   */
  public MainActivity target;
  /**
   * Clickable views are held here, not read back from target, because unbind() nulls target's
   * fields before it clears the listeners.
   */
  public View currectAccountNoView;
  public View accountLineAvailableView;
  public View accountLineAvailableLabelView;
  public View accountCashBalanceView;
  public View accountCashBalanceLabelView;
  public View accountInfoCloseView;
  public View accountListDoneView;
  public View accountDetailBtnView;
  public View accountListBtnView;
  public View textTradingView;

  /**
   * Lookups run in this order, so a missing or mistyped id throws partway through, leaving the
   * earlier activity fields set and the earlier listeners attached.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.accountListListview = Utils.findRequiredViewAsType(source, R.id.account_list_listview, "field 'accountListListview'", ListView.class);
    target.accountList = Utils.findRequiredViewAsType(source, R.id.bs_account_list, "field 'accountList'", ViewGroup.class);
    target.accountDetail = Utils.findRequiredViewAsType(source, R.id.bs_account_detail, "field 'accountDetail'", ViewGroup.class);
    target.accountDetailListview = Utils.findRequiredViewAsType(source, R.id.account_detail_listview, "field 'accountDetailListview'", ListView.class);
    // findRequiredView followed by castView keeps the uncast View for the listener while the field
    // gets the TextView. A non-TextView at this id fails in castView.
    view = Utils.findRequiredView(source, R.id.main_curr_acc_no, "field 'currectAccountNo' and method 'clickShowHideAccountList'");
    target.currectAccountNo = Utils.castView(view, R.id.main_curr_acc_no, "field 'currectAccountNo'", TextView.class);
    currectAccountNoView = view;
    // Each listener holds target, so the view keeps the activity reachable until unbind() clears
    // the listener.
    view.setOnClickListener(new CurrentAccountNoClickListener(target));
    // This view, the four after it, and account_detail_show_hide all call
    // clickShowHideAccountDetail. account_list_done, which sits between them, calls
    // clickAccountListDone instead.
    view = Utils.findRequiredView(source, R.id.main_curr_acc_line, "field 'accountLineAvailable' and method 'clickShowHideAccountDetail'");
    target.accountLineAvailable = Utils.castView(view, R.id.main_curr_acc_line, "field 'accountLineAvailable'", TextView.class);
    accountLineAvailableView = view;
    view.setOnClickListener(new AccountLineAvailableClickListener(target));
    view = Utils.findRequiredView(source, R.id.main_curr_acc_line_label, "field 'accountLineAvailableLabel' and method 'clickShowHideAccountDetail'");
    target.accountLineAvailableLabel = Utils.castView(view, R.id.main_curr_acc_line_label, "field 'accountLineAvailableLabel'", TextView.class);
    accountLineAvailableLabelView = view;
    view.setOnClickListener(new AccountLineAvailableLabelClickListener(target));
    view = Utils.findRequiredView(source, R.id.main_curr_acc_cashbalance, "field 'accountCashBalance' and method 'clickShowHideAccountDetail'");
    target.accountCashBalance = Utils.castView(view, R.id.main_curr_acc_cashbalance, "field 'accountCashBalance'", TextView.class);
    accountCashBalanceView = view;
    view.setOnClickListener(new AccountCashBalanceClickListener(target));
    view = Utils.findRequiredView(source, R.id.main_curr_acc_cashbalance_label, "field 'accountCashBalanceLabel' and method 'clickShowHideAccountDetail'");
    target.accountCashBalanceLabel = Utils.castView(view, R.id.main_curr_acc_cashbalance_label, "field 'accountCashBalanceLabel'", TextView.class);
    accountCashBalanceLabelView = view;
    view.setOnClickListener(new AccountCashBalanceLabelClickListener(target));
    view = Utils.findRequiredView(source, R.id.account_info_close, "field 'accountInfoClose' and method 'clickShowHideAccountDetail'");
    target.accountInfoClose = Utils.castView(view, R.id.account_info_close, "field 'accountInfoClose'", TextView.class);
    accountInfoCloseView = view;
    view.setOnClickListener(new AccountInfoCloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.account_list_done, "field 'accountListDone' and method 'clickAccountListDone'");
    target.accountListDone = Utils.castView(view, R.id.account_list_done, "field 'accountListDone'", TextView.class);
    accountListDoneView = view;
    view.setOnClickListener(new AccountListDoneClickListener(target));
    // These three are stored as plain View with no cast, so any widget type at the id is accepted.
    view = Utils.findRequiredView(source, R.id.account_detail_show_hide, "field 'accountDetailBtn' and method 'clickShowHideAccountDetail'");
    target.accountDetailBtn = view;
    accountDetailBtnView = view;
    view.setOnClickListener(new AccountDetailBtnClickListener(target));
    view = Utils.findRequiredView(source, R.id.account_list_show_hide, "field 'accountListBtn' and method 'clickShowHideAccountList'");
    target.accountListBtn = view;
    accountListBtnView = view;
    view.setOnClickListener(new AccountListBtnClickListener(target));
    // textTrading shares clickShowHideAccountList with main_curr_acc_no and
    // account_list_show_hide, so all three views lead to the same call.
    view = Utils.findRequiredView(source, R.id.textTrading, "field 'textTrading' and method 'clickShowHideAccountList'");
    target.textTrading = view;
    textTradingView = view;
    view.setOnClickListener(new TextTradingClickListener(target));
    // The remaining views get no listener and no field in the binding. acccountTab and
    // linlaHeaderProgressLine accept any View type.
    target.acccountTab = Utils.findRequiredView(source, R.id.account_tabs, "field 'acccountTab'");
    target.linlaHeaderProgressLine = Utils.findRequiredView(source, R.id.linlaHeaderProgressLine, "field 'linlaHeaderProgressLine'");
    // These two must be NonSwipeableViewPager and StreamingMainSlidingTabLayout or subclasses of
    // them, otherwise the checked cast throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpage, "field 'viewpager'", NonSwipeableViewPager.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.main_slidingTab, "field 'slidingTab'", StreamingMainSlidingTabLayout.class);
  }

  @Override
  public final void unbind() {
    // Copying target to a local and nulling the field before any other work makes a repeated call
    // fail fast with IllegalStateException instead of reaching already-cleared views.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen activity fields are nulled, including the eight that never had a listener.
    target.accountListListview = null;
    target.accountList = null;
    target.accountDetail = null;
    target.accountDetailListview = null;
    target.currectAccountNo = null;
    target.accountLineAvailable = null;
    target.accountLineAvailableLabel = null;
    target.accountCashBalance = null;
    target.accountCashBalanceLabel = null;
    target.accountInfoClose = null;
    target.accountListDone = null;
    target.accountDetailBtn = null;
    target.accountListBtn = null;
    target.textTrading = null;
    target.acccountTab = null;
    target.linlaHeaderProgressLine = null;
    target.viewpager = null;
    target.slidingTab = null;

    // Each listener references the activity, so detaching them stops a view that outlives the
    // activity from keeping it reachable. Every stored view is non-null here, because a
    // constructor that returns normally has set all ten.
    currectAccountNoView.setOnClickListener(null);
    currectAccountNoView = null;
    accountLineAvailableView.setOnClickListener(null);
    accountLineAvailableView = null;
    accountLineAvailableLabelView.setOnClickListener(null);
    accountLineAvailableLabelView = null;
    accountCashBalanceView.setOnClickListener(null);
    accountCashBalanceView = null;
    accountCashBalanceLabelView.setOnClickListener(null);
    accountCashBalanceLabelView = null;
    accountInfoCloseView.setOnClickListener(null);
    accountInfoCloseView = null;
    accountListDoneView.setOnClickListener(null);
    accountListDoneView = null;
    accountDetailBtnView.setOnClickListener(null);
    accountDetailBtnView = null;
    accountListBtnView.setOnClickListener(null);
    accountListBtnView = null;
    textTradingView.setOnClickListener(null);
    textTradingView = null;
  }
}

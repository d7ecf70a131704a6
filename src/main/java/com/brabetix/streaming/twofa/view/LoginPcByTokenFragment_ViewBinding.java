/*
 * Binds LoginPcByTokenFragment's fields and click handlers to the views of an inflated layout, the
 * binding class ButterKnife.bind looks up by the fragment's class name. The constructor finds each
 * required view in the source view, assigns it to the matching fragment field, and wires four
 * views to small debouncing listeners that call back into the fragment. unbind reverses this once:
 * it nulls the fragment's view fields and detaches the four listeners, and a second call throws.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class LoginPcByTokenFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  public LoginPcByTokenFragment target;

  /**
   * The four clicked views are kept only so unbind can detach their listeners.
   */
  public View viewClickBack;

  public View viewClickClose;

  public View viewClickSubmit;

  public View viewClickPage;

  public LoginPcByTokenFragment_ViewBinding(final LoginPcByTokenFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type; the quoted string names the field in that error.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.txtBrokerName = Utils.findRequiredViewAsType(source, R.id.txt_broker_name, "field 'txtBrokerName'", TextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.groupUser = Utils.findRequiredView(source, R.id.group_user, "field 'groupUser'");
    target.editPinShadow = Utils.findRequiredViewAsType(source, R.id.edit_pin_shadow, "field 'editPinShadow'", EditText.class);
    target.txtNavigationTitle = Utils.findRequiredViewAsType(source, R.id.txt_navigation_title, "field 'txtNavigationTitle'", TextView.class);
    // The variable view is reused for each clickable view: found, stored in its field, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_navigation_icon, "method 'clickBack'");
    viewClickBack = view;
    view.setOnClickListener(new NavigationBackClick(target));
    view = Utils.findRequiredView(source, R.id.img_navigation_icon_right, "method 'clickClose'");
    viewClickClose = view;
    view.setOnClickListener(new NavigationCloseClick(target));
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'clickSubmit'");
    viewClickSubmit = view;
    view.setOnClickListener(new SubmitClick(target));
    view = Utils.findRequiredView(source, R.id.page_login_pc_by_token, "method 'clickPageLoginPcByToken'");
    viewClickPage = view;
    view.setOnClickListener(new PageClick(target));
    // arrayFilteringNull drops null entries, but every lookup here is required and throws instead
    // of returning null, so the array always holds six views in pin1 to pin6 order.
    target.editPins = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.edit_pin1, "field 'editPins'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_pin2, "field 'editPins'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_pin3, "field 'editPins'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_pin4, "field 'editPins'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_pin5, "field 'editPins'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_pin6, "field 'editPins'", TextView.class));
  }

  @Override
  public void unbind() {
    LoginPcByTokenFragment target = this.target;
    // Reading target into a local first lets a repeated unbind fail fast before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.txtBrokerName = null;
    target.txtUsername = null;
    target.groupUser = null;
    target.editPinShadow = null;
    target.txtNavigationTitle = null;
    target.editPins = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through them
    // after unbind.
    viewClickBack.setOnClickListener(null);
    viewClickBack = null;
    viewClickClose.setOnClickListener(null);
    viewClickClose = null;
    viewClickSubmit.setOnClickListener(null);
    viewClickSubmit = null;
    viewClickPage.setOnClickListener(null);
    viewClickPage = null;
  }

  /**
   * Each of the four listener classes holds the fragment and forwards one click;
   * DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
   */
  public static final class NavigationBackClick extends DebouncingOnClickListener {
    public final LoginPcByTokenFragment fragment;

    public NavigationBackClick(LoginPcByTokenFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View source) {
      fragment.clickBack();
    }
  }
  public static final class NavigationCloseClick extends DebouncingOnClickListener {
    public final LoginPcByTokenFragment fragment;

    public NavigationCloseClick(LoginPcByTokenFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View source) {
      fragment.clickClose();
    }
  }
  public static final class SubmitClick extends DebouncingOnClickListener {
    public final LoginPcByTokenFragment fragment;

    public SubmitClick(LoginPcByTokenFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View source) {
      // The clicked view is passed on because clickSubmit hides the keyboard from it.
      fragment.clickSubmit(source);
    }
  }
  public static final class PageClick extends DebouncingOnClickListener {
    public final LoginPcByTokenFragment fragment;

    public PageClick(LoginPcByTokenFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View source) {
      // Passes the page view itself so clickPageLoginPcByToken can hide the keyboard from it.
      fragment.clickPageLoginPcByToken(source);
    }
  }
}

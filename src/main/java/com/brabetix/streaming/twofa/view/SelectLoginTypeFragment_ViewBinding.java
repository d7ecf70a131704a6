/*
 * Connects SelectLoginTypeFragment to its layout. The constructor fills the fragment's five view
 * fields and sends taps on the back, close, token and QR-code images to the matching fragment
 * methods; unbind undoes both. Each tappable view is kept in its own field only so that unbind can
 * detach its listener. The lookups are strict, so binding fails if the layout lacks any of these
 * ids or holds a different view type.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectLoginTypeFragment_ViewBinding implements Unbinder {
  public SelectLoginTypeFragment target;

  public View viewLoginToken;

  public View viewNavigationIcon;

  public View viewNavigationIconRight;

  public View viewLoginQrCode;

  @UiThread
  public SelectLoginTypeFragment_ViewBinding(final SelectLoginTypeFragment target, View source) {
    this.target = target;

    View view;
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.txtBrokerName = Utils.findRequiredViewAsType(source, R.id.txt_broker_name, "field 'txtBrokerName'", TextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    // groupUser is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.groupUser = Utils.findRequiredView(source, R.id.group_user, "field 'groupUser'");
    target.txtNavigationTitle = Utils.findRequiredViewAsType(source, R.id.txt_navigation_title, "field 'txtNavigationTitle'", TextView.class);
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
    // The two login images are only click targets, not fragment fields, so this binding holds
    // their only reference.
    view = Utils.findRequiredView(source, R.id.image_login_token, "method 'clickLoginToken'");
    viewLoginToken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginToken();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_login_qr_code, "method 'clickLoginQrCode'");
    viewLoginQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginQrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLoginTypeFragment target = this.target;
    // A second unbind finds target already null and throws, because the fields below were cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.txtBrokerName = null;
    target.txtUsername = null;
    target.groupUser = null;
    target.txtNavigationTitle = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes, which capture target.
    viewLoginToken.setOnClickListener(null);
    viewLoginToken = null;
    viewNavigationIcon.setOnClickListener(null);
    viewNavigationIcon = null;
    viewNavigationIconRight.setOnClickListener(null);
    viewNavigationIconRight = null;
    viewLoginQrCode.setOnClickListener(null);
    viewLoginQrCode = null;
  }
}

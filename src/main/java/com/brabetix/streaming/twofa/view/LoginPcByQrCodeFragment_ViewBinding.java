/*
 * Binds LoginPcByQrCodeFragment's header, user and scanner views to its fields and connects the
 * two navigation icons to listeners that call clickBack and clickClose. A missing or mistyped view
 * makes the constructor fail with a message naming the field or method. The two icon views are
 * kept so unbind can detach their listeners after nulling the fragment's fields.
 */
package com.brabetix.streaming.twofa.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class LoginPcByQrCodeFragment_ViewBinding implements Unbinder {
    public View backView;
    public View closeView;

    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    public LoginPcByQrCodeFragment target;

    public LoginPcByQrCodeFragment_ViewBinding(LoginPcByQrCodeFragment loginPcByQrCodeFragment, View view) {
        this.target = loginPcByQrCodeFragment;
        loginPcByQrCodeFragment.imageIcon = Utils.findRequiredViewAsType(view, R.id.image_icon, "field 'imageIcon'", ImageView.class);
        loginPcByQrCodeFragment.txtBrokerName = Utils.findRequiredViewAsType(view, R.id.txt_broker_name, "field 'txtBrokerName'", TextView.class);
        loginPcByQrCodeFragment.txtUsername = Utils.findRequiredViewAsType(view, R.id.txt_username, "field 'txtUsername'", TextView.class);
        loginPcByQrCodeFragment.groupUser = Utils.findRequiredView(view, R.id.group_user, "field 'groupUser'");
        loginPcByQrCodeFragment.surfaceView = Utils.findRequiredViewAsType(view, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
        loginPcByQrCodeFragment.measureView = Utils.findRequiredView(view, R.id.measure, "field 'measureView'");
        // frameView must be a FrameView, the view whose top inset the fragment updates after
        // layout.
        loginPcByQrCodeFragment.frameView = Utils.findRequiredViewAsType(view, R.id.frame, "field 'frameView'", FrameView.class);
        loginPcByQrCodeFragment.txtNavigationTitle = Utils.findRequiredViewAsType(view, R.id.txt_navigation_title, "field 'txtNavigationTitle'", TextView.class);
        // The navigation icons bind only click methods, so only their views are stored here.
        View findRequiredView = Utils.findRequiredView(view, R.id.img_navigation_icon, "method 'clickBack'");
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new QrBackClickListener(loginPcByQrCodeFragment));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.img_navigation_icon_right, "method 'clickClose'");
        this.closeView = findRequiredView2;
        findRequiredView2.setOnClickListener(new CloseClickListener(loginPcByQrCodeFragment));
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it nulls the eight view fields and
     * removes both icon listeners so the views stop calling into the fragment.
     */
    @Override
    public final void unbind() {
        LoginPcByQrCodeFragment loginPcByQrCodeFragment = this.target;
        if (loginPcByQrCodeFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        loginPcByQrCodeFragment.imageIcon = null;
        loginPcByQrCodeFragment.txtBrokerName = null;
        loginPcByQrCodeFragment.txtUsername = null;
        loginPcByQrCodeFragment.groupUser = null;
        loginPcByQrCodeFragment.surfaceView = null;
        loginPcByQrCodeFragment.measureView = null;
        loginPcByQrCodeFragment.frameView = null;
        loginPcByQrCodeFragment.txtNavigationTitle = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}

/*
 * Binds the fields of a news criteria row to its inflated views and sends debounced clicks on the
 * enable check box and delete icon to the row's changeSettingData and clickDeleteCriteria. unbind
 * undoes both the field assignments and the two click listeners.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiNewsCriteriaItem_ViewBinding implements Unbinder {
    public NotiNewsCriteriaItem target;

    public View enableView;

    public View deleteView;

    public NotiNewsCriteriaItem_ViewBinding(NotiNewsCriteriaItem target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source, and the quoted text names
        // the field or method in the error message.
        target.newsAlertLayout = Utils.findRequiredViewAsType(source, R.id.noti_news_alert, "field 'newsAlertLayout'", LinearLayout.class);

        View view = Utils.findRequiredView(source, R.id.noti_news_enable, "field 'criteriaEnable' and method 'changeSettingData'");
        target.criteriaEnable = Utils.castView(view, R.id.noti_news_enable, "field 'criteriaEnable'",CheckBox.class);

        // The raw view is kept here so that unbind can remove its listener after the row's field
        // has been nulled.
        enableView = view;
        view.setOnClickListener(new ChangeSettingClickListener(target));

        target.symbolTxt = Utils.findRequiredViewAsType(source,R.id.noti_news_symbol_txt, "field 'symbolTxt'", TextView.class);
        target.symbolTxt2 = Utils.findRequiredViewAsType(source, R.id.noti_news_symbol_txt_2,"field 'symbolTxt2'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.noti_space, "field 'space'", Space.class);

        View view1 = Utils.findRequiredView(source, R.id.noti_news_delete_img,"field 'deleteCriteriaImg' and method 'clickDeleteCriteria'");
        target.deleteCriteriaImg = Utils.castView(view1,R.id.noti_news_delete_img, "field 'deleteCriteriaImg'", ImageView.class);
        deleteView = view1;
        view1.setOnClickListener(new DeleteCriteriaClickListener(target));

    }

    @Override
    public final void unbind() {
        // target is cleared before anything else, so a second call finds it null and throws
        // instead of touching views that are already released.
        NotiNewsCriteriaItem local = target;
        if (local == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        local.newsAlertLayout = null;
        local.criteriaEnable = null;
        local.symbolTxt = null;
        local.symbolTxt2 = null;
        local.space = null;
        local.deleteCriteriaImg= null;


        enableView.setOnClickListener(null);
        enableView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

/*
 * Binds eleven views of StyleFragment by id. The constructor looks up each one in the inflated
 * layout and assigns the fragment's field, and unbind sets every one back to null.
 * findRequiredViewAsType fails on a missing view or a view of another type, so each id must exist
 * in the layout passed as source. The back button is not bound here; StyleFragment finds it with
 * findViewById.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class StyleFragment_ViewBinding implements Unbinder {
  public StyleFragment target;

  public StyleFragment_ViewBinding(StyleFragment target, View source) {
    this.target = target;

    target.settingTitle = Utils.findRequiredViewAsType(source, R.id.style_fm_title, "field 'settingTitle'", TextView.class);
    target.saveSettingButton = Utils.findRequiredViewAsType(source, R.id.mo_style_setting_save, "field 'saveSettingButton'", Button.class);
    target.chartRadioGroup = Utils.findRequiredViewAsType(source, R.id.chart_toggleGroup, "field 'chartRadioGroup'", RadioGroup.class);
    target.chartStyleButton1 = Utils.findRequiredViewAsType(source, R.id.chart_style1, "field 'chartStyleButton1'", ToggleButton.class);
    target.chartStyleButton2 = Utils.findRequiredViewAsType(source, R.id.chart_style2, "field 'chartStyleButton2'", ToggleButton.class);
    target.chartStyleButton3 = Utils.findRequiredViewAsType(source, R.id.chart_style3, "field 'chartStyleButton3'", ToggleButton.class);
    target.chartStyleImage = Utils.findRequiredViewAsType(source, R.id.chart_style_img, "field 'chartStyleImage'", ImageView.class);
    target.themeOptionLayout = Utils.findRequiredViewAsType(source, R.id.theme_customize, "field 'themeOptionLayout'", LinearLayout.class);
    target.themeRadioGroup = Utils.findRequiredViewAsType(source, R.id.theme_toggleGroup, "field 'themeRadioGroup'", RadioGroup.class);
    target.themeStyle1 = Utils.findRequiredViewAsType(source, R.id.theme_style1, "field 'themeStyle1'", ToggleButton.class);
    target.themeStyle2 = Utils.findRequiredViewAsType(source, R.id.theme_style2, "field 'themeStyle2'", ToggleButton.class);
  }

  @Override
  public final void unbind() {
    StyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields are cleared makes a repeated unbind throw instead of
    // running twice.
    this.target = null;

    target.settingTitle = null;
    target.saveSettingButton = null;
    target.chartRadioGroup = null;
    target.chartStyleButton1 = null;
    target.chartStyleButton2 = null;
    target.chartStyleButton3 = null;
    target.chartStyleImage = null;
    target.themeOptionLayout = null;
    target.themeRadioGroup = null;
    target.themeStyle1 = null;
    target.themeStyle2 = null;
  }
}

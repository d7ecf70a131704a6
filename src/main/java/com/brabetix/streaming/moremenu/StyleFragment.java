/*
 * Lets the user pick a chart style and, where allowed, a color theme, previews the choice at once,
 * and saves it to the server. loadSettings builds editedSettings from the session settings as the
 * saved baseline and clones it into originalSettings, which the toggle clicks then change. So
 * originalSettings carries the pending edits and editedSettings the baseline. Each click compares
 * the two with isSameSettings to set hasChanges and the title. Save and the confirm dialog push
 * originalSettings, and onSettingsChanged then makes it the new baseline. Hiding the fragment or
 * answering No restores the baseline theme.
 */
package com.brabetix.streaming.moremenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import base.BaseFragment;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import appcontext.AppContextHolder;
import app.session2.SettingManager;
import app.session2.Session;
import app.theme.ThemeManager;
import app.settings.MoreMenuFragment;

public class StyleFragment extends BaseFragment implements SettingManager.SettingsListener {

    /**
     * The hosting activity, cast in onCreateView. It is used to open tabs, to navigate and to look
     * up the more-menu fragment.
     */
    public MainActivity activity;

    @BindView(R.id.mo_style_setting_save)
    Button saveSettingButton;
    @BindView(R.id.style_fm_title)
    TextView settingTitle;
    @BindView(R.id.chart_toggleGroup)
    RadioGroup chartRadioGroup;
    @BindView(R.id.chart_style1)
    ToggleButton chartStyleButton1;
    @BindView(R.id.chart_style2)
    ToggleButton chartStyleButton2;
    @BindView(R.id.chart_style3)
    ToggleButton chartStyleButton3;
    @BindView(R.id.chart_style_img)
    ImageView chartStyleImage;
    @BindView(R.id.theme_customize)
    LinearLayout themeOptionLayout;
    @BindView(R.id.theme_toggleGroup)
    RadioGroup themeRadioGroup;
    @BindView(R.id.theme_style1)
    ToggleButton themeStyle1;
    @BindView(R.id.theme_style2)
    ToggleButton themeStyle2;


    /**
     * Session settings object. loadSettings reads it, and save pushes changes through it to the
     * server.
     */
    public SettingManager settings;

    /**
     * The copy that chart and theme clicks modify and that save pushes to the server.
     */
    public com.brabetix.streaming.storage.SettingManager originalSettings;
    /**
     * Baseline built from the session settings. Hiding the fragment or declining to save restores
     * its chart and theme.
     */
    public com.brabetix.streaming.storage.SettingManager editedSettings;
    /**
     * Records whether the two copies differed at the last click or reload. onFragmentHidden
     * reverts the preview only when it is true.
     */
    public boolean hasChanges;
    /**
     * True between onFragmentShown and onFragmentHidden. Clicks update hasChanges only while it is
     * set.
     */
    public boolean visible = false;

    @Override
    public final String getFragmentKey() {
        return "STYLE";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_style, container, false);
        activity = (MainActivity) getActivity();

        ButterKnife.bind(this, view);

        settings = app.session2.Session.getInstance().settings;
        // throws early if the account state is missing
        settings.toString();

        // Settings must be loaded first, because applyThemeStyle reads the chart and theme values
        // from editedSettings.
        loadSettings();
        applyThemeStyle(editedSettings);

        view.findViewById(R.id.style_button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back opens the more-menu tab through the activity without saving. Pending edits
                // remain until the fragment is hidden.
                activity.openTab(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
            }
        });

        saveSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the pending copy. This fragment is passed as the SettingsListener, and
                // its onSettingsChanged resets the baseline.
                settings.pushSettingsToServer(StyleFragment.this, activity, originalSettings);
            }
        });

        chartRadioGroup.setOnCheckedChangeListener(new ChartGroupCheckListener());
        // Each chart button disables itself once chosen, so the selected toggle cannot be tapped
        // again to uncheck it. It also enables and unchecks the other two before the shared
        // handler runs.
        chartStyleButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chartStyleButton1.setEnabled(false);
                chartStyleButton2.setEnabled(true);
                chartStyleButton3.setEnabled(true);
                chartStyleButton2.setChecked(false);
                chartStyleButton3.setChecked(false);
                onChartStyleClick(view);
            }
        });
        chartStyleButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chartStyleButton1.setEnabled(true);
                chartStyleButton2.setEnabled(false);
                chartStyleButton3.setEnabled(true);
                chartStyleButton1.setChecked(false);
                chartStyleButton3.setChecked(false);
                onChartStyleClick(view);
            }
        });
        chartStyleButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chartStyleButton1.setEnabled(true);
                chartStyleButton2.setEnabled(true);
                chartStyleButton3.setEnabled(false);
                chartStyleButton1.setChecked(false);
                chartStyleButton2.setChecked(false);
                onChartStyleClick(view);
            }
        });

        // the theme options are shown only when the user's settings allow a custom color theme
        ThemeManager.getInstance();
        Context context = AppContextHolder.getInstance().context;
        String userId = app.session2.Session.getInstance().userId;
        // Both the preferences file and the key are prefixed with the user id, so the flag is kept
        // per user. A missing flag reads as false and leaves the layout's own visibility in place.
        if(context.getSharedPreferences(userId + "SETTING_HAS_COLORTHEME_CUSTOMIZE", Context.MODE_PRIVATE)
                .getBoolean(userId + "SETTING_HAS_COLORTHEME_CUSTOMIZE", false)){
            themeOptionLayout.setVisibility(View.VISIBLE);
        }

        themeRadioGroup.setOnCheckedChangeListener(new ThemeGroupCheckListener());
        // The two theme buttons follow the chart-button rule: the chosen one is disabled, and the
        // other is enabled and unchecked.
        themeStyle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeStyle1.setEnabled(false);
                themeStyle2.setEnabled(true);
                themeStyle2.setChecked(false);
                onThemeStyleClick(view);
            }
        });
        themeStyle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeStyle1.setEnabled(true);
                themeStyle1.setChecked(false);
                themeStyle2.setEnabled(false);
                onThemeStyleClick(view);
            }
        });



        return view;
    }

    @Override
    public final void onFragmentHidden() {
        visible = false;
        // Reverts the preview to the baseline by setting the chart toggles from editedSettings and
        // reloading its theme. originalSettings keeps the edits, but the next show rebuilds both
        // copies.
        if(hasChanges){
            applyChartStyle(editedSettings);
            ThemeManager.getInstance().loadTheme(editedSettings.localSettingValue.themeStyle);
            ThemeManager.applyPendingRefresh();
        }
    }

    @Override
    public final void onFragmentShown() {
        super.onFragmentShown();
        visible = true;
        settingTitle.setText(getString(R.string.style));
        // Each show discards earlier edits by rebuilding both copies from the session settings. It
        // then displays originalSettings, which at this point equals the baseline.
        loadSettings();
        applyThemeStyle(originalSettings);
    }

    /**
     * Copies each setting field from the session settings into a fresh editedSettings, then clones
     * it into originalSettings and clears the changed state.
     */
    public final void loadSettings() {
        Session session = Session.getInstance();
        editedSettings = new com.brabetix.streaming.storage.SettingManager();
        editedSettings.isNVDR = settings.nvdr;
        // A null or whitespace-only position counts as empty. For example, " " trims to an empty
        // string, so the default becomes "O".
        boolean tierFilled = settings.defaultAutoPosition != null && !settings.defaultAutoPosition.trim().isEmpty();

        // In the first-index case, auto position is forced off and "A" is also replaced by "O".
        // For example, "A" becomes "O" here but stays "A" in the other branch, while "B" stays "B"
        // in both.
        if(session.isFirstIndexFis()){
            boolean isTierA = "A".equals(settings.defaultAutoPosition);
            editedSettings.isEnableAutoPosition = false;
            editedSettings.defaultAutoPosition = (isTierA || !tierFilled) ? "O" : settings.defaultAutoPosition;
        }else{
            editedSettings.isEnableAutoPosition = settings.autoPosition;
            editedSettings.defaultAutoPosition = !tierFilled ? "O" : settings.defaultAutoPosition;
        }

        editedSettings.isSavePin = settings.savePin;
        editedSettings.savePINOption = settings.savePinOption;
        editedSettings.isConfirmationPopup = settings.confirmationPopup;
        editedSettings.isAutoFillPrice = settings.autoFillPrice;
        editedSettings.isEnableDefaultAccount = settings.enableDefaultAccount;
        editedSettings.defaultAccount = settings.defaultAccount;
        editedSettings.defaultAccountMarket = settings.defaultAccountMarket;
        // localSettingValue holds chartStyle and themeStyle, the only fields this screen's clicks
        // change.
        editedSettings.localSettingValue = settings.localSettingValue.clone();
        // The clone is taken after every field is set, so both copies start equal and
        // isSameSettings reports no change.
        originalSettings = editedSettings.clone();
        setChangedState(false);
    }

    /**
     * Checks the clicked toggle through its parent RadioGroup, which fires
     * ChartGroupCheckListener, and then records the style: chart_style1 gives 0, chart_style2
     * gives 1 and chart_style3 gives 2.
     */
    public final void onChartStyleClick(View view) {
        RadioGroup radioGroup = (RadioGroup) view.getParent();
        radioGroup.check(view.getId());

        switch (view.getId()) {
            case R.id.chart_style1:
                chartStyleImage.setImageResource(R.drawable.chart_style_1);
                originalSettings.localSettingValue.chartStyle = 0;
                break;
            case R.id.chart_style2:
                chartStyleImage.setImageResource(R.drawable.chart_style_2);
                originalSettings.localSettingValue.chartStyle = 1;
                break;
            case R.id.chart_style3:
                chartStyleImage.setImageResource(R.drawable.chart_style_3);
                originalSettings.localSettingValue.chartStyle = 2;
                break;
        }
        // Only while visible does a click refresh hasChanges and the title. For example, picking
        // chart_style3 (2) when the baseline holds 0 makes the copies differ and shows the changed
        // title.
        if(visible)
            setChangedState(!originalSettings.isSameSettings(editedSettings));
    }
    /**
     * Sets the three toggles and the preview image from chartStyle 0, 1 or 2, checking and
     * disabling the matching toggle. Any other value leaves the buttons and the image unchanged.
     * The parameter shadows the field of the same name.
     */
    public final void applyChartStyle(com.brabetix.streaming.storage.SettingManager editedSettings) {
        switch (editedSettings.localSettingValue.chartStyle){
            case 0:
                chartStyleButton1.setChecked(true);
                chartStyleButton2.setChecked(false);
                chartStyleButton3.setChecked(false);
                chartStyleButton1.setEnabled(false);
                chartStyleButton2.setEnabled(true);
                chartStyleButton3.setEnabled(true);
                chartStyleImage.setImageResource(R.drawable.chart_style_1);
                break;
            case 1:
                chartStyleButton1.setChecked(false);
                chartStyleButton2.setChecked(true);
                chartStyleButton3.setChecked(false);
                chartStyleButton1.setEnabled(true);
                chartStyleButton2.setEnabled(false);
                chartStyleButton3.setEnabled(true);
                chartStyleImage.setImageResource(R.drawable.chart_style_2);
                break;
            case 2:
                chartStyleButton1.setChecked(false);
                chartStyleButton2.setChecked(false);
                chartStyleButton3.setChecked(true);
                chartStyleButton1.setEnabled(true);
                chartStyleButton2.setEnabled(true);
                chartStyleButton3.setEnabled(false);
                chartStyleImage.setImageResource(R.drawable.chart_style_3);
                break;
            default:
                break;

        }
    }

    /**
     * Stores the flag and switches the title between the style string and the style-changed
     * string.
     */
    public final void setChangedState(boolean state) {
        hasChanges = state;

        if (state) {
            settingTitle.setText(getString(R.string.style_change));
        } else {
            settingTitle.setText(getString(R.string.style));
        }
    }

    /**
     * Enables all three chart toggles first, so an unknown chartStyle that applyChartStyle skips
     * leaves every toggle usable. Theme 0 or 1 sets the theme toggles the same way. loadTheme gets
     * the stored value even when neither case matches.
     */
    public final void applyThemeStyle(com.brabetix.streaming.storage.SettingManager originalSettings){
        chartStyleButton1.setEnabled(true);
        chartStyleButton2.setEnabled(true);
        chartStyleButton3.setEnabled(true);
        applyChartStyle(originalSettings);

        switch (originalSettings.localSettingValue.themeStyle){
            case 0:
                themeStyle1.setChecked(true);
                themeStyle1.setEnabled(false);
                themeStyle2.setChecked(false);
                themeStyle2.setEnabled(true);
                break;
            case 1:
                themeStyle1.setChecked(false);
                themeStyle1.setEnabled(true);
                themeStyle2.setChecked(true);
                themeStyle2.setEnabled(false);
                break;
            default:
                break;
        }
        ThemeManager.getInstance().loadTheme(originalSettings.localSettingValue.themeStyle);

    }

    /**
     * Writes the theme into originalSettings, then loads it and refreshes views at once so it is
     * previewed before saving. theme_style1 gives 0 and theme_style2 gives 1.
     */
    public final void onThemeStyleClick(View view){
        RadioGroup radioGroup = (RadioGroup) view.getParent();
        radioGroup.check(view.getId());
        switch (view.getId()) {
            case R.id.theme_style1:
                originalSettings.localSettingValue.themeStyle = 0;
                ThemeManager.getInstance().loadTheme(0);
                ThemeManager.refreshViews();
                break;
            case R.id.theme_style2:
                originalSettings.localSettingValue.themeStyle = 1;
                ThemeManager.getInstance().loadTheme(1);
                ThemeManager.refreshViews();
                break;
        }

        if(visible)
            setChangedState(!originalSettings.isSameSettings(editedSettings));
    }

    /**
     * Compares the two copies directly and ignores visible and hasChanges, so it still reports
     * edits after the fragment has been hidden.
     */
    @Override
    public final boolean hasUnsavedChanges() {
        return !originalSettings.isSameSettings(editedSettings);
    }

    /**
     * Yes pushes the pending copy. No reloads the baseline theme and, when the activity is set,
     * navigates with the two given references. The neutral button uses CancelDialogListener.
     */
    @Override
    public final void showSaveConfirmDialog(final int accountRefLeft, final int accountRefRight) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.alert_confirm_title);
        builder.setMessage(getString(R.string.alert_confirm_save_change_template, getString(R.string.style).toLowerCase()));
        builder.setPositiveButton(R.string.alert_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.cancel();
                settings.pushSettingsToServer(StyleFragment.this, activity, originalSettings);
            }
        });

        builder.setNegativeButton(R.string.alert_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.cancel();
                if (activity != null) {
                    ThemeManager.getInstance().loadTheme(editedSettings.localSettingValue.themeStyle);
                    ThemeManager.applyPendingRefresh();
                    activity.navigateTo(accountRefLeft, accountRefRight, false, true);
                }

            }
        });

        builder.setNeutralButton(R.string.alert_cancel, new CancelDialogListener());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Makes the pushed copy the new baseline so the two copies match, clears the changed title
     * and, if the more-menu tab exists, selects its page 0. Any exception here is printed and
     * swallowed.
     */
    @Override
    public final void onSettingsChanged() {
        try{
            editedSettings = originalSettings.clone();
            setChangedState(false);

            if (activity.findTabFragment(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId) != null)
                ((MoreMenuFragment) activity.findTabFragment(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId)).selectPage(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

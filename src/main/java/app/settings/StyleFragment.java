/*
 * Settings screen where the user picks one of three chart styles and one of two colour themes.
 * loadStyleSettings copies the session settings into editedSettings and clones that into
 * savedSettings. Clicks change only savedSettings, preview the choice at once, and compare the two
 * copies to flag the title as changed. Saving pushes savedSettings to the server. Leaving with the
 * flag set restores the loaded style and theme.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import appcontext.AppContextHolder;
import app.session2.Session;
import app.session2.SettingManager;
import app.tabs.BaseFragment;
import app.theme.ThemeManager;
import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingRadioGroup;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingToggleButton;
import com.brabetix.streaming.view.text.StreamingButton;

public class StyleFragment extends BaseFragment implements SettingManager.SettingsListener {

	public MainActivity mainActivity;
	public StreamingRadioGroup chartStyleGroup;
	public StreamingToggleButton chartStyle1Button;
	public StreamingToggleButton chartStyle2Button;
	public StreamingToggleButton chartStyle3Button;
	public ImageView chartStyleImage;

	public LinearLayout themeCustomizeLayout;
	public StreamingRadioGroup themeStyleGroup;
	public StreamingToggleButton themeStyle1Button;
	public StreamingToggleButton themeStyle2Button;

	public StreamingButton saveButton;
	public StreamingTextView titleView;
	public SettingManager styleData;
	// Working copy that the user edits and that gets saved
	public com.brabetix.streaming.storage.SettingManager savedSettings;
	// Settings as loaded, used to detect changes
	public com.brabetix.streaming.storage.SettingManager editedSettings;
	/**
	 * True from onVisible until onInvisible; while false, style clicks still edit savedSettings
	 * but leave the changed title alone.
	 */
	public boolean active = false;
	/**
	 * Mirrors the title state set by setTitleChanged; onInvisible reads it to decide whether to
	 * roll the chart style and theme back to editedSettings.
	 */
	public boolean changed;

	
	@Override
	public final void onVisible() {
		// Settings are reloaded on every show, so edits left unsaved from an earlier visit are
		// dropped and both copies start equal.
		super.onVisible();
		active = true;
		titleView.setText(getString(R.string.style));
		loadStyleSettings();
		refreshViews(savedSettings);
	}
	
	@Override
	public final void onInvisible() {
		active = false;
		if(changed){
			// Undoes the preview by redrawing from editedSettings, the values as loaded;
			// savedSettings keeps its edits until the next onVisible reloads it.
			updateChartStyleViews(editedSettings);
			ThemeManager.getInstance().loadTheme(editedSettings.localSettingValue.themeStyle);
			ThemeManager.applyPendingRefresh(); //ApplyPending Theme/Style
		}
	}

	@Override
	public final boolean isKeepAlive() {
		// True while savedSettings differs from editedSettings, that is while there are unsaved
		// edits.
		if(!savedSettings.isSameSettings(editedSettings)){
			return true;
		}
		return false;
	}
	
	/**
	 * Shows a three-button dialog: Yes pushes savedSettings to the server; No restores the loaded
	 * theme, then switches to currentPage and currentTermIndex; Cancel only closes the dialog.
	 */
	@Override
	public final void onLayoutChanged(final int currentPage, final int currentTermIndex) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
    	alert.setTitle(R.string.alert_confirm_title);
		alert.setMessage(getString(R.string.alert_confirm_save_change_template, getString(R.string.style).toLowerCase()));
		alert.setPositiveButton(R.string.alert_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.cancel();
				styleData.pushSettingsToServer(StyleFragment.this, mainActivity, savedSettings);
			}
		});
		alert.setNegativeButton(R.string.alert_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.cancel();
				if( mainActivity != null ) {
					// Restore the theme that was in use before editing
					int theme = editedSettings.localSettingValue.themeStyle;
					ThemeManager.getInstance().loadTheme(theme);
					ThemeManager.applyPendingRefresh(); //ApplyPending Theme/Style
					mainActivity.switchTab(currentPage, currentTermIndex, false, true, false);
				}
			}
		});
		alert.setNeutralButton(R.string.alert_cancel, new DialogCancelListener());
		
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fm_mo_style, container, false);
		// findRequiredView throws on any missing id, so a layout lacking one of these views fails
		// here; calls whose result is dropped only check that the view exists.
		findRequiredView(view, R.id.ScrollView01);
		chartStyle1Button = (StreamingToggleButton) findRequiredView(view, R.id.chart_style1);
		chartStyle2Button = (StreamingToggleButton) findRequiredView(view, R.id.chart_style2);
		chartStyle3Button = (StreamingToggleButton) findRequiredView(view, R.id.chart_style3);
		chartStyleImage = (ImageView) findRequiredView(view, R.id.chart_style_img);
		chartStyleGroup = (StreamingRadioGroup) findRequiredView(view, R.id.chart_toggleGroup);
		findRequiredView(view, R.id.fm_buy_form);
		findRequiredView(view, R.id.mo_chart_style);
		saveButton = (StreamingButton) findRequiredView(view, R.id.mo_style_setting_save);
		findRequiredView(view, R.id.mo_theme_style);
		StreamingImageView backBtn = (StreamingImageView) findRequiredView(view, R.id.style_button_back);
		titleView = (StreamingTextView) findRequiredView(view, R.id.style_fm_title);
		themeCustomizeLayout = (LinearLayout) findRequiredView(view, R.id.theme_customize);
		themeStyle1Button = (StreamingToggleButton) findRequiredView(view, R.id.theme_style1);
		themeStyle2Button = (StreamingToggleButton) findRequiredView(view, R.id.theme_style2);
		themeStyleGroup = (StreamingRadioGroup) findRequiredView(view, R.id.theme_toggleGroup);

		mainActivity = (MainActivity)getActivity();
		styleData = Session.getInstance().settings;	
		styleData.toString();
		
		loadStyleSettings();	
		// savedSettings was just cloned from editedSettings, so either copy could seed the views
		// here.
		refreshViews(editedSettings);

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				styleData.pushSettingsToServer(StyleFragment.this, mainActivity, savedSettings);
			}
		});

		// When onChartStyleClicked calls check, ChartToggleListener leaves only the matching
		// button checked.
		chartStyleGroup.setOnCheckedChangeListener(new ChartToggleListener());
		
		chartStyle1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected button is disabled so it cannot be clicked again and toggled off,
				// and the others are re-enabled and unchecked; each chart and theme button follows
				// this pattern.
				chartStyle1Button.setEnabled(false);
				chartStyle2Button.setEnabled(true);
				chartStyle3Button.setEnabled(true);
				chartStyle2Button.setChecked(false);
				chartStyle3Button.setChecked(false);
				onChartStyleClicked(v);
			}
		});
		
		chartStyle2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chartStyle1Button.setEnabled(true);
				chartStyle2Button.setEnabled(false);
				chartStyle3Button.setEnabled(true);
				chartStyle1Button.setChecked(false);
				chartStyle3Button.setChecked(false);
				onChartStyleClicked(v);
			}
		});
		
		chartStyle3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chartStyle1Button.setEnabled(true);
				chartStyle2Button.setEnabled(true);
				chartStyle3Button.setEnabled(false);
				chartStyle1Button.setChecked(false);
				chartStyle2Button.setChecked(false);
				onChartStyleClicked(v);
			}
		});
	
		// Theme customization is only shown when enabled for the member
		ThemeManager.getInstance().getClass();
		Context context = AppContextHolder.getInstance().context;
		String memberCode = Session.getInstance().searchHistory.brokerId;
		// The preference file name and the key are both the broker id plus the same suffix; with
		// no stored value the default false applies and the customize section is not made visible.
		SharedPreferences pref = context.getSharedPreferences(memberCode + "SETTING_HAS_COLORTHEME_CUSTOMIZE", Context.MODE_PRIVATE);
		boolean showCustomize = pref.getBoolean(memberCode + "SETTING_HAS_COLORTHEME_CUSTOMIZE", false);
		
		if (showCustomize) {
			// The section is only ever made visible here, never hidden; otherwise it keeps the
			// visibility it had after inflation.
			themeCustomizeLayout.setVisibility(View.VISIBLE);
		}
		
		themeStyleGroup.setOnCheckedChangeListener(new ThemeToggleListener());
		
		themeStyle1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				themeStyle1Button.setEnabled(false);
				themeStyle2Button.setEnabled(true);
				themeStyle2Button.setChecked(false);
				onThemeStyleClicked(v);
			}
		});
		
		themeStyle2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				themeStyle1Button.setEnabled(true);
				themeStyle1Button.setChecked(false);
				themeStyle2Button.setEnabled(false);
				onThemeStyleClicked(v);
			}
		});

		return view;
	}

	@Override
	public final void onSettingsChanged() {
		// Resets the title, then asks the menu page's fragment, if one exists, to show its page 0;
		// any exception, including a failed cast to MoreMenuFragment or a null mainActivity, is
		// printed and swallowed.
		try {
			setTitleChanged(false);
			if( mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
				((MoreMenuFragment)mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).showPage( 0 );
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	public final void loadStyleSettings(){
		Session session = Session.getInstance();
	
		// A fresh editedSettings is built from styleData on each call, then cloned into
		// savedSettings so that later clicks on savedSettings can be detected with isSameSettings.
		editedSettings = new com.brabetix.streaming.storage.SettingManager();
		editedSettings.isNVDR = styleData.nvdr;
		
		String defaultAutoPos = styleData.defaultAutoPosition;
		// A null or whitespace-only default counts as unset, and both branches below then fall
		// back to "O".
		boolean autoPosVal = defaultAutoPos != null && !defaultAutoPos.trim().isEmpty();
		
		// Example: when isFirstIndexFis is true, "A", null or "  " becomes "O" and auto position
		// is forced off, while "B" is kept; otherwise "A" and "B" are kept, only an unset value
		// becomes "O", and the auto position flag is copied.
		if(session.isFirstIndexFis()){
			boolean isAuto = "A".equals(defaultAutoPos);
			editedSettings.isEnableAutoPosition = false;
			editedSettings.defaultAutoPosition = isAuto || !autoPosVal ? "O" : defaultAutoPos;
		} else {
			editedSettings.isEnableAutoPosition = styleData.autoPosition;
			editedSettings.defaultAutoPosition = !autoPosVal ? "O" : defaultAutoPos;
		}
		editedSettings.isSavePin = styleData.savePin;
		editedSettings.savePINOption = styleData.savePinOption;
		editedSettings.isConfirmationPopup = styleData.confirmationPopup;
		editedSettings.isAutoFillPrice = styleData.autoFillPrice;
		editedSettings.isEnableDefaultAccount = styleData.enableDefaultAccount;
		editedSettings.defaultAccount = styleData.defaultAccount;
		editedSettings.defaultAccountMarket = styleData.defaultAccountMarket;
		editedSettings.localSettingValue = styleData.localSettingValue.clone();
		
		savedSettings = editedSettings.clone();
		setTitleChanged(false);
	}
	
	/**
	 * check on the parent RadioGroup lets ThemeToggleListener sync the buttons; then theme 0 or 1
	 * is written to savedSettings and loaded at once as a live preview. The parent must be a
	 * RadioGroup or the cast fails.
	 */
	public final void onThemeStyleClicked(View v){
		((RadioGroup) v.getParent()).check(v.getId());
		
		switch(v.getId()){
			case R.id.theme_style1:
				savedSettings.localSettingValue.themeStyle = 0;
				ThemeManager.getInstance().loadTheme(0);
				ThemeManager.refreshViews();
				break;

			case R.id.theme_style2:
				savedSettings.localSettingValue.themeStyle = 1;
				ThemeManager.getInstance().loadTheme(1);
				ThemeManager.refreshViews();			
				break;
		}
		if(active){
			setTitleChanged(!savedSettings.isSameSettings(editedSettings));
		}
	}
	
	/**
	 * Same flow for chart buttons: chart_style1, 2 and 3 store chartStyle 0, 1 and 2 and swap the
	 * preview image, but no theme is loaded.
	 */
	public final void onChartStyleClicked(View v){
		((RadioGroup) v.getParent()).check(v.getId());
		
		switch(v.getId()){
			case R.id.chart_style1:
				chartStyleImage.setImageResource(R.drawable.chart_style_1);
				savedSettings.localSettingValue.chartStyle = 0;
				break;

			case R.id.chart_style2:
				chartStyleImage.setImageResource(R.drawable.chart_style_2);
				savedSettings.localSettingValue.chartStyle = 1;
				break;
				
			case R.id.chart_style3:
				chartStyleImage.setImageResource(R.drawable.chart_style_3);
				savedSettings.localSettingValue.chartStyle = 2;
				break;
		}
		if(active){
			setTitleChanged(!savedSettings.isSameSettings(editedSettings));	
		}
	}

	/**
	 * Redraws both button groups from the given settings and loads their theme, without calling
	 * ThemeManager.refreshViews.
	 */
	public final void refreshViews(com.brabetix.streaming.storage.SettingManager sm){
		// All chart buttons are enabled first, and updateChartStyleViews then disables the
		// selected one; a chartStyle outside 0 to 2 leaves all three enabled with their checked
		// states unchanged.
		chartStyle1Button.setEnabled(true);
		chartStyle2Button.setEnabled(true);
		chartStyle3Button.setEnabled(true);
		updateChartStyleViews(sm);
		
		// A themeStyle other than 0 or 1 leaves the theme buttons untouched but is still passed to
		// loadTheme below.
		switch(sm.localSettingValue.themeStyle){
       		case 0:
				themeStyle1Button.setChecked(true);
				themeStyle1Button.setEnabled(false);	
				themeStyle2Button.setChecked(false);
				themeStyle2Button.setEnabled(true);
   				break;
   				
       		case 1: 
				themeStyle1Button.setChecked(false);
				themeStyle1Button.setEnabled(true);
				themeStyle2Button.setChecked(true);
				themeStyle2Button.setEnabled(false);
       			break;

       }
		ThemeManager.getInstance().loadTheme(sm.localSettingValue.themeStyle);
	}

	/**
	 * Checks and disables the button for chartStyle 0, 1 or 2, enables the others and shows the
	 * matching image; e.g. chartStyle 1 checks chart_style2 and shows chart_style_2.
	 */
	public final void updateChartStyleViews(com.brabetix.streaming.storage.SettingManager sm){
		 switch(sm.localSettingValue.chartStyle) {

			case 0:
				chartStyle1Button.setChecked(true);
			   	chartStyle2Button.setChecked(false);
			   	chartStyle3Button.setChecked(false);
			   	chartStyle1Button.setEnabled(false);	
			   	chartStyle2Button.setEnabled(true);
			   	chartStyle3Button.setEnabled(true);
			   	chartStyleImage.setImageResource(R.drawable.chart_style_1);
			   	break;
			   	
			case 1:
				chartStyle1Button.setChecked(false);
				chartStyle2Button.setChecked(true);
				chartStyle3Button.setChecked(false);
				chartStyle1Button.setEnabled(true);	
				chartStyle2Button.setEnabled(false);
				chartStyle3Button.setEnabled(true);
				chartStyleImage.setImageResource(R.drawable.chart_style_2);
				break;
			
			case 2:
				chartStyle1Button.setChecked(false);
				chartStyle2Button.setChecked(false);
				chartStyle3Button.setChecked(true);
				chartStyle1Button.setEnabled(true);	
				chartStyle2Button.setEnabled(true);
				chartStyle3Button.setEnabled(false);
				chartStyleImage.setImageResource(R.drawable.chart_style_3);
				break;
			}
	}
	
	/**
	 * Sets the changed flag read by onInvisible and switches the title between the plain and the
	 * changed style label.
	 */
	public final void setTitleChanged(boolean value){
		changed = value;
		if(value){
			titleView.setText(getString(R.string.style_change));
		} else {
			titleView.setText(getString(R.string.style));
		}
	}

	// Looks up a child view of the layout and fails when it is missing
	private static View findRequiredView(View root, int id) {
		View found = ViewBindings.findChildViewById(root, id);
		// Fails fast with the resource name of the missing id, rather than handing null to the
		// caller's cast.
		if (found == null) {
			String resourceName = root.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		return found;
	}

	@Override
	public final String getType() {
		return "STYLE";
	}


}

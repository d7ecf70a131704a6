/*
 * Order entry settings screen that edits a copy of the stored order entry settings. onCreateView
 * binds the views and loads the app-wide setting object into savedConfig, then clones it into
 * editedConfig. Each control writes into editedConfig and calls refreshTitle, which swaps the
 * header to show unsaved edits once onScreenShown has set resumed. Saving passes editedConfig and
 * this fragment to the setting object's save method. PIN saving goes through a dialog that answers
 * via onPinEntered or onDisagree.
 */
package com.brabetix.streaming.moremenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dialog.SavePINDialogFragment;
import app.settings.MoreMenuFragment;
import h8.DisclaimerClickListener;
import app.account4.CountedItem;
import jd.WebThemeManager;
import p7.AccountInfo;
import p7.AccountSession;
import app.session2.Session;
import app.session2.SettingManager;
import state.AppState;
import qd.DerivAccount;
import qd.EquityAccount;
import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OrderEntryFragment extends BaseFragment implements SavePINDialogFragment.PinDialogListener, SettingManager.SettingsListener {

	@BindView(R.id.order_entry_fm_title)
	TextView settingTitle;

	@BindView(R.id.mo_order_entry_setting_save)
	Button saveSettingButton;

	@BindView(R.id.nvdr_switch)
	ToggleButton nvdrSwitch;

	@BindView(R.id.row_set_position)
	View row_set_position;

	@BindView(R.id.row_set_position_detail)
	View row_set_position_detail;

	@BindView(R.id.row_set_position_line)
	View row_set_position_line;

	@BindView(R.id.set_position_toggleGroup)
	RadioGroup positionRadioGroup;

	@BindView(R.id.position_auto)
	ToggleButton positionAuto;

	@BindView(R.id.position_open)
	ToggleButton positionOpen;

	@BindView(R.id.position_close)
	ToggleButton positionClose;

	@BindView(R.id.tv_auto_disclaimer)
	TextView tvAutoDisclaimer;

	@BindView(R.id.savePIN_switch)
	ToggleButton savePINSwitch;

	@BindView(R.id.confirm_pop_up_switch)
	ToggleButton confirmPopUpSwitch;

	@BindView(R.id.auto_fill_price_switch)
	ToggleButton autoFillPriceSwitch;

	@BindView(R.id.default_account_switch)
	ToggleButton defaultAccountSwitch;

	@BindView(R.id.mo_account_list_spinner)
	Spinner spinner;

	/**
	 * Snapshot of the stored values built by loadSettings. editedConfig starts as its clone and
	 * receives every UI edit, and hasUnsavedChanges compares the two.
	 */
	public com.brabetix.streaming.storage.SettingManager savedConfig;
	public com.brabetix.streaming.storage.SettingManager editedConfig;
	
	/**
	 * Order entry setting object taken from AppState in onCreateView. loadSettings reads it, and
	 * both save paths hand editedConfig to its save method.
	 */
	public SettingManager setting;
	/**
	 * Set in onScreenShown and cleared in onLeave. refreshTitle does nothing while this is false.
	 */
	public boolean resumed = false;
	
	/**
	 * Loaded isEnableAutoPosition value. The open and close handlers use it to decide whether the
	 * auto button may be enabled again.
	 */
	public boolean positionAutoAllowed = false;
	public ArrayAdapter<String> accountAdapter;
	/**
	 * Entries are an account number followed by its market in parentheses, for example 12345(E).
	 * The spinner selection handler splits on the opening parenthesis to recover both parts.
	 */
	public ArrayList accountNames;
	public MainActivity activity;

	/**
	 * The PIN dialog was declined, so the switch, already checked by the tap, is turned back off.
	 * editedConfig is left as it was.
	 */
	@Override
	public void onDisagree() {
		savePINSwitch.setChecked(false);
	}

	@Override
	public void onLeave() {
		this.resumed = false;
	}

	/**
	 * Runs each time the screen is shown. It sets the disclaimer visibility, marks the screen
	 * resumed, resets the header, and reloads both copies from the setting object, which discards
	 * unsaved edits.
	 */
	@Override
	public void onScreenShown() {
		super.onScreenShown();

		AppState app = AppState.getInstance();
		AccountSession session = app.session;
		AccountInfo info = session.getAccountInfo();

		// trim throws if the account type is null.
		String type = info.getAccountType().trim();

		// disclaimer for auto position
		boolean hideDisclaimer = info.isDisclaimerAccepted()
				|| "".equals(type)
				|| "D".equals(type)
				|| app.isAutoPositionDisabled();

		// The disclaimer shows only when it has not been accepted, the type is neither blank nor
		// D, and auto position is not disabled for the app.
		if (hideDisclaimer) {
			tvAutoDisclaimer.setVisibility(View.GONE);
		} else {
			tvAutoDisclaimer.setVisibility(View.VISIBLE);
		}

		tvAutoDisclaimer.setOnClickListener(new DisclaimerClickListener(this));

		this.resumed = true;
        settingTitle.setText(getString(R.string.order_entry));

		// loadSettings must run first so editedConfig holds fresh values. Binding editedConfig
		// here matches savedConfig, because it was just cloned from it.
		loadSettings();
		bindSettings(this.editedConfig);

	}

	/**
	 * True when editedConfig differs from the snapshot as judged by isSameAs.
	 */
	@Override
	public boolean hasUnsavedChanges() {
		return !editedConfig.isSameAs(savedConfig);
	}

	/**
	 * Offered when leaving with unsaved edits. Yes saves editedConfig; No restores the saved theme
	 * and moves to the requested screen without saving; Cancel stays here.
	 */
	@Override
	public void showSaveConfirmDialog(final int prevCategory, final int prevScreenId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(R.string.alert_confirm_title);
		// The message template takes the lowercased screen name.
		String body = getString(R.string.alert_confirm_save_change_template, getString(R.string.order_entry).toLowerCase());
		builder.setMessage(body);

		// save
		builder.setPositiveButton(R.string.alert_yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();

				setting.save(OrderEntryFragment.this, activity, editedConfig);
			}
		});

		// not save
		builder.setNegativeButton(R.string.alert_no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();

				// With no activity reference, only the dialog closes.
				if (activity != null) {
					
					// Re-applies the theme from the saved local settings before leaving, so the
					// theme in force matches the saved copy.
					int account = savedConfig.localSettingValue.themeStyle;
					WebThemeManager.getInstance().setTheme(account);
					WebThemeManager.apply();
					
					activity.changeScreen(prevCategory, prevScreenId, false, true);
				}
			}
		});

		// cancel
		builder.setNeutralButton(R.string.alert_cancel, new CancelDialogListener());

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Both copies take the PIN flag and option from the setting object, so this change does not
	 * show as an unsaved edit.
	 */
	@Override
	public void onPinEntered(String pin) {

		savedConfig.isSavePin = setting.savePin;
		// A new CountedItem is built for each copy, so the two copies do not share one option
		// object.
		savedConfig.savePINOption = new CountedItem(setting.savePinOption.label, setting.savePinOption.count);

		editedConfig.isSavePin = setting.savePin;
		editedConfig.savePINOption = new CountedItem(setting.savePinOption.label, setting.savePinOption.count);

		// The PIN timer restarts only when PIN saving is on with a count of 1. Any other case
		// stops it.
		if (setting.savePin && setting.savePinOption.count == 1) {
			activity.pinTimer.cancel();
			activity.pinTimer.start();
		} else
			activity.pinTimer.cancel();
		
	}

	/**
	 * Checks the tapped button within its RadioGroup and maps its id to a position code: A for
	 * auto, O for open, C for close. Any other id leaves the code unchanged.
	 */
	public final void onPositionSelected(final View view) {
		
		// The view's parent must be the RadioGroup, or the cast fails.
		RadioGroup tg = (RadioGroup) view.getParent();
		tg.check(view.getId());

		switch (view.getId()) {
			case R.id.position_auto:
				editedConfig.defaultAutoPosition = "A";
				break;

			case R.id.position_open:
				editedConfig.defaultAutoPosition = "O";
				break;

			case R.id.position_close:
				editedConfig.defaultAutoPosition = "C";
				break;
		}

		refreshTitle();
	}

	/**
	 * Rebuilds savedConfig from the setting object and makes editedConfig a clone of it, so
	 * pending edits are lost. A blank or null default position becomes O. When auto position is
	 * disabled app-wide, A also becomes O and isEnableAutoPosition is forced false. For example, A
	 * with auto disabled yields O, while C stays C.
	 */
	public final void loadSettings() {

		AppState app = AppState.getInstance();

		savedConfig = new com.brabetix.streaming.storage.SettingManager();

		savedConfig.isNVDR = this.setting.nvdr;
		String pos = this.setting.defaultAutoPosition;
		// A position that is null or only spaces counts as not set.
		boolean pinnedPos = pos != null && !pos.trim().isEmpty();
				
		if (app.isAutoPositionDisabled()) {			
			boolean autoPos = "A".equals(pos);			
			savedConfig.isEnableAutoPosition = false;
			savedConfig.defaultAutoPosition = (autoPos || !pinnedPos)? "O" : pos;

		} else {

			savedConfig.isEnableAutoPosition = setting.autoPosition;
			savedConfig.defaultAutoPosition =  !pinnedPos? "O" : pos;
		}

		savedConfig.isSavePin = setting.savePin;
		// The option object is assigned by reference here. onPinEntered later replaces it with a
		// new CountedItem.
		savedConfig.savePINOption = setting.savePinOption;
		savedConfig.isConfirmationPopup = setting.confirmationPopup;
		savedConfig.isAutoFillPrice = setting.autoFillPrice;
		savedConfig.isEnableDefaultAccount = setting.enableDefaultAccount;
		savedConfig.defaultAccount = setting.defaultAccount;
		savedConfig.defaultAccountMarket = setting.defaultAccountMarket;
		// The local settings are cloned rather than assigned from the setting object.
		savedConfig.localSettingValue = setting.localSettingValue.clone();

		this.editedConfig = this.savedConfig.clone();

		// Both copies now match, so the plain title is shown.
		updateTitle(false);
	}

	/**
	 * Shows the changed title when change is true, otherwise the plain screen title.
	 */
	public final void updateTitle(boolean change) {
		
		if (change) {			
			settingTitle.setText(getString(R.string.order_entry_change));			
		} else {
			settingTitle.setText(getString(R.string.order_entry));
		}
	}

	/**
	 * Pushes a config's values into the controls. When the app hides positions, the position rows
	 * are hidden. Otherwise the button for the current code is checked and disabled, and auto is
	 * enabled only if the config allows it. The account spinner is refilled and preselected from
	 * the setting object's default account, not from cfg.
	 */
	public final void bindSettings(com.brabetix.streaming.storage.SettingManager cfg) {
		
		nvdrSwitch.setChecked(cfg.isNVDR);

		// binding position
		if (AppState.getInstance().isPositionHidden()) { 
			row_set_position.setVisibility(View.GONE);
			row_set_position_detail.setVisibility(View.GONE);
			row_set_position_line.setVisibility(View.GONE);
						
		} else {
			
			row_set_position.setVisibility(View.VISIBLE);
			row_set_position_detail.setVisibility(View.VISIBLE);
			row_set_position_line.setVisibility(View.VISIBLE);
			
			String pos = cfg.defaultAutoPosition;
			this.positionAutoAllowed = cfg.isEnableAutoPosition;
			
			positionAuto.setEnabled(cfg.isEnableAutoPosition);// allow editing
			positionOpen.setEnabled(true);
			positionClose.setEnabled(true);
			
			// A checked button is also disabled. For code O, open is checked and disabled, close
			// stays enabled, and auto is enabled only if allowed. An unknown code leaves the check
			// states as they were.
			if ("A".equals(pos)) {				
				positionAuto.setChecked(true);
				positionOpen.setChecked(false);
				positionClose.setChecked(false);				
				positionAuto.setEnabled(false);
			} else if ("O".equals(pos)) {
				
				positionAuto.setChecked(false);
				positionOpen.setChecked(true);
				positionClose.setChecked(false);				
				positionOpen.setEnabled(false);
				
			} else if ("C".equals(pos)) {
				
				positionAuto.setChecked(false);
				positionOpen.setChecked(false);
				positionClose.setChecked(true);			
				
				positionClose.setEnabled(false);
			}
		}

		savePINSwitch.setChecked(cfg.isSavePin);
		confirmPopUpSwitch.setChecked(cfg.isConfirmationPopup);
		autoFillPriceSwitch.setChecked(cfg.isAutoFillPrice);

		// The spinner stays disabled during the refill and is enabled below only when the default
		// account option is on.
		spinner.setEnabled(false);

		// Built in the list entry format: account 12345 in market E gives 12345(E).
		String account = setting.defaultAccount + "(" + setting.defaultAccountMarket + ")";


		buildAccountList();

		// update the contents
		if( accountAdapter != null 
				&& accountNames != null ) {
			// When onCreateView binds for the first time, the adapter is created only afterwards,
			// so this step is skipped. The new adapter then takes the list built here.
			accountAdapter.clear();
			accountAdapter.addAll(accountNames);  
		}

		// auto selection
		int pos = -1;
		if( accountNames != null )
			pos = accountNames.indexOf(account);

		// indexOf returns -1 when the saved default account is not among the current accounts, and
		// the selection is then left as is.
		if ( pos >= 0 ) {
			spinner.setSelection(pos);
		}

		if (cfg.isEnableDefaultAccount) {
			spinner.setVisibility(View.VISIBLE);
			spinner.setEnabled(true);
		} else {
			// INVISIBLE keeps the spinner's space in the layout.
			spinner.setVisibility(View.INVISIBLE);
			spinner.setEnabled(false);
		}

		defaultAccountSwitch.setChecked(cfg.isEnableDefaultAccount);

	}


	/**
	 * Replaces accountNames with a new list: equity accounts first with the suffix (E), then
	 * derivative accounts with (D). A null account list adds nothing.
	 */
	public final void buildAccountList() {

		AppState app = AppState.getInstance();

		List<EquityAccount> equityAccount = app.equityAccounts;
		List<DerivAccount> derivativeAccount = app.derivativeAccounts;

		accountNames = new ArrayList();

		if( equityAccount != null )
			for ( EquityAccount acc : equityAccount) {
				accountNames.add(acc.accountNo + "(E)");
			}

		if( derivativeAccount != null )
			for (DerivAccount acc : derivativeAccount) {
				accountNames.add(acc.accountNo + "(D)");
			}
	}

	public final void refreshTitle() {

		if (resumed) {
			// Edits call this after changing editedConfig. The header shows the changed title
			// while the copies differ.
			updateTitle(!editedConfig.isSameAs(savedConfig));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fm_mo_order_entry, container, false);

		// The host must be a MainActivity, or the cast fails.
		this.activity = (MainActivity) getActivity();

		ButterKnife.bind(this, view);

		AppState app = AppState.getInstance();

		// The setting object must already be present in AppState, because loadSettings reads it
		// next.
		setting = app.orderEntrySetting;

		setting.toString();
		loadSettings();

		// editedConfig is an equal clone at this point, so binding savedConfig gives the same
		// controls.
		bindSettings(this.savedConfig);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back opens the screen identified by the current menu config's icon id.
				activity.openScreen(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
			}
		};
		view.findViewById(R.id.order_entry_button_back).setOnClickListener(listener);

		saveSettingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.save(OrderEntryFragment.this, activity, editedConfig);
			}
		});

		nvdrSwitch.setOnClickListener(new NvdrSwitchListener(this));

		// Keeps exactly one position button checked whenever the group's selection changes.
		positionRadioGroup.setOnCheckedChangeListener(new PositionGroupListener());

		positionAuto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each position handler disables the tapped button and re-enables the others, auto
				// only when allowed, before recording the code.
				positionAuto.setEnabled( false );
				positionOpen.setEnabled( true );
				positionClose.setEnabled( true );

				onPositionSelected(v);
			}
		});

		positionOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				positionAuto.setEnabled( positionAutoAllowed );
				positionOpen.setEnabled( false );
				positionClose.setEnabled( true );

				onPositionSelected(v);
			}
		});

		positionClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				positionAuto.setEnabled( positionAutoAllowed );
				positionOpen.setEnabled( true );
				positionClose.setEnabled( false );

				onPositionSelected(v);
			}
		});

		savePINSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean result = ((ToggleButton) v).isChecked();
				if (result) {
					// Turning on asks for a PIN in a dialog that cannot be dismissed. The result
					// arrives in onPinEntered or onDisagree.
					SavePINDialogFragment dialogFragment = SavePINDialogFragment.newInstance(null);
					dialogFragment.listener = OrderEntryFragment.this;
					dialogFragment.setCancelable(false);
					dialogFragment.show(activity.getFragmentManager(), "SavePINDialogFragment");
				} else {
					// Turning PIN saving off clears the flag and replaces the option with an empty
					// item whose count is 0.
					editedConfig.isSavePin = false;
					CountedItem key = new CountedItem();
					key.count = 0;
					key.label = "";
					editedConfig.savePINOption = key;

					refreshTitle();
				}
			}
		});

		confirmPopUpSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean result = ((ToggleButton) v).isChecked();

				// These switches copy their new state straight into editedConfig.
				editedConfig.isConfirmationPopup = result;

				refreshTitle();
			}
		});

		autoFillPriceSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean result = ((ToggleButton) v).isChecked();

				editedConfig.isAutoFillPrice = result;

				refreshTitle();
			}
		});

		// Account List


		if (accountNames == null) {
			// bindSettings above has already built the list, so this fills it only if it is still
			// null.
			buildAccountList();
		}

		// Creating adapter for spinner
		accountAdapter = new ArrayAdapter<String>(activity,
				R.layout.item_select_default_account,
				accountNames);

		// Drop down layout style
		accountAdapter.setDropDownViewResource(R.layout.item_select_default_account_drop_down);

		// attaching data adapter to spinner
		spinner.setAdapter(accountAdapter);
		// Parses the row text back into account and market. For example, 12345(E) splits into
		// 12345 and E), giving market E; any other suffix gives D. Rows must be TextViews whose
		// text contains an opening parenthesis.
		spinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(final AdapterView<?> parent, final View selected, int position, long id) {
						if (selected != null) {

							final String account = ((TextView) selected).getText().toString();

							final String[] split = account.split(Pattern.quote("("));

							editedConfig.defaultAccount = split[0];

							if ("E)".equals(split[1])) {
								editedConfig.defaultAccountMarket = "E";
							} else {
								editedConfig.defaultAccountMarket = "D";
							}

							refreshTitle();
						}
					}

					@Override
					public void onNothingSelected(final AdapterView<?> parent) {

					}
				}
		);

		// This uses a checked-change listener, so it also fires when bindSettings sets the checked
		// state, writing that same value into editedConfig.
		defaultAccountSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

				editedConfig.isEnableDefaultAccount = isChecked;

				if (isChecked) {
					spinner.setVisibility(View.VISIBLE);
					spinner.setEnabled(true);

					String account = editedConfig.defaultAccount + "(" + editedConfig.defaultAccountMarket + ")";

					// accountNames has been built by this time.
					int pos = accountNames.indexOf(account);

					if (pos >= 0) {
						spinner.setSelection(pos);
					}
				} else {
					spinner.setVisibility(View.INVISIBLE);
					spinner.setEnabled(false);
				}

				refreshTitle();
			}
		});

		return view;
	}

	/**
	 * Applies saved settings to the activity. It keeps the screen on in always-on mode and stops
	 * the PIN timer unless PIN saving is on with count 1. It then resets the header and returns
	 * the more-menu screen to page 0. Any exception is caught and printed, which leaves the later
	 * steps undone.
	 */
	@Override
	public void onSettingsChanged() {
		try {
			
			if (activity.settings.localSettingValue.alwaysOnMode) {
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			} else {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			
			// This only stops the timer; starting it happens in onPinEntered.
			if( !setting.savePin || setting.savePinOption.count != 1 ) {
				activity.pinTimer.cancel();
			} 

			updateTitle(false);

			// The current screen's fragment must be the MoreMenuFragment. It is reset to page
			// 0.
			if( activity.findScreenFragment(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId) != null )
				((MoreMenuFragment) activity.findScreenFragment(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId)).selectPage(0);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String getTrackingName() {
		return "ORDER_ENTRY";
	}
}

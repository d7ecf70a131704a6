/*
 * Order-entry preferences page that edits a working copy of the session's order settings and
 * tracks whether it differs from what was loaded. loadSettings copies session.settings into
 * currentSetting and clones it into savedSetting. Widget handlers and the delegated click
 * listeners write savedSetting, and refreshTitleState compares the two snapshots to switch the
 * title to its changed text while the page is active. applySettings pushes a snapshot into the
 * widgets, and onVisible reloads and reapplies so that each visit starts from the stored values.
 * isKeepAlive reports pending edits, and onLayoutChanged asks whether to save them.
 */
package app.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.account4.AccountEquityInfo;
import app.account4.CountedItem;
import app.account4.DerivativesAccountInfo;
import app.analytics.AppSettings;
import app.analytics.AutoPositionSetting;
import app.dca.order.DialogClickListener;
import app.dialog3.SavePinDialog;
import app.payoff.ActionClickListener;
import app.payoff.ClickActionHandler;
import app.payoff.FragmentCheckListener;
import app.session2.Session;
import app.session2.SettingManager;
import app.tabs.BaseFragment;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.ClickDispatcher;
import app.ui.ClickRouter;
import app.ui.DispatchClickListener;
import app.ui.SecondaryClickDispatcher;
import app.ui.SecondaryClickListener;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingRadioGroup;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingToggleButton;
import com.brabetix.streaming.view.text.StreamingButton;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class OrderEntryFragment extends BaseFragment implements SavePinDialog.SavePinListener, SettingManager.SettingsListener {

    public MainActivity mainActivity;

    public StreamingTextView fmTitle;

    public StreamingButton saveButton;
    public ToggleButton nvdrSwitch;
    public LinearLayout setPositionRow;
    public RelativeLayout setPositionDetailRow;
    public ImageView setPositionLine;
    public StreamingRadioGroup setPositionToggleGroup;
    /**
     * The three choices for the default auto position, stored as the codes A, O and C.
     */
    public StreamingToggleButton 
            positionAuto,
            positionOpen, 
            positionClose;

    public StreamingTextView autoDisclaimerText;

    // savePIN option
    public ToggleButton savePinSwitch;

    // confirm popup
    public ToggleButton confirmPopUpSwitch;

    // auto fill price
    public ToggleButton autoFillPriceSwitch;

    // default account
    public ToggleButton defaultAccountSwitch;
    public Spinner accountListSpinner;

    // variable to handle save activity
    public boolean active = false;
    /**
     * Mirrors isEnableAutoPosition of the last applied snapshot; applySettings uses it to enable
     * or disable positionAuto.
     */
    public boolean editable = false;

    // settings as loaded from storage, compared against savedSetting to detect pending changes
    public com.brabetix.streaming.storage.SettingManager currentSetting;
    // settings being edited on this page
    public com.brabetix.streaming.storage.SettingManager savedSetting;

    // keep current settings
    public SettingManager order;

    /**
     * Created over accountOptions; applySettings refreshes it with clear and addAll after
     * rebuilding the option list.
     */
    public ArrayAdapter<String> accountAdapter;
    /**
     * Labels of the form accountNo(E) for equity accounts, followed by accountNo(D) for
     * derivatives accounts.
     */
    public ArrayList accountOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_order_entry, container, false);

        // every view of the layout is required; the first missing one is reported
        requireView(view, R.id.ScrollView01);
        autoFillPriceSwitch = (ToggleButton) requireView(view, R.id.auto_fill_price_switch);
        confirmPopUpSwitch = (ToggleButton) requireView(view, R.id.confirm_pop_up_switch);
        defaultAccountSwitch = (ToggleButton) requireView(view, R.id.default_account_switch);
        requireView(view, R.id.fm_buy_form);
        accountListSpinner = (Spinner) requireView(view, R.id.mo_account_list_spinner);
        requireView(view, R.id.mo_default_acc);
        saveButton = (StreamingButton) requireView(view, R.id.mo_order_entry_setting_save);
        requireView(view, R.id.mo_set_position);
        nvdrSwitch = (ToggleButton) requireView(view, R.id.nvdr_switch);
        StreamingImageView backButton = (StreamingImageView) requireView(view, R.id.order_entry_button_back);
        fmTitle = (StreamingTextView) requireView(view, R.id.order_entry_fm_title);
        positionAuto = (StreamingToggleButton) requireView(view, R.id.position_auto);
        positionClose = (StreamingToggleButton) requireView(view, R.id.position_close);
        positionOpen = (StreamingToggleButton) requireView(view, R.id.position_open);
        setPositionRow = (LinearLayout) requireView(view, R.id.row_set_position);
        setPositionDetailRow = (RelativeLayout) requireView(view, R.id.row_set_position_detail);
        setPositionLine = (ImageView) requireView(view, R.id.row_set_position_line);
        savePinSwitch = (ToggleButton) requireView(view, R.id.savePIN_switch);
        setPositionToggleGroup = (StreamingRadioGroup) requireView(view, R.id.set_position_toggleGroup);
        autoDisclaimerText = (StreamingTextView) requireView(view, R.id.tv_auto_disclaimer);
        LinearLayout root = (LinearLayout) view;

        mainActivity = (MainActivity) getActivity();
        Session session = Session.getInstance();
        // The live session settings; loadSettings reads from them, and onSettingsChanged and
        // onPinSaved consult them, while edits on this page go to savedSetting.
        order = session.settings;
        order.toString();

        // init save setting manager from actual setting on storage
        // init current setting manager from actual setting on storage

        loadSettings();
        // The first paint uses the freshly loaded snapshot; active is still false, so selection
        // callbacks can't mark the page as changed.
        applySettings(currentSetting);

        // close setting page
        backButton.setOnClickListener(new ClickDispatcher(this, 21));

        saveButton.setOnClickListener(new SecondaryClickListener(this, 21));

        // on nvdr switch changed
        nvdrSwitch.setOnClickListener(new ActionClickListener3(this, 23));

        // auto position toggle group
        setPositionToggleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        positionAuto.setOnClickListener(new ClickRouter(this, 26));
        positionOpen.setOnClickListener(new ActionClickListener4(this, 23));
        positionClose.setOnClickListener(new DispatchClickListener(this, 21));

        // savePIN option
        savePinSwitch.setOnClickListener(new ActionClickListener(this, 27));

        // confirm popup
        confirmPopUpSwitch.setOnClickListener(new ConfirmPopUpClickListener(this, 0));

        autoFillPriceSwitch.setOnClickListener(new SecondaryClickDispatcher(this, 19));

        // default account
        if (accountOptions == null) {
            buildAccountOptions();
        }
        // The adapter takes accountOptions as its backing list, so it starts with the labels that
        // applySettings built above.
        accountAdapter = new ArrayAdapter<>(mainActivity, R.layout.item_select_default_account, accountOptions);
        accountAdapter.setDropDownViewResource(R.layout.item_select_default_account_drop_down);
        accountListSpinner.setAdapter(accountAdapter);
        accountListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A callback without a row view is ignored.
                if (view!=null) {
                    TextView tv = (TextView) view;
                    // The label is split on a literal "(" (Pattern.quote stops it being read as a
                    // regex group); e.g. 12345(E) gives [12345, E)], so the account is 12345 and
                    // the market is E. Any suffix other than E) is stored as D.
                    String[] accId = tv.getText().toString().split(Pattern.quote("("));
                    savedSetting.defaultAccount = accId[0];
                    if ("E)".equals(accId[1])) {
                        savedSetting.defaultAccountMarket = "E";
                    } else {
                        savedSetting.defaultAccountMarket = "D";
                    }
                    // This is a no-op until onVisible has set active.
                    refreshTitleState();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        defaultAccountSwitch.setOnCheckedChangeListener(new FragmentCheckListener(this, 2));
        return root;
    }

    private static View requireView(View root, int id) {
        View found = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        AutoPositionSetting autoPositionSetting;
        Session session = Session.getInstance();
        AppSettings app = session.dataCache;
        autoPositionSetting = app.getAutoPositionSetting();
        String autoDisclaimer = autoPositionSetting.getShowAutoPositionDisclaimer().trim();
        // The disclaimer shows only when auto position is disabled, its flag is non-empty after
        // trimming and not D, and isFirstIndexFis() is false; e.g. a flag of " D " trims to D and
        // hides it, as does a blank flag.
        if (!autoPositionSetting.getEnable() && !autoDisclaimer.isEmpty() && !"D".equals(autoDisclaimer) && !session.isFirstIndexFis()) {
            autoDisclaimerText.setVisibility(View.VISIBLE);
        } else {
            autoDisclaimerText.setVisibility(View.GONE);
        }
        app.getAutoPositionSetting();
        app.getAutoPositionSetting();
        app.getAutoPositionSetting();
        autoDisclaimerText.setOnClickListener(new ClickActionHandler(this, 20));
        // Set before reloading so that refreshTitleState reacts to edits; onInvisible clears it
        // again.
        active = true;
        fmTitle.setText(getString(R.string.order_entry));
        // Reloading on each visit discards unsaved edits and resets the title to its unchanged
        // text.
        loadSettings();
        applySettings(savedSetting);
    }

    /**
     * To set current settings from save settings
     */
    public void loadSettings() {
        Session session = Session.getInstance();
        boolean isHasDefaultFeature = false;
        boolean isActiveDefaultPosition = false;
        boolean isFisUser = session.isFirstIndexFis();

        currentSetting = new com.brabetix.streaming.storage.SettingManager();
        currentSetting.isNVDR = order.nvdr;
        String defaultAutoPosition = order.defaultAutoPosition;
        // A null, empty or all-blank stored default counts as no default, and both branches below
        // replace it with O.
        if (defaultAutoPosition != null && !defaultAutoPosition.trim().isEmpty()) {
            isHasDefaultFeature = true;
        }
        // For first-index FIS users auto position is forced off and a stored A falls back to O;
        // e.g. A or blank gives O, while C stays C. Other users keep their stored flag and
        // default, and only a missing default becomes O.
        if (isFisUser) {
            isActiveDefaultPosition = "A".equals(defaultAutoPosition);
            currentSetting.isEnableAutoPosition = false;
            currentSetting.defaultAutoPosition = isActiveDefaultPosition || !isHasDefaultFeature ? "O" : defaultAutoPosition;
        } else {
            currentSetting.isEnableAutoPosition = order.autoPosition;
            currentSetting.defaultAutoPosition = !isHasDefaultFeature ? "O" : defaultAutoPosition;
        }
        currentSetting.isSavePin = order.savePin;
        currentSetting.savePINOption = order.savePinOption;
        currentSetting.isConfirmationPopup = order.confirmationPopup;
        currentSetting.isAutoFillPrice = order.autoFillPrice;
        currentSetting.isEnableDefaultAccount = order.enableDefaultAccount;
        currentSetting.defaultAccount = order.defaultAccount;
        currentSetting.defaultAccountMarket = order.defaultAccountMarket;
        currentSetting.localSettingValue = order.localSettingValue.clone();

        // savedSetting starts as an equal copy, so no change is pending right after loading, and
        // the title is reset to match.
        savedSetting = currentSetting.clone();
        updateTitle(false);
    }

    public void updateTitle(boolean pending) {
        if (pending) {
            fmTitle.setText(getString(R.string.order_entry_change));
        } else {
            fmTitle.setText(getString(R.string.order_entry));
        }
    }

    public void applySettings(com.brabetix.streaming.storage.SettingManager setting) {
        nvdrSwitch.setChecked(setting.isNVDR);
        Session session = Session.getInstance();
        // Row visibility here depends on isFirstIndexActive(), a separate session check from the
        // isFirstIndexFis() used by loadSettings.
        boolean isFisUser = session.isFirstIndexActive();
        if (isFisUser) {
            setPositionRow.setVisibility(View.GONE);
            setPositionDetailRow.setVisibility(View.GONE);
            setPositionLine.setVisibility(View.GONE);
        } else {
            setPositionRow.setVisibility(View.VISIBLE);
            setPositionDetailRow.setVisibility(View.VISIBLE);
            setPositionLine.setVisibility(View.VISIBLE);
            String autoPos = setting.defaultAutoPosition;
            editable = setting.isEnableAutoPosition;
            // The checked option is also disabled below, so tapping it again does nothing. A code
            // other than A, O or C leaves all three checks as they were.
            positionAuto.setEnabled(editable);
            positionOpen.setEnabled(true);
            positionClose.setEnabled(true);
            if ("A".equals(autoPos)) {
                positionAuto.setChecked(true);
                positionOpen.setChecked(false);
                positionClose.setChecked(false);
                positionAuto.setEnabled(false);
            } else if ("O".equals(autoPos)) {
                positionAuto.setChecked(false);
                positionOpen.setChecked(true);
                positionClose.setChecked(false);
                positionOpen.setEnabled(false);
            } else if ("C".equals(autoPos)) {
                positionAuto.setChecked(false);
                positionOpen.setChecked(false);
                positionClose.setChecked(true);
                positionClose.setEnabled(false);
            }
        }

        savePinSwitch.setChecked(setting.isSavePin);
        confirmPopUpSwitch.setChecked(setting.isConfirmationPopup);
        autoFillPriceSwitch.setChecked(setting.isAutoFillPrice);
        // Disabled first; it is re-enabled below only if the default account option is on.
        accountListSpinner.setEnabled(false);

        // The label to select is built from the session's stored account, not from the setting
        // passed in, in the same form as buildAccountOptions; e.g. 12345 and E give 12345(E). If
        // no option matches, index stays -1 and the selection is left as is.
        String defaultAccount = order.defaultAccount + "(" + order.defaultAccountMarket + ")";
        buildAccountOptions();
        if (accountAdapter != null && accountOptions != null) {
            // accountAdapter is still null during the first call from onCreateView, which runs
            // before the adapter is created.
            accountAdapter.clear();
            accountAdapter.addAll(accountOptions);
        }

        int index = -1;
        if (accountOptions != null) {
            index = accountOptions.indexOf(defaultAccount);
        }
        if (index >= 0) {
            accountListSpinner.setSelection(index);
        }

        if (setting.isEnableDefaultAccount) {
            accountListSpinner.setVisibility(View.VISIBLE);
            accountListSpinner.setEnabled(true);
        } else {
            // INVISIBLE rather than GONE keeps the spinner's space in the layout.
            accountListSpinner.setVisibility(View.INVISIBLE);
            accountListSpinner.setEnabled(false);
        }

        defaultAccountSwitch.setChecked(setting.isEnableDefaultAccount);
    }

    public void buildAccountOptions() {
        Session session = Session.getInstance();
        // futureList must hold AccountEquityInfo and indexList DerivativesAccountInfo, as the
        // casts require; a null list is skipped, so two null lists give an empty option list.
        ArrayList accountEquityInfoClones = session.futureList;
        ArrayList derivativesAccountInfoClones = session.indexList;
        accountOptions = new ArrayList();

        if (accountEquityInfoClones != null) {
            for (Object obj : accountEquityInfoClones) {
                AccountEquityInfo info = (AccountEquityInfo) obj;
                accountOptions.add(info.accountNo + "(E)");
            }
        }

        if (derivativesAccountInfoClones != null) {
            for (Object obj : derivativesAccountInfoClones) {
                DerivativesAccountInfo info = (DerivativesAccountInfo) obj;
                accountOptions.add(info.accountNo + "(D)");
            }
        }
    }

    @Override
    public void onSettingsChanged() {
        try {
            // Keeps the screen on while alwaysOnMode is set in the activity's settings.
            if (mainActivity.settings.localSettingValue.alwaysOnMode) {
                mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // The idle timer keeps running only when PIN saving is on with an option count of 1,
            // the same rule onPinSaved uses to restart it.
            if (!order.savePin || order.savePinOption.count != 1) {
                mainActivity.idleTimer.cancel();
            }
            updateTitle(false);
            // Sends the more-menu page back to its first page; any exception in this sequence is
            // printed and not rethrown.
            MoreMenuFragment fm = (MoreMenuFragment) mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId);
            if (fm != null) {
                fm.selectPage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPositionSelected(View view) {
        ((RadioGroup)view.getParent()).check(view.getId());
        switch (view.getId()) {
            case R.id.position_auto:
                savedSetting.defaultAutoPosition = "A";
                break;
            case R.id.position_open:
                savedSetting.defaultAutoPosition = "O";
                break;
            case R.id.position_close:
                savedSetting.defaultAutoPosition = "C";
                break;
        }
        refreshTitleState();
    }

    @Override
    public String getType() {
        return "ORDER_ENTRY";
    }

    @Override
    public void onCancelled() {
        // A cancelled PIN dialog means PIN saving stays off, so the switch is turned back off.
        savePinSwitch.setChecked(false);
    }

    @Override
    public void onPinSaved(String token) {
        // The PIN result is already in the session settings, so both snapshots copy it, each into
        // its own CountedItem; the PIN switch then doesn't count as a pending change.
        currentSetting.isSavePin = order.savePin;
        currentSetting.savePINOption = new CountedItem(order.savePinOption.label, order.savePinOption.count);

        savedSetting.isSavePin = order.savePin;
        savedSetting.savePINOption = new CountedItem(order.savePinOption.label, order.savePinOption.count);

        // Cancelling before starting restarts the timer from zero; any other PIN state just stops
        // it.
        if (order.savePin && order.savePinOption.count == 1) {
            mainActivity.idleTimer.cancel();
            mainActivity.idleTimer.start();
        } else {
            mainActivity.idleTimer.cancel();
        }
    }

    public void refreshTitleState() {
        // Before onVisible and after onInvisible, the title is left as it is.
        if (active) {
            updateTitle(!savedSetting.isSameSettings(currentSetting));
        }
    }

    @Override
    public void onLayoutChanged(int layoutWidth, int layoutHeight) {
        // Asks whether to save pending changes, with the lowercased page title in the message;
        // only the No listener receives the layout size.
        AlertDialog.Builder alertBox = new AlertDialog.Builder(getActivity());
        alertBox.setTitle(R.string.alert_confirm_title);
        alertBox.setMessage(getString(R.string.alert_confirm_save_change_template, getString(R.string.order_entry).toLowerCase()));
        alertBox.setPositiveButton(R.string.alert_yes, new DialogClickListener(this, 5));
        alertBox.setNegativeButton(R.string.alert_no, new NegativeButtonListener(this, layoutWidth, layoutHeight));
        alertBox.setNeutralButton(R.string.alert_cancel, new CancelDialogListener(0));
        alertBox.create().show();
    }

    @Override
    public void onInvisible() {
        // Makes refreshTitleState leave the title alone while the page is hidden.
        active = false;
    }

    @Override
    public boolean isKeepAlive() {
        // Asks to keep the page alive while the edited snapshot differs from the loaded one.
        return !savedSetting.isSameSettings(currentSetting);
    }
}

/*
 * Lets the user pick which server tier the app logs in to and set a maintenance option and three
 * checkbox-and-text pairs, all prefilled from the application object. onCreateDialog inflates the
 * layout, binds each required view or throws naming the first missing one, then attaches
 * listeners. It seeds the controls from app state and records the starting tier in both the static
 * initialTier and, through selectTier, selectedTier. While the fragment is started it is
 * registered on the EventBus and appends each LogMessageEvent to logMessage.
 */
package app.dialog5;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth2.PrivacyOptions;
import app.dca.order.DialogClickListener;
import app.listeners2.NoOpDialogListener;
import app.payoff.CheckChangeHandler;
import app.payoff.CheckedChangeHandler;
import app.payoff.FragmentCheckListener;
import app.payoff.PercentCheckListener;
import app.payoff.ValueCheckListener;
import app.ui.ClickDispatcher3;
import app.ui.SecondaryClickListener;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;

import androidx.fragment.app.DialogFragment;
import de.greenrobot.event.EventBus;
import events.LogMessageEvent;

public class OptionsDialog extends DialogFragment {
    // Tier that was active when the dialog was last opened
    public static int initialTier;

    // Internal Members
    public int selectedTier = 0;
    public String selectedName = "";

    /**
     * Assigned at the start of onCreateDialog and read there for loginState, loginOption,
     * secondaryTier and loginTier.
     */
    public StreamingApplication app;
    /**
     * selectTier indexes these four radios as 0 dev, 1 QA, 2 prod and 3 custom IP. It unchecks all
     * four before checking one.
     */
    public RadioButton devRadio;
    public RadioButton qaRadio;
    public RadioButton prodRadio;
    public RadioButton ipRadio;
    /**
     * Receives app.loginTier when that value matches none of the three named tier strings.
     */
    public EditText ipUrlInput;
    /**
     * Checked when app.loginOption equals the maintenance-test option string.
     */
    public CheckBox maintenanceCheck;
    public EditText maintenanceUsername;
    /**
     * Each checkbox pairs with the EditText declared after it. The inputs start disabled and get
     * text from loginState only when the matching flag is true.
     */
    public CheckBox itpCheck;
    public EditText itpInput;
    public CheckBox itpdCheck;
    public EditText itpdInput;
    public CheckBox mmCheck;
    public EditText mmInput;
    // HTTP exchanges that HttpLogInterceptor posts while the dialog is shown; the log button opens them
    public String logMessage = "";

    /**
     * Registration follows onStart and onStop, so log events are collected only while the fragment
     * is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop mirrors the order used in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus calls this on the main thread for each posted LogMessageEvent. Messages are joined
     * with no separator.
     */
    public void onEventMainThread(LogMessageEvent event) {
        logMessage += event.message;
    }

    // Dialog Overrides
    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast requires the application context to be a StreamingApplication, otherwise it
        // throws ClassCastException.
        this.app = (StreamingApplication)requireActivity().getApplicationContext();  // Retrieve the ctx (application)

        // Inflated with no parent because the AlertDialog hosts it. The root must be a ScrollView
        // for the cast further down.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.li_dialog_options, null, false);
        // Holds the id currently being looked up. After a break it still names the view that was
        // not found; for example, if login_dev is absent the exception reports that resource.
        int missingId;
        // View Binding; stops at the first required view that is missing
        bind: {
            missingId = R.id.bt_log;
            Button btLog = ViewBindings.findChildViewById(view, missingId);
            if (btLog == null) break bind;
            missingId = R.id.checkbox_tier_itp;
            CheckBox itpCheck = ViewBindings.findChildViewById(view, missingId);
            if (itpCheck == null) break bind;
            missingId = R.id.checkbox_tier_itpd;
            CheckBox itpdCheck = ViewBindings.findChildViewById(view, missingId);
            if (itpdCheck == null) break bind;
            missingId = R.id.checkbox_tier_mm;
            CheckBox mmCheck = ViewBindings.findChildViewById(view, missingId);
            if (mmCheck == null) break bind;
            missingId = R.id.edit_tier_itp;
            EditText itpInput = ViewBindings.findChildViewById(view, missingId);
            if (itpInput == null) break bind;
            missingId = R.id.edit_tier_itpd;
            EditText itpdInput = ViewBindings.findChildViewById(view, missingId);
            if (itpdInput == null) break bind;
            missingId = R.id.edit_tier_mm;
            EditText mmInput = ViewBindings.findChildViewById(view, missingId);
            if (mmInput == null) break bind;
            missingId = R.id.login_conn;
            TextView loginConn = ViewBindings.findChildViewById(view, missingId);
            if (loginConn == null) break bind;
            missingId = R.id.login_dev;
            RadioButton devRadio = ViewBindings.findChildViewById(view, missingId);
            if (devRadio == null) break bind;
            missingId = R.id.login_ip;
            RadioButton ipRadio = ViewBindings.findChildViewById(view, missingId);
            if (ipRadio == null) break bind;
            missingId = R.id.login_ip_url;
            EditText ipUrlInput = ViewBindings.findChildViewById(view, missingId);
            if (ipUrlInput == null) break bind;
            missingId = R.id.login_ma;
            CheckBox maintenanceCheck = ViewBindings.findChildViewById(view, missingId);
            if (maintenanceCheck == null) break bind;
            missingId = R.id.login_ma_username;
            EditText maintenanceUsername = ViewBindings.findChildViewById(view, missingId);
            if (maintenanceUsername == null) break bind;
            missingId = R.id.login_opt;
            TextView loginOpt = ViewBindings.findChildViewById(view, missingId);
            if (loginOpt == null) break bind;
            missingId = R.id.login_prod;
            RadioButton prodRadio = ViewBindings.findChildViewById(view, missingId);
            if (prodRadio == null) break bind;
            missingId = R.id.login_qa;
            RadioButton qaRadio = ViewBindings.findChildViewById(view, missingId);
            if (qaRadio == null) break bind;
            missingId = R.id.page_dialog_options;
            LinearLayout pageDialogOptions = ViewBindings.findChildViewById(view, missingId);
            if (pageDialogOptions == null) break bind;
            missingId = R.id.toggleGroup;
            LinearLayout toggleGroup = ViewBindings.findChildViewById(view, missingId);
            if (toggleGroup == null) break bind;
            // Reached only after every lookup succeeds. It throws ClassCastException if the layout
            // root is not a ScrollView.
            ScrollView viewGroup = (ScrollView)view;  // Casting the ScrollView Object

            this.devRadio = devRadio;
            this.qaRadio = qaRadio;
            this.prodRadio = prodRadio;
            this.ipRadio = ipRadio;
            this.ipUrlInput = ipUrlInput;
            this.maintenanceCheck = maintenanceCheck;
            this.maintenanceUsername = maintenanceUsername;
            this.itpCheck = itpCheck;
            this.itpInput = itpInput;
            this.itpdCheck = itpdCheck;
            this.itpdInput = itpdInput;
            this.mmCheck = mmCheck;
            this.mmInput = mmInput;

            // One listener instance serves all four tier radios.
            ClickDispatcher3 secondaryClickListener  = new ClickDispatcher3(this, 17);
            devRadio.setOnClickListener(secondaryClickListener);
            qaRadio.setOnClickListener(secondaryClickListener);
            prodRadio.setOnClickListener(secondaryClickListener);
            ipRadio.setOnClickListener(secondaryClickListener);
            // The IP radio also gets a check-change listener on top of the shared click listener.
            ipRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
            maintenanceCheck.setOnCheckedChangeListener(new PercentCheckListener(this, 1));
            itpCheck.setOnCheckedChangeListener(new ValueCheckListener(this, 1));
            itpdCheck.setOnCheckedChangeListener(new CheckChangeHandler(this, 2));
            mmCheck.setOnCheckedChangeListener(new FragmentCheckListener(this, 1));
            btLog.setOnClickListener(new SecondaryClickListener(this, 14));

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // All five inputs start disabled. The listeners above are already attached, so any
            // setChecked below that changes a box's state fires its listener.
            this.ipUrlInput.setEnabled(false);
            this.maintenanceUsername.setEnabled(false);
            this.itpInput.setEnabled(false);
            this.itpdInput.setEnabled(false);
            this.mmInput.setEnabled(false);
            // loginState is read without a null check, so it must be set on the application before
            // the dialog opens.
            PrivacyOptions privacyOptions = app.loginState;

            if (privacyOptions.smsOptIn) {
                this.mmInput.setText(privacyOptions.smsText);
            }
            // Each input's text is copied only when its flag is true. Otherwise the input keeps
            // the text its layout defines.
            itpCheck.setChecked(privacyOptions.marketingOptIn);
            if (privacyOptions.marketingOptIn) {
                this.itpInput.setText(privacyOptions.marketingText);
            }
            this.itpdCheck.setChecked(privacyOptions.emailOptIn);
            if (privacyOptions.emailOptIn) {
                this.itpdInput.setText(privacyOptions.emailText);
            }
            this.mmCheck.setChecked(privacyOptions.smsOptIn);
            if (privacyOptions.smsOptIn) {
                this.mmInput.setText(privacyOptions.smsText);
            }

            String loginOption = this.getString(R.string.login_option_maintenance_test);
            String optionValue = app.loginOption;

            // Because the comparison is loginOption.equals(optionValue), a null app.loginOption
            // leaves the box unchecked instead of throwing.
            maintenanceCheck.setChecked(loginOption.equals(optionValue));
            String secondaryTier = app.secondaryTier;

            // A null secondaryTier becomes an empty username field.
            if (secondaryTier != null) {
                maintenanceUsername.setText(secondaryTier);
            }else{
                maintenanceUsername.setText("");
            }

            // Maps loginTier to an index by comparing it with the three tier strings. A value
            // equal to the QA string gives 1. Any other value, including null, gives 3 and is
            // copied into ipUrlInput.
            String tierValue = app.loginTier;
            int tier = 0;
            String devString = this.getString(R.string.login_option_dev_tier);

            if (devString.equals(tierValue)) {
                tier = 0;
            } else if (getString(R.string.login_option_qa_tier).equals(tierValue)) {
                tier = 1;
            } else if (getString(R.string.login_option_prod_tier).equals(tierValue)) {
                tier = 2;
            } else {
                ipUrlInput.setText(tierValue);
                tier = 3;
            }

            // Set before selectTier, so both fields hold the tier loaded from app state.
            initialTier = tier;
            selectTier(tier);

            // Save hands this fragment to a DialogClickListener. Cancel gets a listener built with
            // no fragment reference.
            DialogClickListener positiveButtonListener = new DialogClickListener(this, 3);
            builder.setView(viewGroup)
                    .setPositiveButton(R.string.login_option_save, positiveButtonListener)
                    .setNegativeButton(R.string.login_option_cancel, new NoOpDialogListener(1));

            return builder.create();
        }
        // Reached only when a lookup broke out of the block. getResourceName turns the id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Functional Methods
    public final void selectTier(int tier) {
        // Requires the radios bound by onCreateDialog. A tier outside 0 to 3 leaves all four
        // unchecked while selectedTier still holds that value.
        selectedTier = tier;
        devRadio.setChecked(false);
        qaRadio.setChecked(false);
        prodRadio.setChecked(false);
        ipRadio.setChecked(false);
        switch (selectedTier) {
            case 0:
                devRadio.setChecked(true);
                break;
            case 1:
                qaRadio.setChecked(true);
                break;
            case 2:
                prodRadio.setChecked(true);
                break;
            case 3:
                ipRadio.setChecked(true);
                break;
        }
    }
}

/*
 * Dispatches dialog button clicks by action id. Each instance keeps a target and an id, and
 * onClick casts the target to the type that id expects. Id 0 stores a before/after operator, 1
 * runs the splash activity's background path, 2 re-enables a submit button, and any other id turns
 * off PIN saving before the PIN change starts.
 */
package app.ui;

import android.content.DialogInterface;

import app.account4.CountedItem;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.format.ConditionFormatter;
import app.listeners2.SplashErrorHandler;
import app.session2.Session;
import app.session2.SettingManager;
import app.settings.SecuritySettingsPage;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Builds an action-0 listener for the criteria edit fragment.
     */
    public DialogClickListener(CriteriaEditFragment fragment, String[] formats) {
        this.action = 0;
        this.target = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                CriteriaEditFragment fragment = (CriteriaEditFragment) target;
                String selected;
                String[] formats = ConditionFormatter.BEFORE_AFTER;
                selected = formats[which];
                // which indexes the shared BEFORE_AFTER list. Entry 0 maps to LE, entry 1 to GE,
                // and any other entry to LE. The chosen label is also shown in the date field.
                String op = formats[0].equals(selected) ? "LE" : formats[1].equals(selected) ? "GE" : "LE";
                fragment.operator = op;
                fragment.dateDialog.setText(selected);
                break;
            }
            case 1: {
                SplashErrorHandler handler = (SplashErrorHandler) target;
                handler.activity.runInBackground();
                break;
            }
            case 2: {
                BuySellDerivFragment fragment = (BuySellDerivFragment) target;
                fragment.setViewEnabled(fragment.submitBtn, true);
                break;
            }
            default: {
                SecuritySettingsPage page = (SecuritySettingsPage) target;
                SettingManager settings = Session.getInstance().settings;
                settings.savePin = false;
                // The saved PIN flag is cleared and its option reset to an empty item with count 0
                // before the change-PIN flow starts.
                settings.savePinOption = new CountedItem("", 0);
                page.changePin();
                break;
            }
        }
    }
}

// Helper that the code names under this library package but that the served Firebase does not have (it sits here
// because the code names it here and uses app classes): the conditional-order screen's choice of a condition from
// its picker; kind 4 sets the order's price type (only a limit price leaves the price field open), kind 5 the
// order's validity condition, kind 6 a condition row's trigger-price type. Kind 11 is
// the end of TokenDialog's messaging-token request: the token is shown in the dialog. Kind 3 is the web page's
// logout, confirmed in LogoutDialogFragment: as the page menu's logout, back to the splash screen and to login.
// Kind 10 is the DCA back test's type tab (monthly / weekly): a chosen type shows the period tabs, which are read
// only when the test is run. As a Runnable, kind 4 runs a start-up task on its runner
// (app/bootstrap/DispatchRunnable.kt, kind 0).
package com.google.firebase.perf.config;

import app.condition.ConditionPlaceOrderFragment;
import app.dialog5.TokenDialog;
import app.ui.ActionHandler;
import app.condition.ConditionRow;
import app.ui2.TabPair;
import com.brabetix.streaming.view.WireFrameTab;
import order.condition.ConditionDialog;
import order.condition.TriggerCondition;
import logout.LogoutDialogFragment;

import android.content.Intent;

import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.WebAppBridge;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class a_2 implements ConditionDialog.OnConditionSelectedListener, OnCompleteListener<String>, LogoutDialogFragment.LogoutListener,
        WireFrameTab.OnTabSelectedListener, Runnable {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onConditionSelected(TriggerCondition condition) {
        switch (kind) {
            case 4: {
                ConditionPlaceOrderFragment fragment = (ConditionPlaceOrderFragment) owner;
                fragment.orderState.priceCondition = condition;
                fragment.textPriceType.setText(condition.label);
                fragment.editPrice.setText("");
                fragment.editPrice.setEnabled("limit".equalsIgnoreCase(condition.key));
                break;
            }
            case 5: {
                ConditionPlaceOrderFragment fragment = (ConditionPlaceOrderFragment) owner;
                fragment.orderState.timeCondition = condition;
                fragment.textValidTilCond.setText(condition.label);
                break;
            }
            case 6: {
                // As refreshDateLabel: the type goes to selectedDate and its label to the hint,
                // then the input hint is rebuilt.
                ConditionRow row = (ConditionRow) owner;
                row.selectedDate = condition;
                row.hintText.setText(condition.label);
                row.updateInputHint();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLogout() {
        if (kind == 3) {
            WebAppBridge bridge = (WebAppBridge) owner;
            AppConfig.logoutRequested = true;
            Intent intent = new Intent(bridge.fragmentActivity, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SHOW_LOGOUT_MSG", true);
            intent.putExtra("TO_LOGIN", true);
            bridge.fragmentActivity.startActivity(intent);
        }
    }

    @Override
    public void onTabSelected(int position) {
        if (kind == 10) {
            ((TabPair) owner).secondTab.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed request leaves the token text as it was.
        if (kind == 11 && task.isSuccessful()) {
            TokenDialog dialog = (TokenDialog) ((ActionHandler) owner).owner;
            dialog.token.setText(task.getResult());
        }
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((app.bootstrap.StartupTask) owner).run();
        }
    }
}

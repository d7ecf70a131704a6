package com.brabetix.streaming.mymenu.dca.util.dialog;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.brabetix.streaming.mymenu.dca.model.DCAPlaceOrderRequest;
import com.brabetix.streaming.mymenu.dca.model.PlaceOrderCountRequest;
import com.brabetix.streaming.mymenu.dca.model.PlaceOrderSymbol;
import com.brabetix.streaming.mymenu.dca.util.DcaUtil;
import com.brabetix.streaming.user.UserSession;

import java.util.ArrayList;

/**
 * Confirm: sends the order (the active account, the PIN typed, the symbols with their amounts and
 * the counted schedule) and shows a progress dialog until the reply. The submit button stays off
 * until the place-order tab hears the result.
 */
public class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {
    private final ConfirmDialog confirmDialog;
    private final EditText pin;
    private final ArrayList<PlaceOrderSymbol> symbols;
    private final PlaceOrderCountRequest schedule;
    private final Button submitButton;

    public ConfirmDialogPositiveListener(ConfirmDialog confirmDialog, EditText pin, ArrayList<PlaceOrderSymbol> symbols,
                                         PlaceOrderCountRequest schedule, Button submitButton) {
        this.confirmDialog = confirmDialog;
        this.pin = pin;
        this.symbols = symbols;
        this.schedule = schedule;
        this.submitButton = submitButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserSession session = UserSession.getInstance();
        DCAPlaceOrderRequest body = new DCAPlaceOrderRequest();
        body.accountNumber = session.getActiveAccount().accountNo;
        body.pin = pin.getText().toString().trim();
        body.nvdr = session.settingManager.isNvdr;
        body.symbolList = symbols;
        body.dcaType = schedule.getDcaType();
        body.date = schedule.getDate();
        body.duration = schedule.getDuration();
        body.session = schedule.getSession();
        submitButton.setEnabled(false);
        dialog.dismiss();
        DcaUtil.getInstance().showProgress(confirmDialog.activity, "Place Order ", "Processing...");
        confirmDialog.presenter.submit(body);
    }
}

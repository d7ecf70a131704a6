package com.brabetix.streaming.mymenu.dca.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brabetix.streaming.util.AmountFormatter;

/**
 * Keeps an amount field grouped with commas as it is typed ("12500" shows "12,500") and tells the
 * listener after each change. Text that is not a whole number is left as typed.
 */
public class AmountTextWatcher implements TextWatcher {

    public interface Listener {
        void onAmountChanged();
    }

    private final EditText field;
    private final Listener listener;
    private boolean formatting;

    public AmountTextWatcher(EditText field, Listener listener) {
        this.field = field;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().trim().replaceAll(",", "");
        if (digits.matches("\\d{1,9}")) {
            String grouped = AmountFormatter.format(Integer.parseInt(digits));
            if (!grouped.equals(s.toString())) {
                formatting = true;
                field.setText(grouped);
                field.setSelection(grouped.length());
                formatting = false;
            }
        }
        listener.onAmountChanged();
    }
}

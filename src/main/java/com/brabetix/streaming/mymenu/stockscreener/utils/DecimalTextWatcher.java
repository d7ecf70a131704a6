package com.brabetix.streaming.mymenu.stockscreener.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the whole-number digits of a typed decimal (commas, sign and decimals not counted) at no
 * more than 10, by deleting the character just typed, as the newer criteria editor does.
 */
public final class DecimalTextWatcher implements TextWatcher {
    public final EditText editText;
    private String previousText = "";
    private int cursorPosition;

    public DecimalTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        cursorPosition = start;
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String before = wholeDigits(previousText);
        String now = wholeDigits(s.toString());
        if (before.length() != now.length() && now.length() > 10) {
            // Detached around the delete, so the delete does not come back here.
            editText.removeTextChangedListener(this);
            s.delete(cursorPosition, cursorPosition + 1);
            editText.addTextChangedListener(this);
        }
    }

    private static String wholeDigits(String text) {
        String digits = text.replace(",", "");
        if (digits.contains(".")) {
            digits = digits.substring(0, digits.indexOf('.'));
        }
        return digits.startsWith("-") ? digits.substring(1) : digits;
    }
}

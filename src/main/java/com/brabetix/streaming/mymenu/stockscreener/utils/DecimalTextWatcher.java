package com.brabetix.streaming.mymenu.stockscreener.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the whole-number digits of a typed decimal (commas, sign and decimals not counted) at no
 * more than 10, by deleting the characters just typed, as the newer criteria editor does.
 */
public final class DecimalTextWatcher implements TextWatcher {
    public final EditText editText;
    private String previousText = "";
    private int cursorPosition;
    private int insertedCount;

    public DecimalTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        cursorPosition = start;
        insertedCount = after;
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
            // Removes inserted characters, from the end of the inserted text back, until at most 10 remain.
            for (int end = cursorPosition + insertedCount; end > cursorPosition && wholeDigits(s.toString()).length() > 10; end--) {
                s.delete(end - 1, end);
            }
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

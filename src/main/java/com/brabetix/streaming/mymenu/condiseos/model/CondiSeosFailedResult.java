package com.brabetix.streaming.mymenu.condiseos.model;

import android.view.View;

/**
 * A place-order form check that failed: the message to show and the input to bring into view,
 * which may be null.
 */
public class CondiSeosFailedResult {
    private final String message;
    private final View view;

    public CondiSeosFailedResult(String message, View view) {
        this.message = message;
        this.view = view;
    }

    public String getMessage() {
        return message;
    }

    public View getView() {
        return view;
    }
}

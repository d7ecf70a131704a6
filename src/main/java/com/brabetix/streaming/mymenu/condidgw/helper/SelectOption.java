package com.brabetix.streaming.mymenu.condidgw.helper;

import form.Option;

/**
 * One choice of the older form's lists: code is the value sent to the server, label the text shown.
 * A null code is the "nothing chosen" placeholder.
 */
public class SelectOption extends Option {
    public final String code;

    public SelectOption(String code, String label) {
        super(code, label);
        this.code = code;
    }
}

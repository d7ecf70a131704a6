/*
 * Two-shape result tagged by type. Type 1 carries a text string; type 2 carries a
 * TwoFaRegisterData command with a confirmed flag. Check type before reading the other fields,
 * since those not set by the chosen constructor stay null or false.
 */
package com.brabetix.streaming.twofa.model;

public final class TaggedResult {

    public final int type;
    public String text;
    public app.twofa.data.TwoFaRegisterData command;
    public boolean confirmed;

    public TaggedResult(app.twofa.data.TwoFaRegisterData command, boolean confirmed) {
        this.type = 2;
        this.command = command;
        this.confirmed = confirmed;
    }

    public TaggedResult(String text) {
        this.type = 1;
        this.text = text;
    }
}

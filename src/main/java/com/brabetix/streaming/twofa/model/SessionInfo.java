package com.brabetix.streaming.twofa.model;

import com.brabetix.streaming.storage.SavedCredential;

/**
 * Plain mutable holder. All fields are public and stay null until assigned.
 */
public final class SessionInfo {

    public SavedCredential credential;
    public String detail;
    public String label;
    public String note;

    public SessionInfo() {
    }

    /** One row of the older account list: the saved credential, broker name, username and logo path. */
    public SessionInfo(SavedCredential credential, String label, String detail, String note) {
        this.credential = credential;
        this.label = label;
        this.detail = detail;
        this.note = note;
    }
}

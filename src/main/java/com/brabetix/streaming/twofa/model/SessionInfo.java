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
}

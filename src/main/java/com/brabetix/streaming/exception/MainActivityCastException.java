/*
 * Checked exception carrying no message or cause, so throwers must catch or declare it.
 */
package com.brabetix.streaming.exception;

public class MainActivityCastException extends Exception {
    public MainActivityCastException() {
    }
}

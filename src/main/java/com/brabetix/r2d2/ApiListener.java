package com.brabetix.r2d2;

/** Told the server's own error message for a request of the screen. */
public interface ApiListener {
    void showError(String message);
}

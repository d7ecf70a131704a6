/*
 * Immutable pair of a CheckStatus and a message; the one-argument constructor sets the state to
 * NONE.
 */
package com.brabetix.streaming.moremenu.model;

public final class ValidationResult {
    public final CheckStatus state;
    public final String message;

    public ValidationResult(CheckStatus state, String message) {
        this.state = state;
        this.message = message;
    }

    public ValidationResult(String message) {
        this.state = CheckStatus.NONE;
        this.message = message;
    }
}

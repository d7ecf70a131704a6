/*
 * Three-state check outcome with display colors given as hex strings. fromBoolean maps true to
 * PASS and false to FAIL, never to NONE.
 */
package com.brabetix.streaming.moremenu.model;

public enum CheckStatus {
    NONE,
    PASS,
    FAIL;

    public static CheckStatus fromBoolean(boolean condition) {
        return condition ? PASS : FAIL;
    }

    /**
     * Unlike getColor, this method gives FAIL the same color as NONE, so only PASS stands out.
     */
    public String getColor1() {
        switch (this) {
            case PASS:
                return "#64bd63";
            case FAIL:
            case NONE:
            default:
                return "#929292";
        }
    }

    public String getColor() {
        switch (this) {
            case PASS:
                return "#64bd63";
            case FAIL:
                return "#ff2323";
            case NONE:
            default:
                return "#929292";
        }
    }
}

/*
 * Describes one navigation target: activity class, intent flags and request code. Constructors
 * taking a class set request code 0, the one-argument form adds single-top and previous-is-top
 * flags, and the no-argument form leaves every field null.
 */
package com.brabetix.streaming.util;

import android.content.Intent;

public final class IntentTarget {
    public Integer flags;
    public Class activityClass;
    public Integer requestCode;

    public IntentTarget(){
    }
    public IntentTarget(Class activityClass) {
        this(activityClass, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
    }

    public IntentTarget(Class activityClass,Integer flags) {
        this.flags = flags;
        this.activityClass = activityClass;
        this.requestCode = 0;
    }
}

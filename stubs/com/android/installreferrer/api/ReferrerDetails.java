/*
 * Stand-in for the Play Install Referrer library's ReferrerDetails (not served by the registries
 * reached here): the referrer bundle that the install-referrer client returns, under the field
 * name the app's code reads.
 */
package com.android.installreferrer.api;

import android.os.Bundle;

public final class ReferrerDetails {
    public final Bundle a;

    public ReferrerDetails(Bundle bundle) {
        this.a = bundle;
    }
}

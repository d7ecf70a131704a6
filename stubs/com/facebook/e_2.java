// Stand-in for a flag of the Facebook SDK's core class under its shrunk name: p is the SDK feature flag that the
// feature check carried by app.alert.EventContextLoader (kind 3) turns on; which of the served FacebookSdk's flags
// it is can't be told from the code, so it is kept here.
package com.facebook;

public final class e_2 {
    public static boolean p;

    private e_2() {}
}

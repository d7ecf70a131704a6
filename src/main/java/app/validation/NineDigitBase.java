/*
 * Abstract g_2 base that calls super(0) and fixes e() at 9; e() is final here, so subclasses
 * cannot change it.
 */
package app.validation;

import androidx.datastore.preferences.protobuf.g_2;

public abstract class NineDigitBase extends g_2 {
    @Override
    public final int e() {
        return 9;
    }
    public NineDigitBase() {
        super(0);
    }
}

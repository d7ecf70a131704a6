package app.twofa.data;

import java.io.Serializable;

/**
 * How the phone-number screen opens: mode 1 changes the number given (telNo), with skipAllowed
 * telling whether the change may go through the skip path; the empty form (mode 0) adds a number.
 */
public final class EditTelNoData implements Serializable {
    public final int mode;
    public final String telNo;
    public final boolean skipAllowed;

    public EditTelNoData() {
        this.mode = 0;
        this.telNo = null;
        this.skipAllowed = false;
    }

    public EditTelNoData(String telNo, boolean skipAllowed) {
        this.mode = 1;
        this.telNo = telNo;
        this.skipAllowed = skipAllowed;
    }
}

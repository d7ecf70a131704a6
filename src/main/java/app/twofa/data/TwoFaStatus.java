package app.twofa.data;

import com.brabetix.streaming.twofa.enums.TelNoAction;

import java.io.Serializable;

/**
 * Why the migration screens open: to confirm the phone number already held (MIGRATION) or to add
 * one (ADD_TEL_NO). Travels inside TwoFaData.
 */
public final class TwoFaStatus implements Serializable {
    public final TelNoAction action;

    public TwoFaStatus(TelNoAction action) {
        this.action = action;
    }
}

// Stand-in for a shrunk two-value holder that the code names under this library package (the served Firebase
// has no such class): the confirm action of DeleteDeviceDialog, d the AddDeviceFragment that goes on to OTP
// verification and e the device's TwoFaRegisterData (app/device/DialogClickListener sets it,
// app/ui/ActionClickListener6 reads it).
package com.google.firebase.remoteconfig.internal;

public final class f_2 {
    public final Object d;
    public final Object e;

    public f_2(Object d, Object e) {
        this.d = d;
        this.e = e;
    }
}

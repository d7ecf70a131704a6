// Stand-in for a shrunk two-value holder that the code names under this library package (the served Firebase
// has no such class): the confirm action of DeleteDeviceDialog, the AddDeviceFragment that goes on to OTP
// verification and the device's TwoFaRegisterData (app/device/DialogClickListener sets it,
// app/ui/ActionClickListener6 reads it).
package com.google.firebase.remoteconfig.internal;

public final class DeleteDeviceAction {
    public final Object fragment;
    public final Object registerData;

    public DeleteDeviceAction(Object fragment, Object registerData) {
        this.fragment = fragment;
        this.registerData = registerData;
    }
}

/*
 * Stand-in for the Play Install Referrer library's client (not served by the registries reached
 * here): there is no Play Store to ask, so getInstallReferrer reports the service as unavailable.
 */
package com.android.installreferrer.api;

import android.os.RemoteException;

public abstract class InstallReferrerClient {

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new RemoteException("Install referrer service not available");
    }

    public void endConnection() {
    }
}

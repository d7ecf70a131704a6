/*
 * Carries a one-byte service id and a set of parameters, exposing the id through ServiceIdHolder.
 */
package app.message;

import java.util.HashSet;

public final class RegisterService implements ServiceIdHolder {
    public byte serviceId;
    public final HashSet parameters = new HashSet<>();

    @Override
    public final Byte getServiceId() {
        // Boxes the primitive field on each call, so the result is never null.
        return new Byte(serviceId);
    }

    @Override
    public final String toString() {
        return "RegisterService{serviceID=" + (int) this.serviceId + ", parameters=" + this.parameters + "}";
    }
}

/*
 * Mutable record of one status event: topic, type byte and payload.
 */
package app.message;

import app.status.StatusValue;

public final class ServiceEntry {
    public StatusValue payload;
    public String topic;
    public byte type;

	public ServiceEntry() {
	}
}

package com.brabetix.streaming.twofa.data;

import java.io.Serializable;

/**
 * One device registered for 2FA, as listed when the device limit is reached.
 */
public final class DeviceData implements Serializable {
}

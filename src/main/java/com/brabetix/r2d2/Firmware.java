package com.brabetix.r2d2;

import app.trading.RequestType;

import java.util.HashMap;

/**
 * The legacy client's settings for one login. LoginActivity fills it and hands it to
 * R2d2Client.applyFirmware; ClientContext holds it until restoreFactorySettings. primary says
 * which URL table the push/pull engine is on (PushPullManagerImpl flips it).
 */
public class Firmware {
    public String name;
    public int version;
    public String checksum;
    /** Seconds between the engine's user checks. */
    public int timeout;
    public String brokerId;
    public String token;
    public String userId;
    public boolean primary = true;
    public final HashMap<RequestType, String> primaryUrls = new HashMap<RequestType, String>();
    public final HashMap<RequestType, String> secondaryUrls = new HashMap<RequestType, String>();

    public String buildUrl(boolean primary, RequestType type) {
        return primary ? this.primaryUrls.get(type) : this.secondaryUrls.get(type);
    }
}

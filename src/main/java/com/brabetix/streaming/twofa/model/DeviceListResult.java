package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Only a wrapper; the actual data sits one level deeper, in DeviceListInfo.
 */
public class DeviceListResult {

    @b_2("info") private DeviceListInfo info;

    public final DeviceListInfo getInfo() {
        return info;
    }
}

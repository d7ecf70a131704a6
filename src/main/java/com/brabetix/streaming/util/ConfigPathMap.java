package com.brabetix.streaming.util;

import java.util.HashMap;

/**
 * Path placeholders ("{brokerId}" ...) and their values, for SessionUtils.replacePlaceholders.
 */
public final class ConfigPathMap extends HashMap<String, String> {
}

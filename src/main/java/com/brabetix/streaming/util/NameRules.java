package com.brabetix.streaming.util;

/**
 * The shared endpoint helper for requests common to every account type
 * (ApiRequestFactory.commonEndpoints); it holds no state.
 */
public final class NameRules {
}

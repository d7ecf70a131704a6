package com.brabetix.streaming.util;

/**
 * The shared endpoint helper for requests common to every account type
 * (ApiRequestFactory.commonEndpoints); it holds no state.
 */
public final class NameRules {
    /**
     * The special characters a watch-list name may hold besides letters and digits, one a string;
     * the same set the password rules list as special characters.
     */
    public static final String[] allowedCharacters = {" ", "!", "\"", "#", "$", "%", "&", "'", "(", ")", "*", "+", ",",
            "-", ".", "/", ":", ";", "<", "=", ">", "?", "@", "[", "\\", "]", "^", "_", "`", "{", "|", "}", "~"};
}

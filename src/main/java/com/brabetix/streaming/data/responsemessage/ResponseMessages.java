package com.brabetix.streaming.data.responsemessage;

/**
 * Messages a sign-on error can carry (LoginErrorDetail): a forced password or PIN change, and a
 * reason the account cannot be used.
 */
public final class ResponseMessages {

    private ResponseMessages() {
    }

    public static class ForceChangeMessage {
    }

    public static class CantUseMessage {
    }
}

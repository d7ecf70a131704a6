/*
 * Verification session type with no fields of its own beyond VerificationSession.
 */
package com.brabetix.streaming.twofa.model;

public final class VerifyLoginResponse extends VerificationSession {

}

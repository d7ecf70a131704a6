/*
 * Plain holder that pairs each of three opt-in flags with its text.
 */
package app.auth2;

public final class PrivacyOptions {
    public boolean marketingOptIn;
    public String marketingText;
    public boolean emailOptIn;
    public String emailText;
    public boolean smsOptIn;
    public String smsText;
}

package auth.totp;

import java.util.concurrent.TimeUnit;

/**
 * Immutable Configuration POJO used when creating a new {@link GoogleAuthenticator} instance.
 *
 */
public final class GoogleAuthenticatorConfig {

	/**
	 * Size, in milliseconds, of the time step.
	 */
	public final long timeStepSizeInMillis = TimeUnit.SECONDS.toMillis(30);

	/**
	 * This holds 1,000,000 (10 to the 6th power), not a digit count.
	 */
	public final int codeDigits = (int)Math.pow(10, 6);
	/**
	 * The configured {@link KeyEncoding}.
	 */
	public final KeyEncoding keyEncoding = KeyEncoding.BASE32;

	/**
	 * Defaults to HMAC-SHA1.
	 */
	public final HmacAlgorithm RecommendedRandomAlgorithms = HmacAlgorithm.HmacSHA1;

}

/*
 * Holds a GoogleAuthenticatorConfig, either the one passed in or a default one, next to a shared
 * logger. Each constructor first builds an AztecBarcodeWriter from two system properties, which
 * fall back to "SHA1PRNG" and "SUN" when unset.
 */
package auth.totp;

import app.barcode.AztecBarcodeWriter;

import java.util.logging.Logger;

public final class GoogleAuthenticator {

	static public final Logger LOG = Logger.getLogger(GoogleAuthenticator.class.getName());
	public final GoogleAuthenticatorConfig config;

	static {
		Math.pow(10, 8);
	}

	public GoogleAuthenticator(GoogleAuthenticatorConfig config) {
		new AztecBarcodeWriter(System.getProperty("com.example.googleauth.rng.algorithm", "SHA1PRNG"),
				System.getProperty("com.example.googleauth.rng.algorithmProvider", "SUN"));
		this.config = config;
	}

	public GoogleAuthenticator() {
		new AztecBarcodeWriter(System.getProperty("com.example.googleauth.rng.algorithm", "SHA1PRNG"),
				System.getProperty("com.example.googleauth.rng.algorithmProvider", "SUN"));
		this.config = new GoogleAuthenticatorConfig();
	}
}

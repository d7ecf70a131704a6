package app.account5;

import java.io.Serializable;

/**
 * The session's quote cache slot. The session only clears it and copies it between sessions.
 */
public final class QuoteCache implements Serializable {
}

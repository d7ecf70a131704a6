package core.error;

/**
 * Fatal error, non recoverable.
 */
final public class FatalError extends Error {
	/**
	 * This extends Error, so handlers that catch Exception do not catch it.
	 */
	public FatalError(String msg ) {
		super(msg );
	}
}

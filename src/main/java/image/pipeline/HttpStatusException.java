package image.pipeline;

import java.io.IOException;

/**
 * An {@link IOException} whose message includes a status code.
 */
public final class HttpStatusException extends IOException {
	private static final long serialVersionUID = 1L;
	public HttpStatusException(String status, int statusCode, IOException e) {
		// Example: ("Not Found", 404, e) gives the message "Not Found, status code: 404".
		super(status + ", status code: " + statusCode, e);
	}
}

package app.api;

/**
 * Status code and raw body of one HTTP exchange; statusCode -1 marks a transport failure, with
 * the exception message as body.
 */
public final class ApiResponse {
    public int statusCode;
    public Object body;

    public final boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }
}

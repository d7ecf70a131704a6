package app.retry;

import com.brabetix.streaming.util.ApiRequest;

// ApiRequest provider — used by RetryingExecutor to build the request for each attempt.

public interface RequestSource {
    /**
     * Called once per attempt, so it may return a fresh request for each retry.
     */
    ApiRequest getRequest(); // returns the request to send on this attempt
}

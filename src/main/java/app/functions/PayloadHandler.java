package app.functions;

import app.result.ResultPayload;

/** Takes a result's payload. */
public interface PayloadHandler {
    void invoke(ResultPayload payload);
}

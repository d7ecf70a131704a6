package app.result;

/** The payload a result listener is handed. */
public interface ResultPayload {
}

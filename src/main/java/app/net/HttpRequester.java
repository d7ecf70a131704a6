package app.net;

import app.result.RequestResult;
import java.util.EnumMap;

public interface HttpRequester {
    /**
     * queryParams is a raw EnumMap, so key and value types are unchecked.
     */
    RequestResult send(String url, RequestType method, EnumMap queryParams);
}

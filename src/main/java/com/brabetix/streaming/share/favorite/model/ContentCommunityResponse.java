package com.brabetix.streaming.share.favorite.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of the community content service for a scanned id: result "T" with the shared
 * symbols, or an error message.
 */
public class ContentCommunityResponse {
    private String result;
    private String errorMessage;
    private List<String> symbols = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getSymbols() {
        return symbols;
    }
}

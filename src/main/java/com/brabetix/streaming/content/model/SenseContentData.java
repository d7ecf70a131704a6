package com.brabetix.streaming.content.model;

/**
 * Which sense content to fetch: the symbol, the content id and the source id that
 * RequestFactory.create puts into the sense detail request.
 */
public class SenseContentData {
    public String symbol;
    public String contentId;
    public String sourceId;
}

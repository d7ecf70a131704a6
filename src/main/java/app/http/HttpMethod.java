/*
 * Names five HTTP request methods as enum constants.
 */
package app.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH
}

/*
 * Lists six request kinds; the constants carry no data or methods.
 */
package app.trading;

public enum RequestType {
    MM_HOST,
    USER_CHECK,
    GEN_KEY,
    BINARY_DATA_PROVIDER,
    STRING_DATA_PROVIDER,
    ORDER_PUSH_PROVIDER,
}

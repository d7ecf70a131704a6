/*
 * Declares four constants in ordinal order: DEV, QA, PROD, OTHER.
 */
package app.dialog5;

public enum ServerTier {
    DEV,
    QA,
    PROD,
    OTHER;

}

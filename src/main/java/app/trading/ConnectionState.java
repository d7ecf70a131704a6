/*
 * Lists four connection states, PUSH, PULL, SWITCHING and DISCONNECTED. The constants carry no
 * data or behaviour.
 */
package app.trading;

public enum ConnectionState {
    PUSH,
    PULL,
    SWITCHING,
    DISCONNECTED
}

/*
 * Lets callers read a service id as a boxed Byte.
 */
package app.message;

public interface ServiceIdHolder {
    Byte getServiceId();
}

// Stand-in for the data-transport Transformer (Google's datatransport is not served): turns one value into the
// form that is handed on.
package app.transport;

public interface Transformer {
    Object apply(Object value);
}

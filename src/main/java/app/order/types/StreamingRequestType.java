/*
 * Streaming request kinds whose getValue string equals the constant's name; for example,
 * TDX_ACC_REQUEST gives "TDX_ACC_REQUEST".
 */
package app.order.types;

public enum StreamingRequestType {
    STREAMING("STREAMING"),
    DCA("DCA"),
    CONDY("CONDY"),
    DGWCONDY("DGWCONDY"),
    TDX_ACC_REQUEST("TDX_ACC_REQUEST");

    private final String value;

    StreamingRequestType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

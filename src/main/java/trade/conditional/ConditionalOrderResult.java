package trade.conditional;

import w7.b_2;

/**
 * Only message can be read back here; status has a setter but no getter.
 */
public class ConditionalOrderResult {

    @b_2("status")
    private String status;
    @b_2("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}

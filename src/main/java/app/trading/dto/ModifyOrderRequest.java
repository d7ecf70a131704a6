package app.trading.dto;

import app.serial.FieldKey;

public class ModifyOrderRequest {
    @FieldKey("bypassWarning")
    private boolean bypassWarning;
    @FieldKey("newPrice")
    private Double newPrice;
    @FieldKey("newVolume")
    private Long newVolume;
    @FieldKey("pin")
    private String pin;
    @FieldKey("extOrderNo")
    private String extOrderNo;
    @FieldKey("tradeDate")
    private String tradeDate;

    /**
     * Copies the input's values as they are; boxed newPrice and newVolume stay null when the input
     * leaves them null.
     */
    public ModifyOrderRequest(ModifyOrderInput input) {
        this.bypassWarning = input.bypassWarning;
        this.newPrice = input.newPrice;
        this.newVolume = input.newVolume;
        this.pin = input.pin;
        this.extOrderNo = input.extOrderNo;
        this.tradeDate = input.tradeDate;
    }
}

package com.brabetix.streaming.data.model.dv;

@SuppressWarnings("unused")
public class Option {

    @w7.b_2("value")
    private String value;

    @w7.b_2("display")
    private String display;

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}

package com.brabetix.streaming.mymenu;

import static org.junit.Assert.assertEquals;

import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosPlaceOrderModel;

import org.junit.Test;

/** The confirmation of an equity conditional order shows price x volume for a limit order only. */
public class CondiSeosTotalPriceTest {

    private static CondiSeosPlaceOrderModel order(String priceType, String price, String volume) {
        CondiSeosPlaceOrderModel model = new CondiSeosPlaceOrderModel();
        model.setPriceType(priceType);
        model.setPrice(price);
        model.setVolume(volume);
        return model;
    }

    @Test
    public void limitOrderTotalIsPriceTimesTypedVolume() {
        assertEquals("250.00 baht", order("limit", "2.5", "100").getTotalPrice());
    }

    @Test
    public void marketOrderOrUnreadableNumbersHaveNoTotal() {
        assertEquals("N/A", order("MP-MTL", "2.5", "1000").getTotalPrice());
        assertEquals("N/A", order("Limit", "abc", "1000").getTotalPrice());
    }
}

package app.subscription;

import app.status.RequestItem;

import request.ServiceRequest;

/**
 * Subscribes the market summary's charts, realtime service 16: per symbol its chart type and the
 * symbol it is drawn with ("" for none).
 */
public final class SectionSubscription extends ServiceRequest {

    public SectionSubscription() {
        super((byte) 16);
    }

    public static SectionSubscription create(int[] chartTypes, String[] symbols, String[] others) {
        SectionSubscription request = new SectionSubscription();
        for (int i = 0; i < symbols.length; i++) {
            request.parameters.add(new RequestItem<>(String.valueOf(chartTypes[i]), symbols[i], others[i]));
        }
        return request;
    }
}

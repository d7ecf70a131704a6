/*
 * PriceLevel subtype adding a text value that starts empty and a flag that starts false.
 */
package app.model7;

import com.brabetix.r2d2.message.PriceLevel;

public final class MessageOptions extends PriceLevel {
    public String text = "";
    public boolean flag = false;

    public MessageOptions() {
        super();
    }
}

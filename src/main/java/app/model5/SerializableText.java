/*
 * Immutable holder that lets a single string travel as a Serializable value.
 */
package app.model5;

import java.io.Serializable;

public final class SerializableText implements Serializable {
    public final String text;

    public SerializableText(String text) {
        this.text = text;
    }
}

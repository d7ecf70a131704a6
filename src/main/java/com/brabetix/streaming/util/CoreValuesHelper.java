package com.brabetix.streaming.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads values out of a theme's xml_theme document.
 */
public final class CoreValuesHelper {

    public CoreValuesHelper() {
    }

    /**
     * Text of the first text node of the first tagName element under root; an empty string when
     * there is no such element or it has no text.
     */
    public static String getFirstTextValue(Element root, String tagName) {
        Node child = root.getElementsByTagName(tagName).item(0);
        if (child != null) {
            for (Node sib = child.getFirstChild(); sib != null; sib = sib.getNextSibling()) {
                if (sib.getNodeType() == Node.TEXT_NODE) {
                    return sib.getNodeValue();
                }
            }
        }
        return "";
    }
}

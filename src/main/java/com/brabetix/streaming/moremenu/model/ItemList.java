/*
 * Serializable holder for a list of items that starts empty rather than null.
 */
package com.brabetix.streaming.moremenu.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemList<T> implements Serializable {
    public ArrayList<T> items = new ArrayList<>();
}

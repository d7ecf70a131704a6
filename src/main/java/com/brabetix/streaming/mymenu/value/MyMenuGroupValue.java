/*
 * Serializable group of menu items with a title and an expanded flag; it starts with an empty list
 * and collapsed.
 */
package com.brabetix.streaming.mymenu.value;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyMenuGroupValue implements Serializable{

    public String title;
    public List<MyMenuViewValue> items = new ArrayList<>();
    public boolean expanded = false;


}

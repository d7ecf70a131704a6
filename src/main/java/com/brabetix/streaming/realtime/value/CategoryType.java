/*
 * Holds the market, group and type strings that name a category; both constructors turn a null
 * argument into an empty string, so each field starts non-null.
 */
package com.brabetix.streaming.realtime.value;

import java.io.Serializable;

public class CategoryType implements Serializable
{
    public String market;
    public String group;
    public String type;

    public CategoryType()
    {
        this("", "", "");
    }

    public CategoryType(String market, String group, String type)
    {
        this.market = (market == null) ? "" : market;
        this.group = (group == null) ? "" : group;
        this.type = (type == null) ? "" : type;
    }
}

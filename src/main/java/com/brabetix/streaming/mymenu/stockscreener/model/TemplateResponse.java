package com.brabetix.streaming.mymenu.stockscreener.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A screener's criteria template as the add/edit screen edits it and sends it back: title,
 * description and criteria (the "data" of the template replies, the body of add and update).
 */
public class TemplateResponse implements Serializable {
    private String title;
    private String description;
    private ArrayList<Criteria> criteria = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<Criteria> getCriteria() {
        return criteria;
    }
}

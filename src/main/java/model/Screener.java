package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A screener as the middle-version add/edit screen edits it: the template's title (its name),
 * description and criteria.
 */
public class Screener implements Serializable {
    private String title;
    private String description;
    private ArrayList<StockCriteria> criteria = new ArrayList<>();

    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<StockCriteria> getCriteria() {
        return criteria;
    }
}

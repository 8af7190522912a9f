/*
 * Plain holder for one command with a string id, name, description and category, set through
 * setters and read through getters. Nothing here checks or converts the values.
 */
package com.norrolia.ihackyou.model;

/**
 * One command row from the local database: id, name, description and category.
 */
public class Command_Model {
    /**
     * The id is kept as text, not as a number.
     */
    private String id;
    private String name;
    private String description;
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}

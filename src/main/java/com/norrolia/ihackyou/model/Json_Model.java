/*
 * Carries one tutorial between the server's JSON, the local database and the screens, as a plain
 * bean with a getter and setter for each field. The string constants equal the field names, and
 * DetailsActivity reads its id, title, date and description extras under them, so whoever starts
 * it must put the extras under the same keys.
 */
package com.norrolia.ihackyou.model;

/**
 * One tutorial as the server sends it in JSON and as the database stores it. The key constants
 * name the intent extras the list passes to the details screen.
 */
public class Json_Model {
    public static final String _ID = "id";
    public static final String _TITLE = "title";
    public static final String _DESCRIPTION = "description";
    public static final String _DATE = "date";
    public static final String _TITLE_ICON = "title_icon";
    public static final String _CATEGORY = "category";

    // Field names match the server's JSON keys, which Gson reads directly.
    private int id;
    private String title;
    private String description;
    private String title_icon;
    private String date;
    private String category;
    private String syncstatus;

    /**
     * An int id, which DetailsActivity reads with getIntExtra and a default of 0, so an id put as
     * another type arrives there as 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    /**
     * Holds the icon URL that CustomAdapter hands to its NetworkImageView.
     */
    public String getTitle_icon() {
        return title_icon;
    }

    public void setTitle_icon(String title_icon) {
        this.title_icon = title_icon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSyncstatus() {
        return syncstatus;
    }

    public void setSyncstatus(String syncstatus) {
        this.syncstatus = syncstatus;
    }
}

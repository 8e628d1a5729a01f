/*
 * Parsed by field name, so the id is read from the JSON key "_id". All four values are strings,
 * with no setters.
 */
package com.belnebex.ground.model;

/**
 * One news item of the news list.
 */
public class Newmodelclass {
    private String _id;
    private String title;
    private String description;
    private String image;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}

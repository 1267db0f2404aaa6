/*
 * A feedback category offered by the server, as an int id and a description, both set through
 * setters. The id reads 0 until set.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * A feedback service type the server offers.
 */
public class FeedbackService {

    private int id;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

package com.velravik.video.sdk.platform.entity.v4;

/**
 * A geographic position. Session.listHomeV4 reads a home_location of "longitude,latitude".
 */
public class Point {

    private String latitude;
    private String longitude;

    public Point(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}

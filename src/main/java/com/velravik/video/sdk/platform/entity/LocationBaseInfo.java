/*
 * Holds where a device is: its location, its IP address and a server-resolved address. It
 * implements Serializable with a fixed version id. Constructors can set one, two or all three
 * values, but only location and ipAddress have setters.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * Where a device is: its location, its IP address, and the address the server resolves.
 */
public class LocationBaseInfo implements Serializable {

    /**
     * A fixed id lets serialized instances keep loading after compatible edits. Changing it makes
     * older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -2735624118304862146L;

    private String location;
    private String ipAddress;
    private String address;

    /**
     * Leaves all three fields null. The setters can fill in location and ipAddress, but address
     * stays null.
     */
    public LocationBaseInfo() {
    }

    /**
     * Leaves address null, and no setter exists to fill it in later.
     */
    public LocationBaseInfo(String location, String ipAddress) {
        this.location = location;
        this.ipAddress = ipAddress;
    }

    public LocationBaseInfo(String location, String ipAddress, String address) {
        this.location = location;
        this.ipAddress = ipAddress;
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Filled in only by the three-argument constructor, since no setAddress exists.
     */
    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        // Prints all three fields, with null where unset. For example, the two-argument form gives
        // LocationBaseInfo [location=a, ipAddress=b, address=null].
        return "LocationBaseInfo [location=" + location + ", ipAddress=" + ipAddress + ", address=" + address + "]";
    }
}

/*
 * Mutable holder for one scene: its id, name, type and whether it is open. open defaults to false
 * and the other fields to null until their setters run.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.SceneType;

/**
 * A scene of the account.
 */
public class Scene {

    private String id;
    private String name;
    private SceneType type;
    private boolean open;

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

    public SceneType getType() {
        return type;
    }

    public void setType(SceneType type) {
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

/*
 * One scene: its id, its name, an int type and an int checked flag.
 */
package com.velravik.video.sdk.platform.response;

public class GetSceneListResponse {
    public String scene_id;
    public String scene_name;
    public int type;
    public int checked;
}

/*
 * Builds a request that sets device work states in a scene. It turns each DeviceWorkState into a
 * device id and a numeric state, grouped under the scene's id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.entity.DeviceWorkState;
import com.velravik.video.sdk.platform.entity.Scene;

import java.util.ArrayList;
import java.util.List;

public class SetSceneDeviceStateRequest extends BaseVideoRequest {

	public SetSceneDeviceStateRequest(int request_id, Scene scene, List<DeviceWorkState> states) {
		super(BaseRequest.Cmd.SET_SCENE_DEVICE_STATE, request_id);
		body.scene_id = scene.getId();
		// Each state becomes one entry in input order, so two states give two devices. A null
		// list, null scene or null work state throws NullPointerException.
		for (DeviceWorkState state : states) {
			DeviceState device = new DeviceState();
			device.device_id = state.getDeviceId();
			device.device_state = state.getWorkState().getNum();
			body.devices.add(device);
		}
	}

	public Body body = new Body();

	private class Body {
		public String scene_id;
		/**
		 * The list is created up front so that the constructor can append entries directly.
		 */
		public List<DeviceState> devices = new ArrayList<DeviceState>();
	}

	private class DeviceState {
		public String device_id;
		public int device_state;
	}
}

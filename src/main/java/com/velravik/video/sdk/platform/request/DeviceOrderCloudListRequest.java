/*
 * Builds a paged query for the cloud orders of several device channels within a start and end
 * time.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceOrderCloudListRequest extends BaseVideoRequest {

	public DeviceOrderCloudListRequest(int request_id, List<DeviceChannel> channels, long start_time,
			long end_time, int page, int page_size) {
		super(BaseRequest.Cmd.DEVICE_ORDER_CLOUD_LIST, request_id);
		this.page = page;
		this.page_size = page_size;
		// Each DeviceChannel becomes one Channel entry, keeping the input order. With two
		// channels, for example, channels gets two entries. An empty list leaves channels empty,
		// and a null list throws.
		for (DeviceChannel deviceChannel : channels) {
			Channel channel = new Channel();
			channel.device_id = deviceChannel.getDeviceId();
			channel.chan_no = deviceChannel.getChannel();
			body.channels.add(channel);
		}
		body.start_time = start_time;
		body.end_time = end_time;
	}

	public Body body = new Body();

	private class Body {
		/**
		 * The list is created up front so that the constructor loop can add to it without a null
		 * check.
		 */
		public List<Channel> channels = new ArrayList<Channel>();
		public long start_time;
		public long end_time;
	}

	private class Channel {
		public String device_id;
		public int chan_no;
	}
}

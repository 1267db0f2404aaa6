/*
 * Builds a position-info request. It turns each LocationBaseInfo into a Location entry that holds
 * its location string and IP address, with an optional numeric address type.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoRequest extends BaseVideoRequest {

	public GetPosInfoRequest(int request_id, AddressType address_type, List<LocationBaseInfo> locations) {
		super(BaseRequest.Cmd.GET_POS_INFO, request_id);
		// Session accepts a null address type; the field is then left out.
		body.address_type = address_type == null ? null : address_type.getNum();
		// Entries keep the input order, so three infos give three locations. An empty list leaves
		// locations empty, and a null list throws NullPointerException.
		for (LocationBaseInfo info : locations) {
			Location location = new Location();
			location.location = info.getLocation();
			location.ipaddr = info.getIpAddress();
			body.locations.add(location);
		}
	}

	public Body body = new Body();

	private class Body {
		public Integer address_type;
		/**
		 * The list is created up front so that the constructor loop can append to it directly.
		 */
		public List<Location> locations = new ArrayList<Location>();
	}

	private class Location {
		public String location;
		public String ipaddr;
	}
}

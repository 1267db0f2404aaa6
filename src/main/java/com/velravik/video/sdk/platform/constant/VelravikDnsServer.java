/*
 * Lists one query endpoint URL per region, read through getServer; every entry but HK_OLD names
 * port 443 while still using the http scheme.
 */
package com.velravik.video.sdk.platform.constant;

public enum VelravikDnsServer {
	//青岛dns服务器
	QD("http://203.0.113.1:443/query"),
	HK("http://203.0.113.2:443/query"),
	//美国dns服务器
	US("http://203.0.113.3:443/query"),
	//欧洲dns服务器
	EU("http://203.0.113.4:443/query"),
	//香港旧dns服务器
	HK_OLD("http://203.0.113.5/query"),
	//深圳dns服务器
	SZ("http://203.0.113.6:443/query");

	private String server;

	VelravikDnsServer(String server) {
		this.server = server;
	}

	public String getServer() {
		return server;
	}
}

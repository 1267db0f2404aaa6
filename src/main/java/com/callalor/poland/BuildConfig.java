package com.callalor.poland;

public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("false");
	
	
}

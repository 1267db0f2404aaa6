/*
 * Receives a loaded result as a map from string keys to string values.
 */
package com.callalor.interfaces;

import java.util.HashMap;

public interface DetailTaskCallBack {
	void onloadsusccess(HashMap<String, String> map);
}

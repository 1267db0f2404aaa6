/*
 * Reports a seek control's value, identified by seekId, while it changes and when it stops.
 */
package com.callalor.interfaces;

public interface FastSetCallBack {
	void onSeekChange(int seekId, float result);

	void onSeekStop(int seekId, float result);
}

package com.velravik.video.sdk.cloudplayer.listener;

/**
 * Playback state of a CloudPlayback.
 */
public interface OnCloudRecordPlaybackStateListener {
	/**
	 * The last written data has been played.
	 */
	void onPlaybackEnd();
}

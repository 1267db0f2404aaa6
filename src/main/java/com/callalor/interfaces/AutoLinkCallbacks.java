/*
 * Reports the outcome of a link attempt, plus a text message passed to onDialog.
 */
package com.callalor.interfaces;

public interface AutoLinkCallbacks {
	void onLinkSuccess();

	void OnLinkFail();

	void onDialog(String msg);
}

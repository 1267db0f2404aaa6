/*
 * Looks up the app string resource named error_ plus the code, so code 100 reads error_100.
 */
package com.callalor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class ErrorCodeUtil {
	String errorstr="fail";
	int errorcode=100000;
	Context context;
	private ErrorCodeUtil ErrorCodeUtil;
	private Resources resourcesForApplication;
	private PackageManager pm;
	private String packageName;
	public ErrorCodeUtil(int code,Context context) {
		this.context=context;
		this.errorcode=code;
		packageName=context.getPackageName();
		pm=context.getPackageManager();
		try {
			// On failure the resources stay null and every lookup returns the 1000000 marker.
			resourcesForApplication=pm.getResourcesForApplication(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns 1000000 when resources are missing and 0 when getIdentifier finds no such string;
	 * getErrorString treats both as no message.
	 */
	public int getErrorStringResouce(){
		int id=1000000;
		if (resourcesForApplication!=null) {
			id=resourcesForApplication.getIdentifier("error_"+errorcode, "string", packageName);
		}

		return id;

	}
	/**
	 * errorstr when there is no string for the code or the app resources could not be loaded.
	 */
	public String getErrorString(){
		int id = getErrorStringResouce();
		return id == 0 || id == 1000000 ? errorstr : context.getResources().getString(id);
	}
}

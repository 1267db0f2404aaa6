/*
 * Prints a message to standard output only while isDebug is true.
 */
package com.callalor.util;

public class DebugUtil {
	public static boolean isDebug = true;
	public static void printDebugInfo(String debugInfo){
		if(isDebug){
			System.out.println(debugInfo);
		}
	}
}

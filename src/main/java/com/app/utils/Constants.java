/*
 * Shared intent keys, a file name, and the key DesEncryptCredentials uses for station files.
 */
package com.app.utils;

public class Constants {
  
	
	public static final String UPDATE_TIME = "update_time";
	public static final String FILE_PATH = "Hindi.txt";
	public static final String MASTER_PASS = "YOUR_MASTER_PASS_HERE";
	public static final String UPDATE_TO_ACTIVITY = "update_to_activity";
}

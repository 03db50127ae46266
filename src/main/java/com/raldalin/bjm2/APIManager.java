/*
 * Mutable static state shared by API and BJM; the texts start as "404 Not Found" and useAPI as
 * false.
 */
package com.raldalin.bjm2;

public class APIManager {
	public static String Name = "404 Not Found";
	public static String Version = "404 Not Found";
	public static String Description = "404 Not Found";
	public static LicenseType License = LicenseType.Classic;
	public static String LicenseReg;
	public static boolean useAPI = false;
}

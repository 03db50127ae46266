/*
 * License tiers; the shown code only ever assigns or returns Classic and Pro.
 */
package com.raldalin.bjm2;

public enum LicenseType {
	Classic, Pro, Paid, Supported;
	
}

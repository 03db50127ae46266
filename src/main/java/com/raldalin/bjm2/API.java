/*
 * Static getters and setters over the shared fields of APIManager. ApplyLicense stores the raw
 * license string and sets License to Pro only for one exact key, otherwise Classic; getLicenseType
 * works the type out again from that stored string rather than reading License.
 */
package com.raldalin.bjm2;

public class API {
	public static String getName() {
		return APIManager.Name;
	}
	public static String getVersion() {
		return APIManager.Version;
	}
	public static String getDescription() {
		return APIManager.Description;
	}
	public static LicenseType getLicenseType() {
		// Calling equals on the literal keeps a null LicenseReg, as before any ApplyLicense call,
		// from throwing; that case returns Classic.
		if("404 Not Found".equals(APIManager.LicenseReg)) {
			return LicenseType.Classic;
		}else if("LICENSE_KEY_PLACEHOLDER".equals(APIManager.LicenseReg)) {
			return LicenseType.Pro;
		}else {
			return LicenseType.Classic;
		}
	}
	public static void setName(String Name) {
		APIManager.Name = Name;
	}
	public static void setVersion(String Version) {
		APIManager.Version = Version;
	}
	public static void setDescription(String Des) {
		APIManager.Description = Des;
	}
	public static void ApplyLicense(String License) {
		APIManager.LicenseReg = License;
		if("LICENSE_KEY_PLACEHOLDER".equals(License)) {
			APIManager.License = LicenseType.Pro;
		}else {
			APIManager.License = LicenseType.Classic;
		}
	}
	public static void activateAPI() {
		APIManager.useAPI = true;
	}
}

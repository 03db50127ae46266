// Stand-in for the Bukkit API (no Bukkit artifact is served).
package org.bukkit;

public enum Material {
	STAINED_CLAY
}

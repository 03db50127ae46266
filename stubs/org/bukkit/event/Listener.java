// Stand-in for the Bukkit API (no Bukkit artifact is served).
package org.bukkit.event;

public interface Listener {
}

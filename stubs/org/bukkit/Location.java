// Stand-in for the Bukkit API (no Bukkit artifact is served): a place in the world, which the stand-in has not.
package org.bukkit;

public class Location {
}

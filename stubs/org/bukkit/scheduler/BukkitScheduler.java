// Stand-in for the Bukkit API (no Bukkit artifact is served): runs tasks later on a daemon timer, a tick being 50 ms.
package org.bukkit.scheduler;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Timer timer = new Timer(true);

	public void runTaskLater(JavaPlugin plugin, final Runnable task, long delay) {
		Objects.requireNonNull(plugin, "a task needs the plugin that schedules it");
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, delay * 50);
	}
}

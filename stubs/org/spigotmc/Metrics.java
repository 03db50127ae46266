// Stand-in for the server's statistics reporter: its statistics server can't be reached here, so it sends nothing.
package org.spigotmc;

import java.io.IOException;

public class Metrics {
	public Metrics() throws IOException {
	}

	public void start() {
	}
}

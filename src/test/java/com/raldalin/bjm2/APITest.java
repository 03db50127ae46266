/*
 * Checks the static calls other plugins make; their state is global and outlives a test, and the
 * one display test loads the plugin into a temporary folder and sends a command as a player who
 * never joined.
 */
package com.raldalin.bjm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The static calls other plugins make. */
public class APITest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void deactivate() {
		// Without this reset, a test that called activateAPI would leave useAPI on for every later
		// test.
		APIManager.useAPI = false;
	}

	@Test
	public void nameVersionDescription() {
		// Holds only while no earlier test in the same JVM has called setName.
		assertEquals("404 Not Found", API.getName());
		API.setName("Lobby");
		API.setVersion("1.0");
		API.setDescription("Greets");
		assertEquals("Lobby 1.0 Greets", API.getName() + " " + API.getVersion() + " " + API.getDescription());
	}

	@Test
	public void unknownLicenseIsClassic() {
		API.ApplyLicense("not a key");
		assertEquals("not a key", APIManager.LicenseReg);
		assertEquals(LicenseType.Classic, APIManager.License);
		assertEquals(LicenseType.Classic, API.getLicenseType());
	}

	@Test
	public void activatedApiHidesNoApiBox() throws Exception {
		Server server = new Server();
		server.load(folder.getRoot());
		Player alice = new Player("Alice");
		API.activateAPI();
		server.dispatchCommand(alice, "bjm display api");
		assertTrue(APIManager.useAPI);
		// The display box is made of # signs, so no # at all shows it was held back.
		assertFalse(alice.received.toString().contains("#"));
	}

	@Test
	public void messageSettersStoreInV() {
		BJM.changejoinmessage("j");
		BJM.changeleavemessage("l");
		BJM.setmotdROW1("1");
		BJM.setmotdrROW2("2");
		BJM.setmotdrROW3("3");
		BJM.setmotdROW4("4");
		assertEquals("j l 1 2 3 4", String.join(" ", v.joinmessageapi, v.leavemessageapi, v.motd1messageapi, v.motd2messageapi, v.motd3messageapi, v.motd4messageapi));
	}
}

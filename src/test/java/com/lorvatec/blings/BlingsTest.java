/*
 * Drives the money plugin end to end: start empties its in-memory balances, runs the stub server
 * over a script of lines and returns everything it printed. A line "join Alice" joins a player,
 * "op Alice" makes one an op, and "Alice /money ..." runs a command as that player. A line
 * starting with / runs from the console, whose replies carry no [name] prefix. Results are checked
 * in that output and in the saved Blings/players.yml.
 */
package com.lorvatec.blings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvatec.blings.util.Blings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.StubServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlingsTest {

	/**
	 * JUnit gives each test method a new empty folder and deletes it afterwards, so balances never
	 * leak between tests but do survive between start calls within one test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String start(String... lines) throws Exception
	{
		// Without this, the previous run's balances would stay in memory, so the restart test
		// could pass even if nothing were written to disk.
		Blings.getMoneyMap().clear(); // a real start is a new JVM
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The script lines are joined by newlines to form the server's input; output is encoded as
		// UTF-8 so the section sign in colour codes decodes intact on the next line.
		StubServer.run(folder.getRoot(), new StringReader(String.join("\n", lines)), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	private String balances() throws Exception
	{
		return new String(Files.readAllBytes(new File(folder.getRoot(), "Blings/players.yml").toPath()), "UTF-8");
	}

	private static void assertSays(String out, String to, String text)
	{
		// (?s) lets the dots span newlines, so this asserts that some line starting with to later
		// holds text, e.g. "[Bob] You have $4.0". Quoting makes brackets and $ literal, and an
		// empty to matches any line, as console messages need.
		assertTrue(out, out.matches("(?s).*(^|\\n)" + Pattern.quote(to) + "[^\\n]*" + Pattern.quote(text) + ".*"));
	}

	@Test
	public void firstJoinMakesAnAccountAndLaterJoinsKeepIt() throws Exception
	{
		start("join Alice");
		assertEquals("Money:\n  Alice: 0.0\n", balances());
		start("join Alice", "op Alice", "Alice /money set Alice 7", "join Alice");
		assertEquals("Money:\n  Alice: 7.0\n", balances());
	}

	@Test
	public void moneyShowsOwnBalance() throws Exception
	{
		assertSays(start("join Alice", "join Bob", "op Alice", "Alice /money set Bob 4", "Bob /money"), "[Bob]", "You have $4.0");
	}

	@Test
	public void setChangesBalance() throws Exception
	{
		start("join Alice", "op Alice", "Alice /money set Alice 10");
		assertTrue(balances().contains("Alice: 10.0"));
	}

	@Test
	public void addAddsToBalance() throws Exception
	{
		start("join Alice", "op Alice", "Alice /money set Alice 10", "Alice /money add Alice 5");
		assertTrue(balances().contains("Alice: 15.0"));
	}

	@Test
	public void removeTakesFromBalanceButNoMoreThanItHolds() throws Exception
	{
		// Bob goes from 10 to 7 after removing 3; removing 3 from Alice at 0 and 8 from Bob at 7
		// are both refused.
		String out = start("join Alice", "join Bob", "op Alice", "Alice /money set Bob 10", "Alice /money remove Bob 3", "Alice /money remove Alice 3", "Alice /money remove Bob 8");
		assertSays(out, "[Alice]", "You have removed");
		assertSays(out, "[Alice]", "Player does not have enough money");
		assertTrue(balances().contains("Bob: 7.0"));
		assertTrue(balances().contains("Alice: 0.0"));
	}

	@Test
	public void payMovesMoneyUpToWhatThePayerHas() throws Exception
	{
		// Bob goes from 10 to 6 and Alice to 4 after the first payment; paying 7 out of 6 is
		// refused.
		String out = start("join Alice", "join Bob", "op Alice", "Alice /money set Bob 10", "Bob /money pay Alice 4", "Bob /money pay Alice 7");
		assertSays(out, "[Alice]", "You have been paid \u00a76$4.0");
		assertSays(out, "[Bob]", "You does not have enough money");
		assertTrue(balances().contains("Alice: 4.0"));
		assertTrue(balances().contains("Bob: 6.0"));
	}

	@Test
	public void balancesOutlastARestart() throws Exception
	{
		start("join Alice", "op Alice", "Alice /money set Alice 2");
		assertSays(start("join Alice", "Alice /money"), "[Alice]", "You have $2.0");
	}

	@Test
	public void commandsRefuseWhatTheyCheck() throws Exception
	{
		String out = start("join Alice", "join Bob", "op Alice", "/money", "Bob /money set Alice 1", "Bob /money add Alice 1", "Bob /money remove Alice 1",
				"Alice /money set Carol 1", "Alice /money set", "Alice /money add Bob", "Alice /money remove", "Alice /money pay",
				"Alice /money add Bob 1", "Alice /money set Bob x", "Alice /money add Bob x", "Alice /money remove Bob x", "Alice /money foo");
		assertSays(out, "", "Only player can execute this command");
		// Splitting around three matches gives four pieces: one refusal each for Bob's set, add
		// and remove.
		assertEquals(4, out.split("\\[Bob\\][^\\n]*You don't have enough permission").length);
		assertSays(out, "[Alice]", "Player does not exist");
		for(String usage : new String[] {"set", "add", "remove", "pay"})
		{
			assertSays(out, "[Alice]", "Usage: /money " + usage + " <player> <amount>");
		}
		// Three matches, from set, add and remove with the amount x.
		assertEquals(4, out.split("Invalid amount").length);
		assertSays(out, "[Alice]", "Invalid command");
	}
}

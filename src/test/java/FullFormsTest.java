/*
 * Runs the FullForms MIDlet in a headless emulator and drives it by calling its commandAction with
 * the Command objects held in its fc field, then polls the Display until the expected screen
 * appears. Before any test, a lookup service is started on a free local port and http.proxyHost is
 * set to localhost, so the app's Find requests go through that proxy setting to the service.
 * Emulator messages are collected in a shared list, so a test can see the platform request for the
 * ad click URL.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Drives FullForms as started by MicroEmulator, headless, the way key presses on its commands do;
 * Find goes through the http proxy properties to the FullFormService stand-in.
 */
public class FullFormsTest
{
	/**
	 * Found by binding port 0 and closing that socket, then passed to the service and to
	 * http.proxyPort before each test.
	 */
	static String servicePort;
	/**
	 * A Vector, so the listener's additions and the tests' contains calls are synchronized.
	 */
	static final Vector<String> messages = new Vector<String>();

	FullForms midlet;
	Display display;

	@BeforeClass
	public static void startService() throws Exception
	{
		try (ServerSocket free = new ServerSocket(0))
		{
			servicePort = String.valueOf(free.getLocalPort());
		}
		FullFormService.main(new String[] { servicePort });
		System.setProperty("http.proxyHost", "localhost");
		// Keeps only the message text; level, title and throwable are dropped.
		Message.addListener((level, title, text, throwable) -> messages.add(text));
	}

	@Before
	public void startApp() throws Exception
	{
		// Set again for every test because findWithoutTheServiceShowsTheError points it at a
		// closed port.
		System.setProperty("http.proxyPort", servicePort);
		// Loading through the system class loader lets the cast to FullForms below work, since
		// both sides then use one Class.
		Headless.main(new String[] { "--usesystemclassloader", "FullForms" });
		midlet = (FullForms) MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(midlet);
		waitFor("the search form", () -> display.getCurrent() == midlet.mainForm);
	}

	interface Condition
	{
		boolean holds() throws Exception;
	}

	static void waitFor(String what, Condition condition) throws Exception
	{
		// The condition is checked before each 50 ms sleep, so a condition that already holds
		// returns at once; once 10 seconds pass without it holding, the assert fails the test.
		for (long end = System.currentTimeMillis() + 10000; !condition.holds(); Thread.sleep(50))
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
	}

	void press(Command command)
	{
		// Called directly on the test thread, with the current screen as the displayable, just as
		// a key press on the command would be.
		midlet.commandAction(command, display.getCurrent());
	}

	Form shownForm(String title) throws Exception
	{
		// The title must match because several Forms share the Display; a check for a Form alone
		// would also accept the search form.
		waitFor(title, () -> display.getCurrent() instanceof Form && title.equals(display.getCurrent().getTitle()));
		return (Form) display.getCurrent();
	}

	String find(String shortForm) throws Exception
	{
		midlet.fc.tf.setString(shortForm);
		press(midlet.fc.okCommand);
		return ((StringItem) shownForm("Full Form Results").get(0)).getText();
	}

	@Test
	public void startShowsTheSearchForm() throws Exception
	{
		Form form = shownForm("Full Form Search");
		assertEquals("Short Form", ((TextField) form.get(0)).getLabel());
	}

	@Test
	public void helpAndAboutUsShowTheirText() throws Exception
	{
		press(midlet.fc.helpCommand);
		assertTrue(((StringItem) shownForm("Help").get(0)).getText().startsWith("Type short form"));
		press(midlet.fc.aboutUsCommand);
		assertTrue(((StringItem) shownForm("About Us").get(0)).getText().contains("Full Form App"));
	}

	@Test
	public void newSearchEmptiesTheTextField() throws Exception
	{
		midlet.fc.tf.setString("cpu");
		press(midlet.fc.helpCommand);
		shownForm("Help");
		press(midlet.fc.newSearchCommand);
		waitFor("the search form", () -> display.getCurrent() == midlet.mainForm);
		assertEquals("", midlet.fc.tf.getString());
	}

	@Test
	public void backSendsTheAdClickUrlToTheDevice() throws Exception
	{
		waitFor("the ad data", () -> midlet.fc.adData != null);
		Vector ad = midlet.fc.adData;
		// no ad: Back only returns to the search form
		midlet.fc.adData = new Vector();
		press(midlet.fc.backCommand);
		assertSame(midlet.mainForm, display.getCurrent());
		midlet.fc.adData = ad;
		press(midlet.fc.helpCommand);
		shownForm("Help");
		press(midlet.fc.backCommand);
		waitFor("the search form", () -> display.getCurrent() == midlet.mainForm);
		// Element 1 of the ad data is the click URL and element 0 is the banner image.
		String url = midlet.fc.adData.elementAt(1).toString();
		waitFor("the platform request", () -> messages.contains("MIDlet requests that the device handle the following URL: " + url));
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception
	{
		press(midlet.fc.exitCommand);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void formBuiltAfterTheAdArrivedHoldsTheBanner() throws Exception
	{
		waitFor("the ad data", () -> midlet.fc.adData != null);
		press(midlet.fc.helpCommand);
		// A form built after the ad arrived holds the banner as its second item, after the text.
		assertTrue(shownForm("Help").get(1) instanceof ImageItem);
	}

	@Test
	public void findShowsTheFullFormOfALowerCaseShortForm() throws Exception
	{
		assertEquals("Central Processing Unit", find("cpu"));
	}

	@Test
	public void findOnASpacesOnlyFieldAsksForAShortForm() throws Exception
	{
		midlet.fc.tf.setString("   ");
		press(midlet.fc.okCommand);
		waitFor("the alert", () -> display.getCurrent() instanceof Alert && "Please enter short form".equals(display.getCurrent().getTitle()));
	}

	@Test
	public void findWithoutTheServiceShowsTheError() throws Exception
	{
		// The socket closes on leaving the block, so connections to that port are refused.
		try (ServerSocket closed = new ServerSocket(0))
		{
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		assertTrue(find("cpu").contains("Connection refused"));
	}

	@Test
	public void findShowsAnErrorThatHasNoMessage() throws Exception
	{
		// a cookie store that fails with no message stands for such a network error
		CookieHandler.setDefault(new CookieHandler()
		{
			public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) throws IOException
			{
				// An IOException with no message, so find shows only the exception's class name.
				throw new IOException();
			}

			public void put(URI uri, Map<String, List<String>> headers)
			{
			}
		});
		try
		{
			assertEquals("java.io.IOException", find("cpu"));
		}
		finally
		{
			// Restores the default so that later tests make requests without the failing cookie
			// store.
			CookieHandler.setDefault(null);
		}
	}
}

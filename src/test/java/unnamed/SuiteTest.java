/*
 * Checks that the suite's list shows the four app titles in order, that choosing each opens a form
 * of that title whose Выход returns to the same list, and that Выход on the list ends the suite.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SuiteTest {

	@Test
	public void listsTheAppsOpensTheChosenFormAndExitReturns() {
		List list = Phone.start();
		assertEquals(4, list.size());
		String[] titles = { "Регионы KZ", "Регионы UA", "Регионы RU", "Регионы BY" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], list.getString(i));
			assertEquals(titles[i], Phone.open(titles[i]).getTitle());
			Phone.press("Выход");
			assertSame(list, Phone.current());
		}
	}

	@Test
	public void listsExitEndsTheSuite() {
		Phone.start();
		Object suite = MIDletBridge.getCurrentMIDlet();
		Phone.press("Выход");
		assertNotSame(suite, MIDletBridge.getCurrentMIDlet());
		// Starts the suite again so later tests find it running.
		Phone.start();
	}
}

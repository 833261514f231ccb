/*
 * Stand-in for the MultiME runtime: an app's display, which is the suite MIDlet's Display.
 */
package multime;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class FakeDisplay {

	private static final FakeDisplay display = new FakeDisplay();

	public static FakeDisplay getDisplay(FakeMIDlet m) {
		return display;
	}

	public void setCurrent(Displayable d) {
		Display.getDisplay(MultiME.suite).setCurrent(d);
	}
}

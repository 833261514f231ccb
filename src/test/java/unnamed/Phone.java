package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import multime.MultiME;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * The suite running in MicroEmulator with no display, started as the phone starts it. Every
 * action runs on the phone's event thread, and returns when the screens it set have shown.
 */
final class Phone {

	private static MIDlet suite;

	/** Starts the suite once (again after its list's exit) and returns its list. */
	static List start() {
		if (suite == null || MIDletBridge.getCurrentMIDlet() != suite) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader",
					"system", "--propertiesjad", "src/main/suite.mf",
					"multime.MultiME" });
			suite = MIDletBridge.getCurrentMIDlet();
			assertTrue(suite instanceof MultiME);
		}
		onPhone(new Runnable() {
			public void run() {
			}
		});
		assertTrue(current() instanceof List);
		return (List) current();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(suite).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/** Opens the app of the suite's list that has this title and returns its form. */
	static Form open(String title) {
		final List list = start();
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).equals(title))
				list.setSelectedIndex(i, true);
		assertTrue(list.getString(list.getSelectedIndex()).equals(title));
		onPhone(new Runnable() {
			public void run() {
				((CommandListener) suite).commandAction(List.SELECT_COMMAND, list);
			}
		});
		return (Form) current();
	}

	/** Chooses the command with this label on the current screen. */
	static void press(String label) {
		final Displayable d = current();
		for (Enumeration e = display().getCurrentUI().getCommandsUI().elements(); e
				.hasMoreElements();) {
			final Command c = ((CommandUI) e.nextElement()).getCommand();
			if (c.getLabel().equals(label)) {
				onPhone(new Runnable() {
					public void run() {
						display().commandAction(c, d);
					}
				});
				return;
			}
		}
		fail("no command " + label + " on " + d);
	}

	/** Fills the form's code and name fields, chooses OK (by its label) and returns the form. */
	static Form lookUp(String ok, String code, String name) {
		Form form = (Form) current();
		((TextField) form.get(1)).setString(code);
		((TextField) form.get(2)).setString(name);
		press(ok);
		return form;
	}

	static String code(Form form) {
		return ((TextField) form.get(1)).getString();
	}

	static String name(Form form) {
		return ((TextField) form.get(2)).getString();
	}

	/** Presses and releases a key on the current screen. */
	static void key(final int keyCode) {
		onPhone(new Runnable() {
			public void run() {
				display().keyPressed(keyCode);
				display().keyReleased(keyCode);
			}
		});
	}

	/** Paints the current screen into an image of its size and returns it. */
	static Image paint() {
		Displayable d = current();
		final Image image = Image.createImage(d.getWidth(), d.getHeight());
		onPhone(new Runnable() {
			public void run() {
				display().paint(image.getGraphics());
			}
		});
		return image;
	}

	/** Runs r on the event thread, then waits for the events it queued. */
	static void onPhone(Runnable r) {
		for (int i = 0; i < 3; i++) {
			final Object done = new Object();
			final Runnable step = i == 0 ? r : null;
			synchronized (done) {
				Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
					public void run() {
						if (step != null)
							step.run();
						synchronized (done) {
							done.notify();
						}
					}
				});
				try {
					done.wait(10000);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}

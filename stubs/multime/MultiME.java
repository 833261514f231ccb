/*
 * Stand-in for the MultiME runtime, written from its callers in src/main/java. It is the suite's one
 * real MIDlet: it lists the apps named by the MultiME-N attributes ("title, class, folder") and runs
 * the chosen one inside itself, reading each app's resources from that app's folder.
 */
package multime;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import multime.misc.PublicKeys;

public class MultiME extends MIDlet implements CommandListener {

	static MultiME suite;
	/** Class id to the folder of the app that was running when the class was loaded. */
	private static Hashtable folders = new Hashtable();
	private static String folder;
	private List list;
	private Command exitCommand;
	private Vector classNames = new Vector();
	private Vector appFolders = new Vector();
	private FakeMIDlet app;

	public MultiME() {
		suite = this;
	}

	protected void startApp() {
		if (list == null) {
			list = new List(getAppProperty("MIDlet-Name"), List.IMPLICIT);
			String entry;
			for (int i = 1; (entry = getAppProperty("MultiME-" + i)) != null; i++) {
				int first = entry.indexOf(',');
				int second = entry.indexOf(',', first + 1);
				list.append(entry.substring(0, first).trim(), null);
				classNames.addElement(entry.substring(first + 1, second).trim());
				appFolders.addElement(entry.substring(second + 1).trim());
			}
			exitCommand = new Command("Выход", Command.EXIT, 1);
			list.addCommand(exitCommand);
			list.setCommandListener(this);
		}
		if (app == null)
			showList();
	}

	protected void pauseApp() {
		if (app != null)
			app.pauseApp();
	}

	protected void destroyApp(boolean unconditional) {
		if (app != null)
			app.destroyApp(unconditional);
	}

	final void showList() {
		app = null;
		Display.getDisplay(this).setCurrent(list);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
			destroyApp(true);
			notifyDestroyed();
		} else if (c == List.SELECT_COMMAND) {
			int i = list.getSelectedIndex();
			folder = (String) appFolders.elementAt(i);
			try {
				app = (FakeMIDlet) Class.forName((String) classNames.elementAt(i)).newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e.toString());
			}
			app.startApp();
		}
	}

	public static void classLoaded(String id) {
		folders.put(id, folder);
	}

	public static InputStream getResourceAsStream(Class c, String name, String id) {
		return c.getResourceAsStream("/" + folders.get(id) + name);
	}

	public static Image createImage(String name, String id) throws IOException {
		return Image.createImage("/" + folders.get(id) + name);
	}

	/** This stand-in adds no commands of its own, so the app handles every command. */
	public static boolean previewCommandAction(CommandListener l, Command c, Displayable d) {
		return false;
	}

	public static void globalKeyPressed(PublicKeys k, int key) {
		k.__keyPressed(key);
	}

	public static void globalKeyRepeated(PublicKeys k, int key) {
		k.__keyRepeated(key);
	}

	public static void globalKeyReleased(PublicKeys k, int key) {
		k.__keyReleased(key);
	}
}

/*
 * Runs as one app of the MultiME suite: startApp loads the parallel code and name lists from this
 * app's resource folder and shows a form with one field for each. On OK, commandAction settles on
 * a single index, trying the code before the name, and copies both stored values into the fields,
 * or raises an alert when nothing matches. Info opens FederalMapCanvas; exit goes back to the
 * suite's list.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

/**
 * Finds a Russian region by code or by name in two parallel lists loaded from resources.
 */
public class Regions extends FakeMIDlet implements CommandListener {

	/**
	 * Set by the constructor and cleared by destroyApp. FederalMapCanvas reads it.
	 */
	private static Regions instance;

	private FakeDisplay display = FakeDisplay.getDisplay(this);
	private Command exitCommand;
	private Command infoCommand;
	private Command okCommand;
	Form form;
	TextField codeField;
	TextField nameField;
	Vector codes;
	Vector regionNames;

	static {
		// Resource reads in loadList pass the same id "f", so they resolve against the folder
		// recorded here for the app that was running when this class loaded.
		MultiME.classLoaded("f");
		instance = null;
	}

	public Regions() {
		instance = this;
	}

	public final static Regions getInstance() {
		return instance;
	}

	public final void startApp() {
		// Line i of codes.txt and of regions.txt describe the same region.
		codes = loadList("codes");
		regionNames = loadList("regions");
		form = new Form("Регионы RU");
		// At most 3 characters; DataTest checks that every stored code fits, because a found code
		// is put back with setString.
		codeField = new TextField("Код региона:", "", 3, TextField.NUMERIC);
		nameField = new TextField("Название региона(Рус):", "", 50,
				TextField.ANY);
		form.setCommandListener(this);

		exitCommand = new Command("Выход", Command.EXIT, 1);
		form.addCommand(exitCommand);
		// Typed EXIT like exitCommand, but commandAction dispatches by reference, so the type does
		// not decide the action.
		infoCommand = new Command("Инфо", Command.EXIT, 1);
		form.addCommand(infoCommand);

		okCommand = new Command("Ok", Command.OK, 1);
		form.addCommand(okCommand);

		form.append("Заполните любое из полей ниже - второе заполнится после нажатия Ok\n\n");
		form.append(codeField);
		form.append(nameField);
		display.setCurrent(form);
	}

	public final void showForm() {
		FakeDisplay.getDisplay(this).setCurrent(form);
	}

	public final void pauseApp() {

	}

	public final void destroyApp(boolean unconditional) {
		instance = null;
		form = null;
	}

	/**
	 * Order matters: instance and form are cleared before notifyDestroyed shows the suite's list.
	 */
	final void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	final Vector loadList(String name) {
		Vector list = new Vector();
		String s, line = "";
		// The whole file is read, however few bytes a read returns, then decoded as UTF-8 and
		// split on '\n'.
		InputStream is = MultiME.getResourceAsStream(this.getClass(), "/"
				+ name + ".txt", "f");
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte b[] = new byte[256];
			for (int n; (n = is.read(b)) != -1;)
				bytes.write(b, 0, n);
			s = new String(bytes.toByteArray(), "UTF-8");
			char text[] = new char[s.length()];
			s.getChars(0, s.length(), text, 0);

			// A line ends at each '\n'; empty lines are dropped, a '\r' stays in the text, and
			// anything after the final '\n' is lost, so the files must end with '\n'.
			for (int i = 0; i < text.length; i++) {
				if (text[i] == '\n') {
					if (line.compareTo("") != 0) {
						list.addElement(line);
						line = "";
					}
				} else
					line += text[i];
			}
		} catch (IOException e) {
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return list;
	}

	public final void commandAction(Command c, Displayable d) {
		// Only when previewCommandAction returns false, meaning the runtime kept the command for
		// nothing of its own, does the app act.
		if (!MultiME.previewCommandAction(this, c, d)) {
			if (c == okCommand) {
				int pos = -1;
				// The checks for empty text and a lone "-", which a NUMERIC field lets through,
				// keep Integer.parseInt from seeing them; numeric comparison means 077 finds a
				// stored 77.
				if ((codeField.getString().compareTo("") != 0)
						&& codeField.getString().compareTo("-") != 0
						&& codes.size() > 0) {
					int i = 0;
					for (Enumeration en = codes.elements(); en.hasMoreElements();) {
						if (Integer.parseInt(en.nextElement().toString()) == Integer
								.parseInt(codeField.getString())) {
							pos = i;
							break;
						} else
							i++;
					}
				}
				// Names are searched only if no code matched, case-insensitive; the first entry
				// that contains the text wins.
				if (pos < 0) {
					if ((nameField.getString().compareTo("") != 0)
							&& regionNames.size() > 0) {
						int i = 0;
						String checkName = nameField.getString().toLowerCase();
						for (Enumeration en = regionNames.elements(); en
								.hasMoreElements();) {
							if (en.nextElement().toString().toLowerCase()
									.indexOf(checkName) != -1) {
								pos = i;
								break;
							} else
								i++;
						}
					}
				}
				// Nothing matched: the alert waits for the user, and both fields keep their text.
				if (pos < 0) {
					Alert alert = new Alert("Ошибка!");
					alert.setString("Ничего не найдено! Очистите поля перед поиском!");
					alert.setTimeout(Alert.FOREVER);
					display.setCurrent(alert);
				} else {
					// Since the first name containing the text wins, москва stops at the entry
					// with code 77 even though 197 is also Москва ЦФО.
					codeField.setString((String) codes.elementAt(pos));
					nameField.setString((String) regionNames.elementAt(pos));
				}
			} else if (c == exitCommand)
				exit();
			else if (c == infoCommand) {
				display.setCurrent(new FederalMapCanvas());
			}
		}
	}
}

/*
 * Runs each region app of the suite through the emulated phone, once per row of apps().
 * looksRegionsUp types into the form and checks what OK writes back or that an alert appears;
 * infoScreenScrollsByLinesWithinItsLimits opens the info screen and scrolls it line by line to its
 * lower and upper ends, reading the offset by reflection and the arrows from painted pixels. Each
 * test leaves through Выход, so the next one starts from the suite's list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** The jobs of each region app, run through the suite's list as a user runs them. */
@RunWith(Parameterized.class)
public class AppsTest {

	@Parameters(name = "{0}")
	public static Collection apps() {
		// A row gives the list title, the OK label, the label that opens the info screen, that
		// screen's class, then three triples of text typed, expected code and expected name.
		return Arrays.asList(new Object[][] {
				{ "Регионы KZ", "OK", ".txt", AboutCanvas.class,
						new String[] { "2", "02", "Алматы <A>" },
						new String[] { "кызылорд", "11", "Кызылординская обл. <N>" },
						new String[] { "M", "09", "Карагандинская обл. <M>" } },
				{ "Регионы UA", "Ok", "О", UkraineInfoCanvas.class,
						new String[] { "13", "13", "Львовская обл. (BC, HC)" },
						new String[] { "одес", "15", "Одесская обл. (BH, HH)" },
						new String[] { "KA", "26", "Киев (AA, KA)" } },
				{ "Регионы RU", "Ok", "Инфо", FederalMapCanvas.class,
						new String[] { "197", "197", "Москва ЦФО" },
						new String[] { "москва", "77", "Москва ЦФО" },
						new String[] { "таймыр", "84",
								"Красноярский край \"Таймырский АО\" СФО" } },
				{ "Регионы BY", "Ok", "Инфо", BelarusInfoCanvas.class,
						new String[] { "4", "4", "Гродненская обл." },
						new String[] { "минск", "5", "Минская обл." },
						new String[] { "гомел", "3", "Гомельская обл." } } });
	}

	private final String title, ok, info;
	private final Class infoScreen;
	/** Code lookup, name lookup, and plate letters (or a name where the plates have none). */
	private final String[] byCode, byName, byLetters;

	public AppsTest(String title, String ok, String info, Class infoScreen,
			String[] byCode, String[] byName, String[] byLetters) {
		this.title = title;
		this.ok = ok;
		this.info = info;
		this.infoScreen = infoScreen;
		this.byCode = byCode;
		this.byName = byName;
		this.byLetters = byLetters;
	}

	@Test
	public void looksRegionsUp() {
		Form form = Phone.open(title);
		Phone.lookUp(ok, byCode[0], "");
		assertEquals(byCode[1], Phone.code(form));
		assertEquals(byCode[2], Phone.name(form));
		Phone.lookUp(ok, "", byName[0]);
		assertEquals(byName[1], Phone.code(form));
		assertEquals(byName[2], Phone.name(form));
		// a code that matches nothing leaves the search to the name field
		Phone.lookUp(ok, "999", byLetters[0]);
		assertEquals(byLetters[1], Phone.code(form));
		assertEquals(byLetters[2], Phone.name(form));

		Phone.lookUp(ok, "", "");
		assertTrue(Phone.current() instanceof Alert);
		assertEquals("Ошибка!", Phone.current().getTitle());
		// Dismissing the alert must bring back the very same form object.
		Phone.press(Alert.DISMISS_COMMAND.getLabel());
		assertSame(form, Phone.current());
		Phone.press("Выход");
	}

	@Test
	public void infoScreenScrollsByLinesWithinItsLimits() {
		Form form = Phone.open(title);
		Phone.press(info);
		Displayable screen = Phone.current();
		assertSame(infoScreen, screen.getClass());
		Image image = Phone.paint();
		// At the top, only the down arrow is drawn.
		assertFalse(arrow(image, true));
		assertTrue(arrow(image, false));

		// Each key press moves one line, alternating NUM8 and NUM6: with three lines hidden the
		// offsets run -1, -2, -3, and the loop ends once no down arrow is painted.
		int lines = 0;
		while (arrow(image, false)) {
			Phone.key(lines % 2 == 0 ? Canvas.KEY_NUM8 : Canvas.KEY_NUM6);
			lines++;
			assertEquals(-lines, offset(screen));
			image = Phone.paint();
		}
		assertTrue(arrow(image, true));
		// At the lower end another NUM8 leaves the offset where it was.
		Phone.key(Canvas.KEY_NUM8);
		assertEquals(-lines, offset(screen));

		// Back up with NUM2 and NUM4 in turn, one line each, then a NUM2 at 0 must keep it at 0.
		for (int i = lines - 1; i >= 0; i--) {
			Phone.key(i % 2 == 0 ? Canvas.KEY_NUM2 : Canvas.KEY_NUM4);
			assertEquals(-i, offset(screen));
		}
		Phone.key(Canvas.KEY_NUM2);
		assertEquals(0, offset(screen));
		assertFalse(arrow(Phone.paint(), true));

		Phone.press("Назад");
		assertSame(form, Phone.current());
		Phone.press("Выход");
	}

	/** Whether the up (or down) arrow is drawn at the screen's right edge. */
	private static boolean arrow(Image image, boolean up) {
		int[] rgb = new int[1];
		// Samples one pixel 9 from the right edge and 5 from the top or bottom; anything but
		// white, alpha ignored, counts as an arrow, so this relies on a white background there.
		image.getRGB(rgb, 0, 1, image.getWidth() - 9,
				up ? 5 : image.getHeight() - 5, 1, 1);
		return (rgb[0] & 0xffffff) != 0xffffff;
	}

	private static int offset(Displayable screen) {
		try {
			Class c = screen.getClass();
			// AboutCanvas keeps its position in scrollIndex, the other screens in scrollOffset;
			// any reflection failure becomes a RuntimeException and errors the test.
			return (c == AboutCanvas.class ? c.getDeclaredField("scrollIndex") : c
					.getDeclaredField("scrollOffset")).getInt(screen);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

/*
 * Shows a scrollable legend screen: a picture centred in the first screenful and five text lines
 * below it that explain federal district abbreviations. paint fixes the clip size and the start
 * row on its first call and draws everything shifted by scrollOffset lines, adding an arrow at the
 * top or bottom whenever content lies beyond that edge. Key handling reaches scrollByKey only
 * through __keyRepeated and __keyReleased. Back shows the form of the Regions instance.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class FederalMapCanvas extends Canvas implements
		CommandListener, PublicKeys {

	private Command backCommand = new Command("Назад", Command.BACK, 1);
	private Regions regions = Regions.getInstance();
	/**
	 * Looked up through regions, so this field must stay after it; field initializers run in
	 * order.
	 */
	private FakeDisplay display = FakeDisplay.getDisplay(regions);
	private Font font;
	/**
	 * Whole text rows scrolled; 0 is the top and it only decreases, each step moving the content
	 * up lineHeight pixels.
	 */
	int scrollOffset = 0;
	int clipWidth, clipHeight = 0;
	int lineHeight = 0;
	boolean firstPaint = true;
	int startY = 0;

	static {
		MultiME.classLoaded("g");
	}

	public FederalMapCanvas() {
		this.addCommand(backCommand);
		this.setCommandListener(this);
		display.setCurrent(this);
	}

	public final void paint(Graphics g) {
		// Вычисление параметров
		if (firstPaint) {
			firstPaint = false;
			clipWidth = g.getClipWidth();
			clipHeight = g.getClipHeight(); // Высота текстового поля

			startY = ((clipHeight < 96) ? 96 : clipHeight); // Стартовая
															// позиция

		}
		int saveColor = g.getColor();
		g.setColor(255, 255, 255);
		// Fills the untranslated clip white, then restores the colour so text and arrows use the
		// Graphics object's previous colour.
		g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight());
		g.setColor(saveColor);
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		g.setFont(font);
		lineHeight = font.getHeight();
		// After the first paint startY is already a multiple of lineHeight, so this loop ends at
		// once unless the font height changes.
		while (startY % lineHeight != 0)
			startY++;
		g.translate(0, (scrollOffset * lineHeight) + 1);

		// The picture is loaded again on every paint; a failed load is ignored, leaving the legend
		// and arrows drawn without it.
		try {
			Image image = MultiME.createImage("/runum.png", "g");
			g.drawImage(image, clipWidth / 2, clipHeight / 2, Graphics.VCENTER
					| Graphics.HCENTER);

		} catch (IOException e) {
		}

		g.drawString("ЦФО-Центральный Федеральный Округ", 6, startY,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("СЗФО-Сев.Западный,ПФО-Приволжский", 6, (lineHeight)
				+ startY, Graphics.TOP | Graphics.LEFT);

		g.drawString("ЮФО-Южный,СФО-Сибирс.УФО-Уральский", 6,
				(lineHeight * 2) + startY, Graphics.TOP | Graphics.LEFT);

		g.drawString("ДФО-Дальневосточный", 6, (lineHeight * 3) + startY,
				Graphics.TOP | Graphics.LEFT);

		g.drawString("\" \" -вошли в состав региона", 6, (lineHeight * 4)
				+ startY, Graphics.TOP | Graphics.LEFT);

		// Рисуем стрелки прокрутки
		if ((scrollOffset * lineHeight) + lineHeight <= 0) {
			// Both arrow tests match the bounds in scrollByKey, so an arrow marks exactly the
			// directions in which a key still moves the text.
			g.drawLine(clipWidth - 6, Math.abs(scrollOffset * lineHeight) + 4,
					clipWidth - 12, Math.abs(scrollOffset * lineHeight) + 4);
			g.drawLine(clipWidth - 7, Math.abs(scrollOffset * lineHeight) + 3,
					clipWidth - 11, Math.abs(scrollOffset * lineHeight) + 3);
			g.drawLine(clipWidth - 8, Math.abs(scrollOffset * lineHeight) + 2,
					clipWidth - 10, Math.abs(scrollOffset * lineHeight) + 2);
			g.drawLine(clipWidth - 9, Math.abs(scrollOffset * lineHeight) + 1,
					clipWidth - 9, Math.abs(scrollOffset * lineHeight) + 1);

		}
		// The bound is minus the amount the content overshoots the screen, lineHeight * 5 + startY
		// - clipHeight; with clipHeight 120, lineHeight 15 and startY 120 that is 75, so the down
		// arrow shows for scrollOffset 0 to -4.
		if ((scrollOffset * lineHeight) > ((lineHeight * 5 + startY - clipHeight) * -1)) {
			g.drawLine(clipWidth - 9, Math.abs(scrollOffset * lineHeight)
					+ clipHeight - 3, clipWidth - 9, Math.abs(scrollOffset
					* lineHeight)
					+ clipHeight - 3);
			g.drawLine(clipWidth - 8, Math.abs(scrollOffset * lineHeight)
					+ clipHeight - 4, clipWidth - 10, Math.abs(scrollOffset
					* lineHeight)
					+ clipHeight - 4);
			g.drawLine(clipWidth - 7, Math.abs(scrollOffset * lineHeight)
					+ clipHeight - 5, clipWidth - 11, Math.abs(scrollOffset
					* lineHeight)
					+ clipHeight - 5);
			g.drawLine(clipWidth - 6, Math.abs(scrollOffset * lineHeight)
					+ clipHeight - 6, clipWidth - 12, Math.abs(scrollOffset
					* lineHeight)
					+ clipHeight - 6);
		}

	}

	// Прокрутка текста клавишами
	final void scrollByKey(int keyCode) {

		// Keys that are neither up-like nor down-like leave scrollOffset unchanged but still
		// trigger a repaint.
		if (!(getGameAction(keyCode) == UP || getGameAction(keyCode) == LEFT
				|| keyCode == KEY_NUM2 || keyCode == KEY_NUM4)) {
			if ((getGameAction(keyCode) == DOWN
					|| getGameAction(keyCode) == RIGHT || keyCode == KEY_NUM6 || keyCode == KEY_NUM8)) {
				if (scrollOffset * lineHeight > ((lineHeight * 5 + startY - clipHeight) * -1))
					scrollOffset--;
			}
		} else {
			if ((scrollOffset * lineHeight) + lineHeight <= 0)
				scrollOffset++;
		}
		repaint();
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public final void commandAction(Command c, Displayable d) {
		// Back is acted on only when MultiME.previewCommandAction returns false.
		if (!MultiME.previewCommandAction(this, c, d)) {
			if (c == backCommand)
				regions.showForm();
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("g");
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	/**
	 * A press never scrolls; only repeats and releases do.
	 */
	public void __keyPressed(int keyCode) {
	}

	public void __keyRepeated(int keyCode) {
		scrollByKey(keyCode);
	}

	public void __keyReleased(int keyCode) {
		scrollByKey(keyCode);
	}

	public static void staticSuperCleaningRoutine() {
	}
}

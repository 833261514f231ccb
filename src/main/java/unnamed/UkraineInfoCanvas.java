/*
 * Presents a scrollable about screen: a picture centred in the first screenful and five text lines
 * under it, revealed row by row with the keypad. paint captures the clip size once, rounds the
 * text start to the line grid, and draws everything offset by scrollOffset rows, with an arrow at
 * whichever edge hides more content. scrollByKey runs from __keyRepeated and __keyReleased and
 * keeps scrollOffset within the bounds the arrows use. Back returns to the RegionSearchMIDlet
 * form.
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

public final class UkraineInfoCanvas extends Canvas implements
		CommandListener, PublicKeys {

	private Command backCommand = new Command("Назад", Command.BACK, 1);
	/**
	 * getInstance is null before the MIDlet is built and after destroyApp, so this canvas must be
	 * created while it runs; both display and Back use it.
	 */
	private RegionSearchMIDlet regions = RegionSearchMIDlet.getInstance();
	private FakeDisplay display = FakeDisplay.getDisplay(regions);
	private Font font;
	int scrollOffset = 0;
	int clipWidth, clipHeight = 0;
	int lineHeight = 0;
	/**
	 * Clip size and startY are taken only on the first paint and kept, even if later clips are
	 * smaller.
	 */
	boolean firstPaint = true;
	int startY = 0;

	static {
		MultiME.classLoaded("h");
	}

	public UkraineInfoCanvas() {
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
		g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight());
		g.setColor(saveColor);
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		g.setFont(font);
		// Font and line height are fetched again on each paint; every row and every scroll step is
		// this many pixels.
		lineHeight = font.getHeight();
		while (startY % lineHeight != 0)
			startY++;
		g.translate(0, (scrollOffset * lineHeight) + 1);

		try {
			Image image = MultiME.createImage("/uanum.png", "h");
			// Centred on the first screenful, which the text starts below; it scrolls with the
			// text because it is drawn after translate.
			g.drawImage(image, clipWidth / 2, clipHeight / 2, Graphics.VCENTER
					| Graphics.HCENTER);

		} catch (IOException e) {

		}

		g.drawString("Region UA v1.3", 6, startY,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("Copyright © 2012", 6, (lineHeight) + startY,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("by Mira", 6, (lineHeight * 2) + startY, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("-0 = нет цифрового кода", 6, (lineHeight * 3) + startY,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("€€€€€", 6, (lineHeight * 4) + startY, Graphics.TOP
				| Graphics.LEFT);

		// Рисуем стрелки прокрутки
		if ((scrollOffset * lineHeight) + lineHeight <= 0) {
			// Because Math.abs(...) undoes the translation, the four rows land at screen y 2 to 5
			// at any offset, with the 1-pixel tip at clipWidth - 9 on top, so the arrow points up.
			g.drawLine(clipWidth - 6, Math.abs(scrollOffset * lineHeight) + 4,
					clipWidth - 12, Math.abs(scrollOffset * lineHeight) + 4);
			g.drawLine(clipWidth - 7, Math.abs(scrollOffset * lineHeight) + 3,
					clipWidth - 11, Math.abs(scrollOffset * lineHeight) + 3);
			g.drawLine(clipWidth - 8, Math.abs(scrollOffset * lineHeight) + 2,
					clipWidth - 10, Math.abs(scrollOffset * lineHeight) + 2);
			g.drawLine(clipWidth - 9, Math.abs(scrollOffset * lineHeight) + 1,
					clipWidth - 9, Math.abs(scrollOffset * lineHeight) + 1);

		}
		// The down arrow's rows land at screen y clipHeight - 5 to clipHeight - 2 with the tip
		// lowest; the test holds while the text's end, lineHeight * 5 + startY, is still more than
		// clipHeight below the current top.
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

		// Game actions and digit keys are both checked, so 2, 4, 6 and 8 scroll even where the
		// device maps them to no game action.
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
		// MultiME.previewCommandAction sees the command first; Back is handled only when it
		// returns false.
		if (!MultiME.previewCommandAction(this, c, d)) {
			if (c == backCommand)
				regions.showForm();
		}
	}

	public static void staticClinitSuperClone() {
		// Repeats the static initializer's classLoaded call with the same id.
		MultiME.classLoaded("h");
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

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

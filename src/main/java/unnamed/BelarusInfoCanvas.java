/*
 * Draws a scrollable info screen: a picture centred in the first screenful and, under it, five
 * lines of text that the keypad brings into view. paint measures the screen on its first call,
 * places the text below the first screenful, and draws the picture, the text and the scroll arrows
 * shifted by scrollOffset whole lines. scrollByKey is reached only from __keyRepeated and
 * __keyReleased; it moves scrollOffset within the same bounds that decide the arrows, then
 * repaints. Back returns to the RegionRegistry form.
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

public final class BelarusInfoCanvas extends Canvas implements
		CommandListener, PublicKeys {

	private Command backCommand = new Command("Назад", Command.BACK, 1);
	private RegionRegistry regions = RegionRegistry.getInstance();
	private FakeDisplay display = FakeDisplay.getDisplay(regions);
	private Font font;
	int scrollOffset = 0;
	int clipWidth, clipHeight = 0;
	int lineHeight = 0;
	boolean firstPaint = true;
	int startY = 0;

	static {
		MultiME.classLoaded("j");
	}

	public BelarusInfoCanvas() {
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

			// startY is the clip height but at least 96, so the text begins under the picture's
			// screenful; a clip height of 80 gives 96.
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
		lineHeight = font.getHeight();
		// Rounds startY up to a multiple of lineHeight so scroll steps line up with text rows; 96
		// with lineHeight 14 becomes 98.
		while (startY % lineHeight != 0)
			startY++;
		// scrollOffset is 0 or negative, so this moves all later drawing up; at -2 with lineHeight
		// 14 the shift is -27 pixels.
		g.translate(0, (scrollOffset * lineHeight) + 1);

		try {
			Image image = MultiME.createImage("/byavto.png", "j");
			g.drawImage(image, clipWidth / 2, clipHeight / 2, Graphics.VCENTER
					| Graphics.HCENTER);

		} catch (IOException e) {
		}
		

		g.drawString("Region BY v1.3", 6, startY,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("Copyright © 2012", 6, (lineHeight) + startY,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("by Mira", 6, (lineHeight * 2) + startY, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("() - красные  номера до 2004г.", 6, (lineHeight * 3) + startY, Graphics.TOP
				| Graphics.LEFT);
		g.drawString( "€€€€€", 6, (lineHeight * 4) + startY, Graphics.TOP
				| Graphics.LEFT);
		
		// Рисуем стрелки прокрутки
		if ((scrollOffset * lineHeight) + lineHeight <= 0) {
			// Up arrow, shown from scrollOffset -1 on; Math.abs(scrollOffset * lineHeight) cancels
			// the translation, so its four rows, 1 to 7 pixels wide, stay at the top right of the
			// screen.
			g.drawLine(clipWidth - 6, Math.abs(scrollOffset * lineHeight) + 4,
					clipWidth - 12, Math.abs(scrollOffset * lineHeight) + 4);
			g.drawLine(clipWidth - 7, Math.abs(scrollOffset * lineHeight) + 3,
					clipWidth - 11, Math.abs(scrollOffset * lineHeight) + 3);
			g.drawLine(clipWidth - 8, Math.abs(scrollOffset * lineHeight) + 2,
					clipWidth - 10, Math.abs(scrollOffset * lineHeight) + 2);
			g.drawLine(clipWidth - 9, Math.abs(scrollOffset * lineHeight) + 1,
					clipWidth - 9, Math.abs(scrollOffset * lineHeight) + 1);

		}
		// Down arrow, shown while the end of the five lines (startY plus five rows) lies below the
		// screen: with clipHeight 80, lineHeight 14 and startY 98 the bound is -88, true for
		// scrollOffset 0 to -6 and false at -7.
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

		// Up, left, 2 and 4 scroll toward the top; down, right, 6 and 8 toward the end. Each step
		// uses its arrow's own test, so it happens only while that arrow shows, and the bounds
		// depend on values paint sets on its first call.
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
		if (!MultiME.previewCommandAction(this, c, d)) {
			if (c == backCommand)
				regions.showForm();
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("j");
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

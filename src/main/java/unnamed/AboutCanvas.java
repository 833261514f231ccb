/*
 * Shows a scrollable about screen: a centred image on the first screen and five text lines placed
 * at least one screen height below it, with arrows that mark when more content lies above or
 * below. Scroll state lives in scrollIndex, which scrollByKey changes and paint turns into a
 * vertical translation. Both use the same two bounds, so an arrow appears exactly when a scroll
 * step in that direction is allowed. Raw key events go to the MultiME global handlers, while the
 * __keyRepeated and __keyReleased methods drive the scrolling. The back command returns to the
 * RegionMidlet form.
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

final public class AboutCanvas extends Canvas implements CommandListener, PublicKeys
{
    private Command backCommand = new Command("Назад", Command.BACK, 1);
    /**
     * Read from the static instance when this canvas is built, so a RegionMidlet must already have
     * been constructed.
     */
    private RegionMidlet regionMidlet = RegionMidlet.getInstance();
    private FakeDisplay display = FakeDisplay.getDisplay(regionMidlet);
    private Font font;
    /**
     * Zero at the top and negative as the view moves down; paint shifts all content by
     * scrollIndex*lineHeight pixels.
     */
    int scrollIndex = 0;
    int clipWidth;
    int clipHeight;
    int lineHeight;
    boolean firstPaint = true;
    int startY;
    
    static 
    {
        MultiME.classLoaded("l");
    }
    
    public AboutCanvas()
    {
        addCommand(backCommand);
        setCommandListener(this);
        display.setCurrent(this);
    }
    
    public final void paint(Graphics g)
    {
        if (firstPaint)
        {
            // The clip size is taken only on the first paint, when it covers the whole canvas, and
            // is reused for layout on later paints.
            firstPaint = false;
            clipWidth = g.getClipWidth();
            clipHeight = g.getClipHeight();
            // Text starts one full screen below the top, and never higher than 96 pixels, so the
            // first screen holds only the image.
            startY = (clipHeight < 96) ? 96 : clipHeight;
        }
        
        int oldColor = g.getColor();
        g.setColor(0xffffff);
        g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
        g.setColor(oldColor);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        lineHeight = font.getHeight();
        
        // align the text start to a whole number of lines
        while (startY%lineHeight != 0)
        {
            // startY keeps its value between paints, so this only moves it on the first paint;
            // e.g. startY 96 with lineHeight 13 becomes 104.
            startY++;
        }
        
        // A negative scrollIndex moves everything up by whole lines, plus one pixel.
        g.translate(0, (scrollIndex*lineHeight)+1);
        
        try 
        {
            // If the image cannot be read, the exception is ignored and only the text is drawn.
            Image image = MultiME.createImage("/kzavto.png", "l");
            g.drawImage(image, clipWidth/2, clipHeight/2, Graphics.VCENTER | Graphics.HCENTER);
        } 
        catch (IOException e) {}
        
        g.drawString("Region KZ v1.3", 6, startY,
                Graphics.TOP | Graphics.LEFT);
        g.drawString("Copyright © 2012", 6, startY+lineHeight,
                Graphics.TOP | Graphics.LEFT);
        g.drawString("by Demo Author", 6, startY+(lineHeight*2),
                Graphics.TOP | Graphics.LEFT);
        g.drawString("<> - больше не выдаются", 6, startY+(lineHeight*3),
                Graphics.TOP | Graphics.LEFT);
        g.drawString("-0 = нет цифрового кода", 6, startY+(lineHeight*4),
                Graphics.TOP | Graphics.LEFT);
        
        // up arrow when scrolled down
        if (scrollIndex*lineHeight+lineHeight <= 0)
        {
            // Adding the absolute scroll offset cancels the translation, so these four lines form
            // a small upward triangle, tipped at clipWidth-9, at the top of the visible area; it
            // shows once scrollIndex is -1 or lower.
            g.drawLine(clipWidth-6, Math.abs(scrollIndex*lineHeight)+4, clipWidth-12, Math.abs(scrollIndex*lineHeight)+4);
            g.drawLine(clipWidth-7, Math.abs(scrollIndex*lineHeight)+3, clipWidth-11, Math.abs(scrollIndex*lineHeight)+3);
            g.drawLine(clipWidth-8, Math.abs(scrollIndex*lineHeight)+2, clipWidth-10, Math.abs(scrollIndex*lineHeight)+2);
            g.drawLine(clipWidth-9, Math.abs(scrollIndex*lineHeight)+1, clipWidth-9, Math.abs(scrollIndex*lineHeight)+1);
        }
        // down arrow while more text is below
        if (scrollIndex*lineHeight > ((lineHeight*5+startY-clipHeight)*-1))
        {
            // The same offset keeps this downward triangle at the bottom of the visible area.
            g.drawLine(clipWidth-9, Math.abs(scrollIndex*lineHeight)+clipHeight-3, clipWidth-9, Math.abs(scrollIndex*lineHeight)+clipHeight-3);
            g.drawLine(clipWidth-8, Math.abs(scrollIndex*lineHeight)+clipHeight-4, clipWidth-10, Math.abs(scrollIndex*lineHeight)+clipHeight-4);
            g.drawLine(clipWidth-7, Math.abs(scrollIndex*lineHeight)+clipHeight-5, clipWidth-11, Math.abs(scrollIndex*lineHeight)+clipHeight-5);
            g.drawLine(clipWidth-6, Math.abs(scrollIndex*lineHeight)+clipHeight-6, clipWidth-12, Math.abs(scrollIndex*lineHeight)+clipHeight-6);
        }
    }
    
    final void scrollByKey(int keyCode)
    {
        if (getGameAction(keyCode) == Canvas.UP
                || getGameAction(keyCode) == Canvas.LEFT
                || keyCode == KEY_NUM2
                || keyCode == KEY_NUM4)
        {
            // Scrolling up stops at scrollIndex 0, the same bound that hides the up arrow.
            if (scrollIndex*lineHeight+lineHeight <= 0)
            {
                scrollIndex++;
            }
        }
        else if (getGameAction(keyCode) == Canvas.DOWN 
                || getGameAction(keyCode) == Canvas.RIGHT
                || keyCode == KEY_NUM8
                || keyCode == KEY_NUM6)
        {
            // Worked bound: with clipHeight 80, startY 104 and lineHeight 13 the limit is
            // -(65+104-80) = -89, so scrollIndex can fall to -7 (-91) and no further.
            if (scrollIndex*lineHeight > ((lineHeight*5+startY-clipHeight)*-1))
            {
                scrollIndex--;
            }
        }

        // Repaints even when no key matched or a bound was reached.
        repaint();
    }
    
    public void keyReleased(int keyCode)
    {
        MultiME.globalKeyReleased(this, keyCode);
    }
    
    public void keyPressed(int keyCode)
    {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void keyRepeated(int keyCode)
    {
        MultiME.globalKeyRepeated(this, keyCode);
    }
    
    public final void commandAction(Command command, Displayable displayable)
    {
        // When the MultiME preview reports the command as handled, it is not processed here.
        if (MultiME.previewCommandAction(this, command, displayable))
            return;
        if (command == backCommand) 
        {
            regionMidlet.showForm();
        }
    }
    
    public static void staticClinitSuperClone()
    {
        // Makes the same MultiME.classLoaded("l") call as the static initializer.
        MultiME.classLoaded("l");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }

    public void __keyPressed(int key)
    {
    }
    
    public void __keyRepeated(int key)
    {
        // Holding a key scrolls on every repeat, while a single press scrolls only on release,
        // because __keyPressed does nothing.
        scrollByKey(key);
    }
    
    public void __keyReleased(int key)
    {
        scrollByKey(key);
    }
}

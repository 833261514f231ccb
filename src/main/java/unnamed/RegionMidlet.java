/*
 * Looks up a region in two resource lists, codes and regions, which are read line by line and
 * paired by position: the same index in each list describes one region. startApp loads both lists
 * and builds a form with a numeric code field and a text name field. The OK command searches codes
 * first, then names, and fills both fields from the first hit. The instance is kept in a static
 * field so other screens can return to the form through showForm. Destroying the app clears that
 * instance and the form.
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

public class RegionMidlet extends FakeMIDlet implements CommandListener
{

    /**
     * Set by the constructor and cleared by destroyApp and both static routines, so getInstance
     * returns null outside that span.
     */
    private static RegionMidlet instance = null;
    private FakeDisplay display = FakeDisplay.getDisplay(this);
    private Command exitCommand, openCommand, okCommand;
    Form form;
    TextField codeField;
    TextField nameField;
    Vector codeList;
    Vector regionList;
    
    static 
    {
        MultiME.classLoaded("m");
        instance = null;
    }
    
    public RegionMidlet()
    {
        instance = this;
    }
    
    public static final RegionMidlet getInstance()
    {
        return instance;
    }
    
    public final void startApp()
    {
        // Both lists must be in the same order, since a match in one list is read from the other
        // at the same index.
        codeList = loadList("codes");
        regionList = loadList("regions");
        
        form = new Form("Регионы KZ");
        // Accepts at most three characters, digits only.
        codeField = new TextField("_", "", 3, TextField.NUMERIC);
        nameField = new TextField("Введите 1-ю букву номера(en) или название региона(рус):", "", 50, TextField.ANY);
        form.setCommandListener(this);
        exitCommand = new Command("Выход", Command.EXIT, 1);
        form.addCommand(exitCommand);
        // In commandAction this command opens the about canvas.
        openCommand = new Command(".txt", Command.EXIT, 1);
        form.addCommand(openCommand);
        okCommand = new Command("OK", Command.OK, 1);
        form.addCommand(okCommand);
        form.append("Заполните нижнее поле, верхнее поле оставить пустым.\n\n");
        form.append(codeField);
        form.append(nameField);

        display.setCurrent(form);
    }
    
    public final void showForm()
    {
        FakeDisplay.getDisplay(this).setCurrent(form);
    }
    
    public final void pauseApp()
    {
        
    }
    
    public final void destroyApp(boolean unconditional)
    {
        instance = null;
        form = null;
    }
    
    final void exitApp()
    {
        // destroyApp runs before notifyDestroyed so that the instance and form are cleared first.
        destroyApp(true);
        notifyDestroyed();
    }
    
    // reads a resource text file and returns its non-empty lines
    final Vector loadList(String list)
    {
        // Collects characters of the current line until a newline ends it.
        String line = "";
        Vector strList = new Vector();
        InputStream is = MultiME.getResourceAsStream(this.getClass(), "/" + list + ".txt", "m");

        try
        {
            // Reads the whole resource, however few bytes a single read returns.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The resource is read in 256-byte chunks and appended until read returns -1.
            byte[] buffer = new byte[256];
            int n;
            
            while ((n = is.read(buffer)) != -1)
            {
                bytes.write(buffer, 0, n);
            }

            // Decoding the joined bytes at once keeps multibyte UTF-8 characters intact even if
            // they straddle chunk boundaries.
            String str = new String(bytes.toByteArray(), "UTF-8");
            char[] cha = new char[str.length()];
            
            str.getChars(0, str.length(), cha, 0);
            
            for (int i = 0; i < cha.length; i++)
            {
                // A line is stored only when a newline ends it and it is non-empty, so blank lines
                // are dropped.
                if (cha[i] == '\n')
                {
                    if (line.compareTo("") != 0)
                    {
                        strList.addElement(line);
                        line = "";
                    }
                }
                else
                {
                    line += cha[i];
                }
            }

        }
        catch (IOException e) {}
        finally
        {
            // Closing runs whether or not reading failed; on any IOException the returned list is
            // empty, because lines are only added after the whole resource has been read and
            // decoded.
            try
            {
                is.close();
            }
            catch (IOException e) {}
        }

        return strList;
    }
    
    public final void commandAction(Command command, Displayable displayable)
    {
        if (MultiME.previewCommandAction(this, command, displayable))
            return;
        if (command == okCommand)
        {
            Alert alert;
            int found = -1;
            
            if (codeField.getString().compareTo("") != 0 && codeField.getString().compareTo("-") != 0 && codeList.size() > 0)
            {
                int i = 0;
                
                for (Enumeration e = codeList.elements(); e.hasMoreElements();)
                {
                    // Each list line is parsed on every step, and the first equal value wins.
                    if (Integer.parseInt(e.nextElement().toString()) == Integer.parseInt(codeField.getString()))
                    {
                        found = i;
                        break;
                    }
                    
                    i++;
                }
            }
            
            // Runs only when no code matched; the match is a case-insensitive substring test, so
            // typing part of a name finds the first region containing it.
            if (found < 0 && nameField.getString().compareTo("") != 0 && regionList.size() > 0)
            {
                int i = 0;
                
                for (Enumeration e = regionList.elements(); e.hasMoreElements();)
                {
                    if (e.nextElement().toString().toLowerCase().indexOf(nameField.getString().toLowerCase()) != -1)
                    {
                        found = i;
                        break;
                    }
                    
                    i++;
                }
            }
            
            // The alert stays until dismissed, and returning leaves both fields as entered.
            if (found < 0)
            {
                alert = new Alert("Ошибка!");
                alert.setString("Ничего не найдено! Очистите все поля и повторите ввод в нижнем окне!");
                alert.setTimeout(Alert.FOREVER);
                display.setCurrent(alert);
                return;
            }
            
            // Both fields are overwritten from the same index; e.g. a code match at index 3 also
            // shows element 3 of regionList.
            codeField.setString((String)codeList.elementAt(found));
            nameField.setString((String)regionList.elementAt(found));
        }
        else if (command == exitCommand)
        {
            exitApp();
        }
        else if (command == openCommand)
        {
            // A new canvas is built each time, and its constructor also makes itself current.
            display.setCurrent(new AboutCanvas());
        }
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("m");
        // Resets the static state in the same way as the static initializer.
        instance = null;
    }
    
    public static void staticSuperCleaningRoutine()
    {
        instance = null;
    }
}

/*
 * Stand-in for the MultiME runtime: a screen whose key events MultiME hands on.
 */
package multime.misc;

public interface PublicKeys {

	void __keyPressed(int keyCode);

	void __keyRepeated(int keyCode);

	void __keyReleased(int keyCode);
}

/*
 * Stand-in for the MultiME runtime: the base of an app that runs inside the suite's MIDlet.
 */
package multime;

public abstract class FakeMIDlet {

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** Ends the app: the suite's list shows again. */
	public final void notifyDestroyed() {
		MultiME.suite.showList();
	}
}

/*
 * Opens a URL in an outside browser, trying each way in turn: a browser override set in
 * AppSettings, then the Mac file manager through reflection, then the Windows rundll32 handler,
 * and otherwise the first Unix browser that `which` finds. Any failure on these paths is caught
 * and shown in a dialog.
 */
package unnamed;

import java.lang.reflect.Method;

import javax.swing.JOptionPane;

import wmt.common.app.AppSettings;

/**
 * Opens a url in the platform's web browser.
 */
public final class BrowserLauncher {
	public static boolean isUnixLike() {
		String osName = System.getProperty("os.name");
		// Any OS name not starting with "Mac OS" or "Windows" counts as Unix-like.
		return !(osName.startsWith("Mac OS") || osName.startsWith("Windows"));
	}

	public static void openUrl(String url) {
		String osName = System.getProperty("os.name");
		try {
			if (AppSettings.hasBrowserOverride()) {
				// The override is given an argument array, so the URL is passed as one argument,
				// and the OS is not checked at all.
				Runtime.getRuntime().exec(new String[] {AppSettings.getBrowserOverride(), url});
				return;
			}
			else if (osName.startsWith("Mac OS")) {
				// Reflection avoids a compile-time link to the Mac-only class; a missing class or
				// method throws into the catch below.
				Class fileMgr = Class.forName("com.apple.eio.FileManager");
				Method openURL = fileMgr.getDeclaredMethod("openURL",new Class[]{String.class});
				openURL.invoke(null, new Object[] {url});
			}
			else if (osName.startsWith("Windows")) {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
			}
			else { //assume Unix or Linux
				String[] browsers = {
						"firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
				String browser = null;
				// The loop stops at the first browser whose `which` exits with 0, so the array
				// order is the order of preference; waitFor blocks on each lookup.
				for (int count = 0; count < browsers.length && browser == null; count++)
					if (Runtime.getRuntime().exec(
							new String[] {"which", browsers[count]}).waitFor() == 0)
						browser = browsers[count];
				if (browser == null) {
                    System.out.println("Can't find a supported browser");
                    // Thrown so that this case shows the same dialog as every other failure.
                    throw new Exception("Could not find web browser.");
                }
				else
					Runtime.getRuntime().exec(new String[] {browser, url});
			}
		}
		catch (Exception e) {
			String msg = "Error attempting to launch web browser:" + "\n" + e.getLocalizedMessage();
			// The hint about preferences is added only on Unix-like systems, and its wording
			// depends on whether an override is already set.
			if (BrowserLauncher.isUnixLike()) {
				if (AppSettings.hasBrowserOverride()) {
					msg += "\nPerhaps you should change the browser override in Edit/Preferences";
				}
				else {
					msg += "\nPerhaps you should set the browser override in Edit/Preferences";					
				}
			}
			JOptionPane.showMessageDialog(null,msg);
		}
	}
}

package org.dordefen.shared.porting;

import java.awt.Desktop;
import java.net.URI;

/**
 * Hands work to the host platform's own programs.
 */
public class PortingLite
{
	/**
	 * Opens url in the desktop's browser, through java.awt.Desktop where it can browse, otherwise
	 * through the platform's opener command.
	 */
	public static void openUrl(String url) throws Exception
	{
		// Both checks are needed. browse throws UnsupportedOperationException where the desktop or
		// its BROWSE action is missing.
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		{
			Desktop.getDesktop().browse(new URI(url));
			return;
		}
		// exec returns as soon as the command starts; its exit status is not checked.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.startsWith("windows"))
			Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", url });
		else if (os.startsWith("mac"))
			Runtime.getRuntime().exec(new String[] { "open", url });
		else
			Runtime.getRuntime().exec(new String[] { "xdg-open", url });
	}
}

/*
 * Opens the stored URL through BrowserLauncher on every mouse click; the owner given to the
 * constructor is not kept.
 */
package portal.ui.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import unnamed.BrowserLauncher;

final class UrlClickListener
	extends MouseAdapter
{
	private String url;


	UrlClickListener(HtmlLabelPanel owner, String url)
	{
		this.url = url;
	}


	public final void mouseClicked(MouseEvent e)
	{
		BrowserLauncher.openUrl(url);
	}
}

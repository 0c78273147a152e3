/*
 * Link-style label: a JLabel with a hand cursor and a link icon, whose clicks go to a ClickOpener
 * built from this object and the given app state.
 */
package unnamed;

import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.JLabel;

import wmt.common.app.AppState;
import wmt.common.app.AppSettings;
import wmt.common.gui.utilities.ActionIcons;

public final class LinkLabel
{
	public LinkLabel(String caption, AppState state)
	{
		_label.setText(caption);
		_label.setIcon(ActionIcons.LINK.getIcon());
		WaitCursorManager.setCursor(_label, new Cursor(Cursor.HAND_CURSOR));
		_label.addMouseListener(new ClickOpener(this, state));
		// Visibility is decided once, here, from the state's flag; this class never updates it
		// later.
		_label.setVisible(AppSettings.isFlag(state));
	}
	
	public JComponent getComponent()
	{
		return _label;
	}

	private final JLabel _label = new JLabel();
}

/*
 * Shows an information icon that opens a tooltip-styled popup window listing configuration options
 * not yet acknowledged. setItems drops every option whose key is already stored in the preferences
 * set. It shows the icon only if any remain and rebuilds the popup for them. The static helpers
 * position the popup under the icon, bring it to the front, and hide it. One of them also stores
 * the shown keys so that they are filtered out on later calls. popup and items are shared state
 * between setItems and those helpers.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import portal.ui.widgets.HtmlLabelPanel;
import portal.ui.widgets.TimedActionPanel;
import wmt.common.app.AppPreferences;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class PopupHint extends JPanel {

	/**
	 * Hidden until setItems leaves at least one option to show.
	 */
	final JLabel indicator = new JLabel(ActionIcons.informationIcon24.getIcon());
	/**
	 * Null whenever no popup exists; hidePopup disposes it and resets it to null.
	 */
	JWindow popup;
	/**
	 * The options currently shown; access$1300 reads them to know which keys to store.
	 */
	ConfigOption[] items = new ConfigOption[0];

	public PopupHint() {
		super(new BorderLayout());
		this.add(this.indicator, BorderLayout.EAST);
		this.indicator.setVisible(false);
		this.indicator.addMouseListener(new HintClickListener(this));
	}

	public final void setItems(ConfigOption... options) {
		Set set = AppPreferences.getSetValues();
		List list = new ArrayList();
		// A null argument is treated as no options, which hides the icon.
		if (options == null) {
			options = new ConfigOption[0];
		}
		for (ConfigOption opt : options) {
			if (!set.contains(opt.getKey())) {
				list.add(opt);
			}
		}
		// The previous popup is disposed before a new one is built, so at most one popup window
		// exists at a time.
		items = (ConfigOption[]) list.toArray(new ConfigOption[0]);
		hidePopup();
		if (items.length == 0) {
			this.indicator.setVisible(false);
		}
		else {
			this.indicator.setVisible(true);
			// buildPopup returns the indicator's ancestor window, not the popup. The state
			// listener and the second focus handler go on that window, while this.popup, set
			// inside buildPopup, gets the first focus listener.
			Window popup = this.buildPopup(items);
			this.popup.requestFocusInWindow();
			this.popup.addWindowFocusListener(new FrameFocusListener(this));
			this.addHierarchyBoundsListener(new AncestorBoundsListener(this));
			popup.addWindowStateListener(new PopupStateListener(this));
			popup.addWindowFocusListener(new WindowFocusHandler(this));
		}
	}

	private Window buildPopup(ConfigOption... items) {
		// If the indicator is not yet inside a window, this is null and the JWindow uses Swing's
		// shared hidden owner.
		Window frame = SwingUtilities.getWindowAncestor(this.indicator);
		this.popup = new JWindow(frame);
		JPanel panel = TimedActionPanel.createBorderPanel();
		panel.setOpaque(true);
		JToolTip tip = this.indicator.createToolTip();
		// Colors come from a tooltip of the indicator, so the popup matches the look and feel's
		// tooltip colors.
		Color c1 = tip.getBackground();
		Color c0 = tip.getForeground();
		panel.setBackground(c1);
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory
			.createEmptyBorder(6, 6, 6, 6)));
		// One grid row per option, filled in the loop below.
		JPanel client = TimedActionPanel.createGridPanel(items.length, 1);
		this.popup.getContentPane().add(panel);
		panel.add(client, BorderLayout.CENTER);

		JButton close = new JButton(AttributeKeys.CLOSE_BUTTON.getText(false, new String[0]));
		close.setFont(PortalLookAndFeel.getDialogPlain11());
		JPanel groups = TimedActionPanel.createSplitPanel(new JComponent[0], new JComponent[] { close });
		groups.setOpaque(false);
		panel.add(groups, BorderLayout.SOUTH);

		for (ConfigOption item : items) {
			HtmlLabelPanel lbl = new HtmlLabelPanel(item.label);
			lbl.setLabelFont(PortalLookAndFeel.getDialogPlain11());
			lbl.setOpaque(true);
			lbl.setBackground(c1);
			lbl.setLabelForeground(c0);
			client.add(lbl.getComponent());
		}

		// Packing fixes the window size before the deferred task shows it; the positioning helper
		// needs that width to right-align the window.
		this.popup.pack();
		SwingUtilities.invokeLater(new ShowDialogTask(this));
		close.addActionListener(new PopupHintCloseListener(this));
		return frame;
	}

	private void hidePopup() {
		if (this.popup != null) {
			this.popup.dispose();
			this.popup = null;
		}
	}

	static void access$800(PopupHint hint) {
		hint.hidePopup();
	}

	// places the popup below the indicator, aligned with its right edge
	static void access$1100(PopupHint hint, JWindow window) {
		// x is set so that the right edges match. With the icon at (500, 100), 30 wide and 30
		// high, a 24-pixel icon and a 200-pixel popup, x = 500 - 200 + 30 = 330 and y = 100 + (30
		// + 24) / 2 = 127.
		if (window != null && window.isValid()) {
			Point location = hint.indicator.getLocationOnScreen();
			int height = hint.indicator.getHeight();
			int y = location.y + (height + hint.indicator.getIcon().getIconHeight()) / 2;
			window.setLocation(new Point(location.x - window.getWidth() + hint.indicator.getWidth(), y));
		}
	}

	// shows a visible popup again so that it comes to the front
	static void access$1200(PopupHint hint) {
		// Hiding and re-showing only happens for a popup already visible; a hidden or missing
		// popup is left alone.
		if (hint.popup != null && hint.popup.isVisible()) {
			hint.popup.setVisible(false);
			hint.popup.setVisible(true);
		}
	}

	// stores the keys of the shown options so they are not offered again
	static void access$1300(PopupHint hint) {
		hint.indicator.setVisible(false);
		// The set written holds the keys stored before and those of the items now shown.
		Set set = new TreeSet(AppPreferences.getSetValues());
		ConfigOption[] options = hint.items;
		for (int i = 0; i < options.length; i++) {
			set.add(options[i].getKey());
		}
		// Writing the merged set back means the next setItems call filters these options out.
		AppPreferences.setSetValues(set);
		hint.hidePopup();
	}
}

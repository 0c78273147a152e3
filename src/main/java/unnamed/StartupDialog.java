package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import wmt.common.app.AppBranding;
import wmt.common.gui.utilities.SwingHelper;

public final class StartupDialog extends HidableDialog
{
	private final ImagePanel header = new ImagePanel(AppBranding.getStartupScreenImage());
	RootPaneListener activeHandler = null;
	private final JPanel centerPanel = new JPanel();
	private final JPanel footerPanel = new JPanel();
	private final JLabel messageLabel = new JLabel();

	public StartupDialog(Frame owner)
	{
		super(owner, AppBranding.getApplicationName() + AttributeKeys.STARTUP_TITLE.text(false, new String[0]), false);
		StartupDialog self = this;
		self.setResizable(false);
		// The close button does nothing by itself; any reaction comes from the added window
		// listener and the Escape binding.
		self.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		self.addWindowListener(new WindowCloseAdapter(self));

		self.setName("StartupDialog");

		SwingHelper.bindKey(self.getRootPane(), KeyEvent.VK_ESCAPE, new CloseActionListener(self));

		Color messageColor = Color.GRAY.darker();
		self.messageLabel.setFont(new Font((AttributeKeys.STARTUP_FONT_NAME.text(false, new String[0])), Font.BOLD, 10));
		self.messageLabel.setForeground(messageColor);
		self.messageLabel.setText(AppBranding.getCopyrightStartup());

		self.footerPanel.setLayout(new GridBagLayout());
		self.footerPanel.add(self.messageLabel, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		self.getContentPane().setLayout(new BorderLayout());
		self.getContentPane().add(self.header, BorderLayout.NORTH);
		self.getContentPane().add(self.centerPanel, BorderLayout.CENTER);

		self.centerPanel.setLayout(new GridBagLayout());
		EmptyPanel bogus = new EmptyPanel();
		bogus.setPreferredSize(new Dimension(200, 340));
		// The placeholder is passed as both content and handler, so activeHandler is non-null from
		// construction on.
		self.showContent(bogus, bogus);

		SwingHelper.centerOnScreen(self);

		self.addComponentListener(new FrameSyncListener(self, owner));
	}

	public final void showContent(JComponent content, RootPaneListener handler)
	{
		Preconditions.requireNonNull(content, handler);
		// Removes the footer too and re-adds it after the content: content fills row 0 with all
		// spare space, and the footer sits in row 1, stretching only horizontally, 3 pixels above
		// the bottom.
		centerPanel.removeAll();
		centerPanel.add(content, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
		centerPanel.add(footerPanel, new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 0, 0));
		invalidate();
		// pack resizes the dialog to the new content's preferred size.
		pack();
		activeHandler = handler;
		activeHandler.attach(getRootPane());
	}

	// Cancels the active content handler, if there is one.
	static void access$700(StartupDialog dialog)
	{
		if (dialog.activeHandler != null)
		{
			dialog.activeHandler.cancel();
		}
	}

}

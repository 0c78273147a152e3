/*
 * Shows a frame for choosing one of three window sizes and resizes an owner window to match. show
 * builds a new dialog each time, with reset and apply buttons, three grouped radio buttons with
 * the default preselected, and a grid layout. applySelectedSize reads the radios and sets the
 * owner's size. close hides and disposes the frame and forgets it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import wmt.common.gui.utilities.GridBagBuilder;

public final class ResolutionDialog {
	/**
	 * The window that applySelectedSize resizes; the dialog's own frame is separate.
	 */
	final Window owner;
	private JFrame frame;

	/**
	 * Package-visible so applySelectedSize can read the selection; show places all three radios in
	 * one ButtonGroup.
	 */
	JRadioButton smallRadio = new JRadioButton(
			"800x600");

	JRadioButton defaultRadio = new JRadioButton(
			"880x660 (default)");

	JRadioButton largeRadio = new JRadioButton(
			"1024x768");

	private ResolutionDialog(Window window) {
		owner = window;
	}

	public void close() {
		// Already closed or never shown, so repeated close calls do nothing.
		if (frame == null) {
			return;
		}

		frame.hide();
		frame.dispose();
		// Nulling the frame makes the next close a no-op.
		frame = null;
	}

	public static void show(Window window) {
		// Each call makes a new dialog and frame; nothing tracks earlier ones, so calling again
		// opens another window.
		final ResolutionDialog dialog = new ResolutionDialog(window);
		dialog.frame = new JFrame(AttributeKeys.title
				.getText(false, new String[0]));
		final DialogButtonBar bb = new DialogButtonBar(
				dialog.frame);
		bb.addSpacer();
		bb.addButton(AttributeKeys.reset.getText(false, new String[0]),
				new SizeResetListener(dialog), true);

		final String label = AttributeKeys.apply.getText(false, new String[0]);
		final ResolutionApplyListener listener = new ResolutionApplyListener(
				dialog);
		bb.addButton(label, listener, false);

		final ButtonGroup group = new ButtonGroup();
		group.add(dialog.smallRadio);
		group.add(dialog.defaultRadio);
		group.add(dialog.largeRadio);
		// The 880x660 option starts selected, so applying without touching the radios sets that
		// size.
		dialog.defaultRadio.setSelected(true);

		// One listener instance is shared by all three radios.
		final SizeChoiceListener reloadListener = new SizeChoiceListener(
				dialog);
		dialog.smallRadio.addActionListener(reloadListener);
		dialog.defaultRadio.addActionListener(reloadListener);
		dialog.largeRadio.addActionListener(reloadListener);

		final JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(6,
				6,
				6, 6));

		{
			final JLabel l = new JLabel(
					AttributeKeys.resolution.getText(false, new String[0]));
			// Components sit in grid rows 0, 2, 3, 4 and 9. GridBagLayout gives rows without
			// components no height, so only the 18-pixel top inset separates the button bar.
			panel.add(l, new GridBagBuilder(0, 0, (byte) 0)
					.getConstraints());
		}

		panel.add(dialog.smallRadio, new GridBagBuilder(0, 2,
				(byte) 0)
						.getConstraints());
		panel.add(dialog.defaultRadio,
				new GridBagBuilder(0, 3,
						(byte) 0)
								.getConstraints());
		panel.add(dialog.largeRadio, new GridBagBuilder(0, 4,
				(byte) 0)
						.getConstraints());
		panel.add(bb.getLayout(), new GridBagBuilder(0, 9,
				(byte) 0)
						.setInsets(new Insets(18, 0, 0, 0))
						.getConstraints());

		dialog.frame.getContentPane().setLayout(new BorderLayout());
		dialog.frame.getContentPane().add(panel);

		// The frame is sized to its content's preferred size; no explicit size or position is set.
		dialog.frame.pack();
		dialog.frame.show();
	}

	// Resizes the owner window to the selected resolution.
	static void applySelectedSize(ResolutionDialog dialog) {
		// Checks run in order and stop at the first selected radio. If none is selected, the owner
		// keeps its size.
		if (dialog.smallRadio.isSelected()) {
			dialog.owner.setSize(new Dimension(800, 600));
			return;
		}
		if (dialog.defaultRadio.isSelected()) {
			dialog.owner.setSize(new Dimension(880, 660));
			return;
		}
		if (dialog.largeRadio.isSelected()) {
			dialog.owner.setSize(new Dimension(1024, 768));
		}
	}
}

/*
 * Shows each entry of an EnumRegistry as a radio button in one group, plus a hidden, disabled
 * button in the error colour for a value that matches no entry. bind ties a value and an enabled
 * publisher to the binder through a RadioRefreshCallback. SelectionListener writes the user's
 * choice back to the value.
 */
package portal.ui.widgets;

import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

import portal.publishers.Dependency;
import portal.publishers.Publisher;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class RadioChoiceWidget implements Widget {

	/**
	 * Same order as buttons, so options[i] is the entry of buttons[i].
	 */
	EncodedEnumeration[] options;

	final JLabel label;
	private final JPanel panel;
	final JRadioButton[] buttons;
	final JRadioButton otherButton;
	private final ButtonGroup group;
	final ComponentBinder changeModel;

	Publisher value;
	private ChangeListener listener;

	/**
	 * True while RadioRefreshCallback selects buttons, so SelectionListener does not write those
	 * selections back.
	 */
	protected boolean updating;
  
	public RadioChoiceWidget(String label, EnumRegistry availableTemplates) {
		otherButton = new JRadioButton();
		changeModel = new ComponentBinder();
		group = new ButtonGroup();
		listener = new SelectionListener(this);

		options = availableTemplates.getEntries();
		buttons = new JRadioButton[options.length];
		for (int i = 0; i < buttons.length; i++) {
			JRadioButton rb;
			(rb = new JRadioButton(options[i].getName())).setMargin(new Insets(0, 0, 0, 0)); 
			rb.setBorderPainted(false); 
			rb.addChangeListener(listener); 
			group.add(rb); 
			buttons[i] = rb;
		}
		otherButton.setEnabled(false);
		otherButton.setForeground(PortalLookAndFeel.errorColor);
		otherButton.setVisible(false);
		// Putting the other button in the same group means that selecting it clears any selected
		// entry button.
		group.add(otherButton);
		this.label = new JLabel(new StringBuffer().append(label).append(":").toString());
		panel = TimedActionPanel.createFlowPanel(buttons);
		panel.add(otherButton);
	}
	public final void bind(Publisher value, Publisher enabled) {
		this.value = value;
		changeModel.attach(new Dependency[] { enabled, this.value }, panel,
			new RadioRefreshCallback(this, this.value, enabled));
	}
	public final JComponent getComponent() {
		return panel;
	}
	public final JComponent getLabel() {
		return label;
	}
}

package portal.ui.widgets;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

import portal.publishers.Completion;
import portal.publishers.Constant;
import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;

import unnamed.Notifiable;
import unnamed.LocalizedString;
import unnamed.OptionalText;
import unnamed.PublisherDebugPanel;

public final class ButtonWidget implements Widget {

	private final ComponentBinder model;

	String text = null;
	final JButton button;
	Notifiable action;
	RunnableOperands binding;

	public ButtonWidget(Icon icon, LocalizedString description) {
		this(icon, null, '\u0000');
		if (description != null) {
			text = description.format(false); 
			button.setToolTipText(description.format(false));
		}
		button.setMargin(new Insets(0, 0, 0, 0));
	}
	public ButtonWidget(LocalizedString name, char mnemonic) {
		this(null, name, mnemonic);
	}
	public ButtonWidget(Icon icon, LocalizedString name, char mnemonic) {
		button = new JButton();
		action = new Completion();
		model = new ComponentBinder();
		if (name != null)
			button.setText(name.format(false));

		if (icon != null)
			button.setIcon(icon);

		button.setEnabled(false);
		button.setMnemonic(mnemonic);
		button.addActionListener(new ApplyAction(this));
	}
	public final void bind(RunnableOperands command) {
		this.bind(command, Constant.DEFAULT);
	}
	public final void bind(RunnableOperands command, Publisher relevanceComparison) {
		bindOperands(command, OptionalText.validated(relevanceComparison));
	}
	public final void bindOperands(RunnableOperands operands, Publisher relevanceComparison) {
		int i;
		binding = operands;   
		Operand[] validations = operands.getOperands();
		Operand[] ttt = new Operand[(i = validations.length) + 1];
		System.arraycopy(validations, 0, ttt, 0, i);
		validations = ttt;
		validations[i] = relevanceComparison;
		model.attach(validations, button, new EnableUpdater(this, validations, relevanceComparison));
		PublisherDebugPanel.attachPublishers(button, validations);   
	}
	public final JComponent getComponent() {
		return button;
	}
	public final JButton getButton() {
		return button;
	}
	public final void setLabel(LocalizedString label) {
		button.setText(label.format(false));
	}
	public final void setAction(Notifiable cb) {
		action = cb;
	}
}

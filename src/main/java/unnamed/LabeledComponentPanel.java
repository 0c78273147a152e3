/*
 * Builds a label and a choice widget for a protection mode and binds the widget to modeSource. The
 * label text is the translated name of nameSource's second link definition. getLabel and getPanel
 * hand both parts to the caller for layout.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

// Labeled choice widget bound to a combined value.
public class LabeledComponentPanel
{
	private Container2 panel;
	private JLabel label;
	
	public LabeledComponentPanel(
		final portal.publishers.LinkModel linkModel,
		final CombinedValue modeSource,
		final ControlDescriptor nameSource,
		final char mnemonic)
	{
		panel = new Container2();
		label = new JLabel( AttributeKeys.translateConstant(
			nameSource.getSecondLink().getDefinition().getName(), new String[ ] { }));
		label.setDisplayedMnemonic( mnemonic);
		final portal.ui.widgets.ChoiceWidget cw = new portal.ui.widgets.ChoiceWidget(
			new EncodedEnumeration[ ] { ProtectionMode.ENABLED, ProtectionMode.ACTIVE },
			ProtectionMode.DISABLED);
		panel.add( cw.getComponent());
		// Linking the label to the widget is what lets the displayed mnemonic move focus to the
		// choice control.
		label.setLabelFor( cw.getComponent());
		cw.setValue( modeSource);
		PublisherDebugPanel.attachPublishers( label, modeSource);	
	}
	
	public JComponent getLabel()
	{
		return label;
	}
	
	public JComponent getPanel()
	{
		return panel;
	}
	
	@SuppressWarnings( "unused") private LabeledComponentPanel()
	{
	}
	
	// Wraps the publisher in a boolean negation.
	public static portal.publishers.Publisher createSource(
		final portal.publishers.Publisher ySource)
	{
		return new portal.publishers.OperationExpression( new BooleanNegation(),
				ySource);
	}
}

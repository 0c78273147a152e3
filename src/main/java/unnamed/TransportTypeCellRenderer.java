package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import wmt.common.components.ChannelSelectorModel;

/**
 * Renders TransportType list entries with text from a ChannelSelectorModel. Other values keep the
 * default rendering.
 */
final class TransportTypeCellRenderer extends DefaultListCellRenderer {

	private ChannelSelectorModel formatter;
	
	/** Creates an instance */
	TransportTypeCellRenderer (TribConfigPanel owner, ChannelSelectorModel formatter) {
		this.formatter = formatter;
	}

	/** Gets the rendered text for this property. */
	public final Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// DefaultListCellRenderer returns itself, so setText below changes the component that is
		// returned.
		Component component = super.getListCellRendererComponent (list, value, index, isSelected, cellHasFocus);
		if (value instanceof TransportType) {
			// Only the text is replaced; colours, font and border from the default rendering stay
			// as they are.
			this.setText (this.formatter.describe ((TransportType)value));
		}
		return component;
	}

}

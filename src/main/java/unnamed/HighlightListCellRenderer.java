/*
 * List cell renderer that wraps another renderer, or uses its inherited behaviour when none is
 * given, and marks SelectableOption items. Each option gets its display name as a tooltip and,
 * when the option is selected, the highlight color as its foreground.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class HighlightListCellRenderer extends DefaultListCellRenderer {

	private final Color highlightColor;
	private final ListCellRenderer delegate;

	public HighlightListCellRenderer(Color highlightColor, ListCellRenderer delegate) {
		this.highlightColor = highlightColor;
		this.delegate = delegate;
	}

	/**
	 * Values that are not options are rendered unchanged. For options, the cast below requires the
	 * delegate to return a Swing JComponent.
	 */
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Component renderer;
		if (value instanceof SelectableOption) {
			SelectableOption option = (SelectableOption) value;
			renderer = createComponent(list, index, isSelected, cellHasFocus, option);
			((JComponent) renderer).setToolTipText(option.getDisplayName());
			if (option.isSelected()) {
				renderer.setForeground(highlightColor);
			}
		} else {
			renderer = createComponent(list, index, isSelected, cellHasFocus, value);
		}
		return renderer;
	}

	/**
	 * Without a delegate, the inherited renderer returns this same label. It resets the label's
	 * foreground on every call, so a highlight color does not carry over to the next cell.
	 */
	private Component createComponent(JList list, int index, boolean isSelected, boolean cellHasFocus, Object value) {
		return delegate == null
				   ? super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus)
				   : delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}

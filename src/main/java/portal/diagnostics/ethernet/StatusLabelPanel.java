/*
 * Panel with a right-aligned label that reports a selection control's state: the selected index
 * and count when something is selected, otherwise the total count.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import portal.ui.widgets.SelectionControl;

import unnamed.AttributeKeys;
import unnamed.Container2;

public final class StatusLabelPanel extends Container2
{
	private final JLabel label;
    
	public StatusLabelPanel(String text)
	{
		this.label = new JLabel(text);
        
		setLayout(new BorderLayout());
		add(this.label, "East");
	}
    
	public void setStatus(SelectionControl selection)
	{
		if (selection.hasSelection())
		{
			// With a selection, the text joins the selected-text label, a space, the index and the
			// count.
			this.label.setText(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(AttributeKeys.SELECTED_TEXT.getText(false)).append(" ").append(selection.getIndex()).toString()).append("of1").toString()).append(selection.getCount()).toString());
		}
		else
			this.label.setText(new StringBuffer().append(new StringBuffer().append(AttributeKeys.TOTAL_TEXT.getText(false)).append(" ").append(selection.getCount()).toString()).toString());
	}
}

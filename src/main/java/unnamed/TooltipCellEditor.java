/*
 * Table cell editor for bounded decimals that edits through a DecimalSpinField holding the value's
 * minimum, maximum and step, with a tooltip listing those bounds.
 */
package unnamed;

import javax.swing.DefaultCellEditor;

public final class TooltipCellEditor extends DefaultCellEditor {

    DecimalSpinField textEditor;
    BoundedDecimalValue valueInfo;
    Class valueClass;
    Object value;
    private String tooltipPrefix;

	/**
	 * toolTip must not be null, since it is compared with the empty string below.
	 */
	public TooltipCellEditor(BoundedDecimalValue data, String toolTip) {
		super(new DecimalSpinField());
		this.textEditor = null;
		this.valueInfo = null;
		this.valueClass = null;
		this.value = null;
		this.valueInfo = data;
		this.tooltipPrefix = toolTip;

		// make the toolTip
		String textToolTip = "";
		// Each bound present adds its label and value. For example, minimum 0, maximum 10 and step
		// 1 give "<min label> 0  <max label> 10 <step label> 1".
		if (valueInfo.getMinimum() != null) {
			StringBuffer textBuffer = new StringBuffer(textToolTip);
			textBuffer.append(AttributeKeys.minimumLabel.format(false)).append(" ").
					append(valueInfo.getMinimum()).append("  ");
			textToolTip = textBuffer.toString();
		}
		if (valueInfo.getMaximum() != null) {
			StringBuffer textBuffer = new StringBuffer(textToolTip);
			textBuffer.append(AttributeKeys.maximumLabel.format(false)).append(" ").
					append(valueInfo.getMaximum()).append(" ");
			textToolTip = textBuffer.toString();
		}
		if (valueInfo.getStep() != null) {
			StringBuffer textBuffer = new StringBuffer(textToolTip);
			textBuffer.append(AttributeKeys.stepLabel.format(false)).append(" ").
					append(valueInfo.getStep());
			textToolTip = textBuffer.toString();
		}
		// A non-empty caller tooltip goes on a new line after the bounds before the text is
		// converted to HTML.
		if (!tooltipPrefix.equals("")) {
			textToolTip += ("\n" + tooltipPrefix);
		}
		final String toolTipText = textToolTip;

		// setup the TextField
		this.setClickCountToStart(1);
		this.textEditor = new DecimalSpinField();
		this.textEditor.markEdited(true);
		this.textEditor.setToolTipText(StringUtils.toHtml(toolTipText));
		this.textEditor.setMinimum(valueInfo.getMinimum());
		this.textEditor.setMaximum(valueInfo.getMaximum());
		this.textEditor.setStep(valueInfo.getStep());
		// The field configured here becomes the editor component in place of the one handed to the
		// superclass constructor.
		this.editorComponent = this.textEditor;

		// setup the delegate
		this.delegate = new NumericEditorDelegate(this);
		// The delegate is registered as the spin field's action listener.
		this.textEditor.addActionListener(delegate);
	}

	/** The base of this editor's delegate; it lets a class outside the editor extend the delegate. */
	class Delegate extends DefaultCellEditor.EditorDelegate {
	}
}

/*
 * When the panel's value field loses focus, its text is parsed with OspfArea.parse and replaced by
 * the parsed value's string form; if parsing throws NumberFormatException, the text stays as
 * typed.
 */
package wmt.common.components;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import unnamed.OspfArea;

final class NumericFieldFocusHandler extends FocusAdapter
{
    private OptionalValuePanel target;

    NumericFieldFocusHandler(OptionalValuePanel panel, SettingsTableModel source)
    {
        this.target = panel;
    }

    public final void focusLost(FocusEvent event)
    {
        try
        {
            this.target.valueField.setText(OspfArea.parse(this.target.valueField.getText()).toString());
        }
        catch(NumberFormatException thrown)
        {
        }
    }
}

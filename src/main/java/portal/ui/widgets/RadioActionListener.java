/*
 * Turns a radio choice on a ModeSelectionWidget into a Decimal value. The fixed options publish
 * 60, 600 or -1, and the default option instead opens the detail panel for editing.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

import unnamed.Decimal;

final class RadioActionListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        JRadioButton radioButton = (JRadioButton)event.getSource();
        // Edit mode is switched off first, so every choice except the default option leaves the
        // detail panel out of edit mode.
        widget.detailPanel.setEditMode(false);
        if(radioButton == widget.sixtyOption)
            widget.value.setValue(new Decimal(60D));
        else
        if(radioButton == widget.sixHundredOption)
            widget.value.setValue(new Decimal(600D));
        else
        if(radioButton == widget.defaultOption)
        {
            // This branch publishes no value.
            widget.detailPanel.setEditMode(true);
            widget.detailPanel.focusAndSelect();
        } else
        if(radioButton == widget.disabledOption)
            widget.value.setValue(new Decimal(-1D));
    }

    private ModeSelectionWidget widget;

    RadioActionListener(ModeSelectionWidget modeSelectionWidget)
    {
        widget = modeSelectionWidget;
    }
}

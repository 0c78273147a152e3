package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

import unnamed.Decimal;

/**
 * Maps the radio choices to fixed values: 60, 600, or -1 for disabled. The default option gives no
 * value here; it opens the detail panel for the user to type one.
 */
final class RadioActionListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        JRadioButton jradiobutton = (JRadioButton)actionevent.getSource();
        // Edit mode is switched off first, so it stays on only when the default option is the one
        // picked.
        widget.detailPanel.setEditMode(false);
        if(jradiobutton == widget.sixtyOption)
            widget.value.setValue(new Decimal(60D));
        else
        if(jradiobutton == widget.sixHundredOption)
            widget.value.setValue(new Decimal(600D));
        else
        if(jradiobutton == widget.defaultOption)
        {
            widget.detailPanel.setEditMode(true);
            widget.detailPanel.focusAndSelect();
        } else
        if(jradiobutton == widget.disabledOption)
            widget.value.setValue(new Decimal(-1D));
    }

    private ModeSelectionWidget widget;

    RadioActionListener(ModeSelectionWidget modeselectionwidget)
    {
        widget = modeselectionwidget;
    }
}

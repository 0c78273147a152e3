/*
 * Modal date picker that loads a CalendarPanel from a ZonedDate publisher and writes the chosen
 * date back. show fills the panel from the publisher and blocks while the dialog is visible.
 * confirm stores the calendar as a new ZonedDate and closes the dialog, and setToNow resets the
 * panel to the current time.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import portal.publishers.Publisher;
import unnamed.AttributeKeys;
import unnamed.CalendarPanel;
import unnamed.DialogButtonBar;
import wmt.common.framework.ZonedDate;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.gui.utilities.SwingHelper;

public final class TimeDialog
{
    public final void show()
    {
        // The publisher must hold a value; the assertion checks this only when assertions are
        // enabled.
        assert Dependency.hasValue();
        ZonedDate date = (ZonedDate)Dependency.getValue();
        calendarPanel.setCalendar(date.toCalendar());
        SwingHelper.packAndCenter(dialog);
        dialog.setVisible(true);
    }


    public TimeDialog(Publisher Dependency, Frame frame)
    {
        this.Dependency = Dependency;
        calendarPanel = new CalendarPanel(frame);
        // The true flag makes the dialog modal, so setVisible(true) in show returns only after the
        // dialog is hidden.
        dialog = new JDialog(frame, AttributeKeys.dateDialogTitle.format(false, new String[0]), true);
        DialogButtonBar dialogbuttonbar = new DialogButtonBar(dialog);
        dialogbuttonbar.addButton(AttributeKeys.now.format(false, new String[0]), new SetToNowListener(this), false).setToolTipText(AttributeKeys.nowTooltip.format(false, new String[0]));
        dialogbuttonbar.addSpacer();
        JButton jbutton1 = dialogbuttonbar.addButton(AttributeKeys.ok.format(false, new String[0]), new SubmitListener(this), true);
        dialogbuttonbar.addButton(AttributeKeys.cancel.format(false, new String[0]), new CancelListener(this), false);
        jbutton1.setName(AttributeKeys.ok.format(false, new String[0]));
        JPanel jpanel = new JPanel(new GridBagLayout());
        PortalLookAndFeel.applyPaddingBorder(jpanel);
        jpanel.add(calendarPanel, (new GridBagBuilder(0, 0, (byte)0)).build());
        // The button bar sits below the calendar with an 18-pixel top gap and stretches
        // horizontally.
        jpanel.add(dialogbuttonbar.getLayout(), (new GridBagBuilder(0, 1, (byte)0)).insets(new Insets(18, 0, 0, 0)).fillHorizontalExpand().build());
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(jpanel);
        SwingHelper.bindKey(calendarPanel, 27, new ApplyListener(this));
    }

    final void hide()
    {
        dialog.setVisible(false);
        // Hiding also empties and disposes the dialog, releasing its native window resources.
        dialog.removeAll();
        dialog.dispose();
    }

    final CalendarPanel calendarPanel;
    final Publisher Dependency;
    private final JDialog dialog;

    static void setToNow(TimeDialog dialog)
    {
        dialog.calendarPanel.setCalendar(Calendar.getInstance());
    }

    static void confirm(TimeDialog dialog)
    {
        Calendar calendar = dialog.calendarPanel.getCalendar();
        // The panel's calendar is wrapped in a ZonedDate and published before the dialog closes.
        dialog.Dependency.setValue(new ZonedDate(calendar));
        dialog.hide();
    }
}

/*
 * Rechecks the time chooser form on each change. The entry is valid when any of hours, minutes or
 * seconds is nonzero, or when the test or always-on option is selected.
 */
package unnamed;

import java.awt.Color;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ParameterStateListener implements ChangeListener {
    private TimeChooserDialog form;

    ParameterStateListener(TimeChooserDialog dialog) {
        this.form = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        boolean valid = ((Integer)this.form.hoursSpinner.getValue()).intValue() != 0
            || ((Integer)this.form.minutesSpinner.getValue()).intValue() != 0
            || ((Integer)this.form.secondsSpinner.getValue()).intValue() != 0
            || this.form.testRadio.isSelected()
            || this.form.alwaysOnRadio.isSelected();
        // An invalid entry, such as 0:00:00 with neither option selected, turns all three spinner
        // fields red and disables OK until the form becomes valid again.
        this.form.hoursSpinner.getTextField2().setForeground(valid ? Color.black : Color.red);
        this.form.minutesSpinner.getTextField2().setForeground(valid ? Color.black : Color.red);
        this.form.secondsSpinner.getTextField2().setForeground(valid ? Color.black : Color.red);
        this.form.okButton.setEnabled(valid);
    }
}

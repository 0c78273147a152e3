/*
 * Keeps the picker in step with its start and end publishers: the panel is enabled only while both
 * have values, and then the time model takes the start date in the end date's zone.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

import wmt.common.framework.ZonedDate;

final class TimeFieldUpdater
        implements Notifiable {

    private TimeOfDayPicker owner;

    TimeFieldUpdater(TimeOfDayPicker obj) {
        owner = obj;
    }

    public final void update() {
        boolean valid = (owner.start.hasValue()) && (owner.end.hasValue());

        owner.panel.setEnabled(valid);

        if (valid)
            try {
                ZonedDate build = new ZonedDate((ZonedDate) owner.start.getValue(),
                        ((ZonedDate) owner.end.getValue()).getZone());

                // Equal values change nothing; otherwise the format switches zone before the
                // model.
                if (!owner.timeModel.getDateTime().equals(build)) {
                    owner.editor.getFormat().setTimeZone(build.getZone());

                    owner.timeModel.setDateTime(build);
                }
            } catch (ClassCastException e) {
                // values of another type are ignored
            }
    }
}

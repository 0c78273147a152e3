/*
 * A notification callback that shows the date wrapped in its source on the owner's reset button.
 * The button's text is built from a localized label, the date as dd-MMM-yy in the date's own zone,
 * and a localized suffix.
 */
package unnamed;

import portal.publishers.Publisher;
import portal.publishers.WrappedValue;
import wmt.common.framework.ZonedDate;

final class DateLabelUpdater implements Notifiable {

    private Publisher source;
    private AlarmHistoryPanel owner;

    DateLabelUpdater(AlarmHistoryPanel owner, Publisher source) {
        this.owner = owner;
        this.source = source;
    }

    public final void invoke() {
        // The source must be available and its wrapped value non-null before the casts below;
        // otherwise the button is left as it was.
        if (this.source.isAvailable() && ((WrappedValue) this.source.getValue())._x != null) {
            String date = DateFormats.format(((ZonedDate) ((WrappedValue) this.source.getValue())._x).getDate(), "dd-MMM-yy", ((ZonedDate) ((WrappedValue) this.source.getValue())._x).getZone(), false);
            // Inside this guard the wrapped value is known to be non-null, so this always makes
            // the button visible.
            this.owner.diagHistoryResetButton.setVisible(((WrappedValue) this.source.getValue())._x != null);
            this.owner.diagHistoryResetButton.highlightMatch(
                AttributeKeys.DATE_LABEL.getText(false, new String[0]) + " " + date + AttributeKeys.DATE_SUFFIX.getText(false, new String[0]),
                AttributeKeys.DATE_TOOLTIP.getText(false, new String[0]));
        }
    }
}

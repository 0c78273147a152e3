package unnamed;

import portal.publishers.Publisher;

final class StatusLabelUpdater implements Notifiable {
    
    private OperationalHistoryHeader context;
    private Publisher value;

    /** Creates an updater for the status in the label. */
    StatusLabelUpdater (OperationalHistoryHeader context, Publisher value) {
        this.context = context;
        this.value = value;
    }

    /** Shows the value as a percentage, or the no-value text. */
    public final void update () {
        if (this.value.hasValue()) {
            this.context.statusLabel.setText (new StringBuffer().append (
                AttributeKeys.percentFormat.format(false, new String[0])).append (" ").append (((Decimal)this.value.getValue()).intValue())
                .append (" %").toString());
        } else {
            this.context.statusLabel.setText (AttributeKeys.notAvailable.format(false, new String[0]));
        }
    }

}

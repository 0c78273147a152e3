package unnamed;

import portal.publishers.FlagPublisher;

/**
 * The alarm I/O configuration: its value is the configuration whose types match every row (else
 * the first), and setting a configuration writes its types to the rows. Listeners hear of it once
 * the new selection is published.
 */
final class AlarmIoConfigPublisher extends FlagPublisher {
    /** The configuration last applied to the rows. */
    final FlagPublisher selection;
    private final AlarmIoModel model;

    AlarmIoConfigPublisher(AlarmIoModel model) {
        this(model, new FlagPublisher());
    }

    private AlarmIoConfigPublisher(AlarmIoModel model, final FlagPublisher selection) {
        this.model = model;
        this.selection = selection;
        selection.addListener(new Notifiable() {
            public void call() {
                announce(selection.getValue());
            }
        });
    }

    void announce(Object configuration) {
        super.setValue(configuration);
    }

    public final Object getValue() {
        return AlarmIoModel.access$1100(model);
    }

    public final boolean setValue(Object configuration) {
        AlarmIoModel.access$1200(model, (AlarmIoConfiguration) configuration);
        return true;
    }
}

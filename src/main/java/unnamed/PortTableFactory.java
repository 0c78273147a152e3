/*
 * Builds column tables of port parameters from a Scope: the async table reads six topics and the
 * sync table reads eight. Each method wraps the scope's parameters in a PublisherModel and gives
 * emptyPublisher a label provider. It maps mappedPublisher onto the matching status attribute with
 * the default mapping and filters rows through a PortRowFilter. Only the async table gets a
 * reset-button provider on resetPublisher.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.ParameterSet;
import portal.publishers.PublisherModel;
import portal.publishers.PublisherTables;
import portal.publishers.SimpleAttribute;
import syviza.definition.ObjectDef;
import syviza.definition.PortAttributes;
import portal.publishers.ValueMapping;

public final class PortTableFactory {
    /**
     * Topics requested for the async table. PORT_ID, PORT_STATE and PORT_INFO also appear in
     * extendedTopics.
     */
    private static ObjectDef[] basicTopics = new ObjectDef[]{
            PortAttributes.PORT_ID, PortAttributes.DISABLED, PortAttributes.ENABLED, PortAttributes.ASYNC_STATUS,
            PortAttributes.PORT_STATE, PortAttributes.PORT_INFO};
    private static ObjectDef[] extendedTopics = new ObjectDef[]{
            PortAttributes.PORT_ID, PortAttributes.QUATERNARY, PortAttributes.TERTIARY, PortAttributes.SYNC_STATUS,
            PortAttributes.SYNC_SETTING, PortAttributes.SYNC_MODE, PortAttributes.PORT_STATE, PortAttributes.PORT_INFO};

    public static final Attribute emptyPublisher = new SimpleAttribute(false);
    public static final Attribute tertiaryPublisher;
    public static final Attribute quaternaryPublisher;
    public static final Attribute enabledPublisher;
    public static final Attribute disabledPublisher;
    public static final Attribute mappedPublisher;
    public static final Attribute resetPublisher;

    static {
        new SimpleAttribute(true);
        new SimpleAttribute("RADIO_ENABLED", true);
        // These four publishers are the PortAttributes definitions themselves, not new attributes.
        tertiaryPublisher = PortAttributes.TERTIARY;
        quaternaryPublisher = PortAttributes.QUATERNARY;
        enabledPublisher = PortAttributes.ENABLED;
        disabledPublisher = PortAttributes.DISABLED;
        mappedPublisher = new SimpleAttribute(true);
        new SimpleAttribute(true);
        resetPublisher = new SimpleAttribute(false);
    }

    public static ColumnTable createAsyncPublisher(final Scope server) {
        final ParameterSet scope = server.getParameters(basicTopics);
        final PublisherModel model = new PublisherModel(scope);

        model.setProvider(emptyPublisher, new EthPortLabelProvider());
        model.mapAttribute(mappedPublisher, PortAttributes.ASYNC_STATUS, ValueMapping.DEFAULT);
        // The button factory receives the same model it is registered on.
        model.setProvider(resetPublisher, new ResetPortButtonFactory(model));
        return PublisherTables.create(model, new PortRowFilter());
    }

    public static ColumnTable createSyncPublisher(final Scope server) {
        final ParameterSet scope = server.getParameters(extendedTopics);
        final PublisherModel model = new PublisherModel(scope);

        model.setProvider(emptyPublisher, new InterfaceNameProvider());
        model.mapAttribute(mappedPublisher, PortAttributes.SYNC_STATUS, ValueMapping.DEFAULT);
        return PublisherTables.create(model, new PortRowFilter());
    }
}

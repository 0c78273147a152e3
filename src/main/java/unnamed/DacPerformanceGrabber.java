/*
 * Builds a started PortletGroup of rows for a DAC module's performance data, and serves publishers
 * onto the same data. The constructor picks parameter sets and a limited publisher by module type.
 * It then makes a group titled by the port or channel number, whose source is that publisher
 * offset by the slot's previous position. configureGrabber resets the group, adds a total row and
 * one row per sensor slot, each a DifferencePublisher over a FieldPublisher, and starts it.
 * getValue and getConfig both return this group.
 */
package unnamed;

import portal.publishers.Constant;
import portal.publishers.DifferencePublisher;
import portal.publishers.FieldPublisher;
import portal.publishers.IndexedList;
import portal.publishers.OffsetPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.PublisherGroup;
import portal.publishers.ScaleOperator;
import wmt.common.framework.ModuleType;
import wmt.common.sensormodels.ParameterDefinition;
import wmt.common.sensormodels.ParameterSet;
import wmt.common.sensormodels.ParameterTable;
import wmt.common.sensormodels.ProtocolFieldTable;
import wmt.common.sensormodels.SensorDefinitions;
import wmt.common.sensormodels.SensorModelSet;
import wmt.common.sensormodels.SensorParameters;
import wmt.common.sensormodels.SensorSlot;
import syviza.definition.DefinitionCatalog;

public final class DacPerformanceGrabber implements ValueSupplier
{
   /**
    * Marker passed as the total row's spec, in the place where slot rows pass their own parameter
    * definition.
    */
   public static final Object sentinel = new Object();
   /**
    * Parameter sets for the module type, read through SensorSlot.fromDefinitions both to build
    * rows and to search in getTypedPublisher.
    */
   private final ParameterSet[] sensorModels;
   private PortletGroup worker;
   private final Publisher publisher;
   /**
    * Always the last set in sensorModels; its length serves as the field index of the total field.
    */
   private ParameterSet sensor;
   private final Slot settings;
   /**
    * True when assertions are off for this class, so the AssertionError below is raised only when
    * they are on.
    */
   private static boolean assertionsDisabled = !DacPerformanceGrabber.class.desiredAssertionStatus();

    public DacPerformanceGrabber(String name, FrameworkNode connection, ModuleType moduleType, boolean extended, ProtocolFactory address, Slot slot, int limit) {
        // Wraps the factory and connection in a Scope and passes the fixed limit 1000 onward.
        this(new Scope(address, connection), name, moduleType, extended, slot, 1000);
    }

    private DacPerformanceGrabber(Scope scope, String name, ModuleType moduleType, boolean extended, Slot slot, int limit) {
        this.settings = slot;
        // Each known type fixes which parameter sets are read and which performance definition the
        // publisher follows; ES also passes the extended flag into its sets.
        if(ModuleType.DAC_ES.equals(moduleType)) {
            this.sensor = new ProtocolFieldTable(extended);
            this.sensorModels = new ParameterSet[]{new ParameterTable(), new SensorModelSet(true, extended), this.sensor};
            this.publisher = scope.getPublisherLimited(DefinitionCatalog.DAC_ES_PERFORMANCE, limit);
        } else if(ModuleType.DAC_GE.equals(moduleType)) {
            this.sensor = new SensorParameters();
            this.sensorModels = new ParameterSet[]{new ParameterTable(), new SensorModelSet(false, false), this.sensor};
            this.publisher = scope.getPublisherLimited(DefinitionCatalog.DAC_GE_PERFORMANCE, limit);
        } else if(ModuleType.DAC_GE3.equals(moduleType)) {
            this.sensor = new SensorDefinitions();
            this.sensorModels = new ParameterSet[]{this.sensor};
            this.publisher = scope.getPublisherLimited(DefinitionCatalog.DAC_GE3_PERFORMANCE, limit);
        } else {
            if(!assertionsDisabled) {
                throw new AssertionError(moduleType);
            }

            this.sensorModels = null;
            this.publisher = null;
        }

        PublisherGroup sources;
        (sources = new PublisherGroup()).add(new OffsetPublisher(this.publisher, this.settings.getPreviousPosition()));
        Publisher condition = ConditionalPublisher.create(scope.getRegistry(), scope.getContext(), this.settings);
        // The title is the port or channel label, a space and a one-based number, so port number 0
        // shows as the label followed by 1.
        if(this.settings.isPort()) {
            this.worker = new PortletGroup(new Context(0, name), new StringBuffer().append(Messages.PORT_LABEL.format(false, new String[0])).append(" ").append(this.settings.getPortNumber() + 1).toString(), sources, condition);
        } else {
            this.worker = new PortletGroup(new Context(0, name), new StringBuffer().append(Messages.CHANNEL_LABEL.format(false, new String[0])).append(" ").append(this.settings.getChannelIndex() + 1).toString(), sources, condition);
        }

        // Runs last, since it resets and fills the group built just above.
        this.configureGrabber();
    }

    public final Publisher getSensorPublisher() {
        // Reads the same field as the total row, index sensor.getLength() with argument 8, over a
        // fresh offset source.
        OffsetPublisher source = new OffsetPublisher(this.publisher, this.settings.getPreviousPosition());
        return new FieldPublisher(source, this.sensor.getLength(), 8);
    }

    public final Publisher getTypedPublisher(ParameterDefinition type) {
        OffsetPublisher source = new OffsetPublisher(this.publisher, this.settings.getPreviousPosition());
        // Slots are matched by identity on their spec, and the first match wins.
        SensorSlot[] slots = SensorSlot.fromDefinitions(this.sensorModels);

        for(int i = 0; i < slots.length; ++i) {
            SensorSlot slot;
            if((slot = slots[i]).getSpec() == type) {
                return new FieldPublisher(source, slot.getIndex(), slot.getSpecId());
            }
        }

        throw new IllegalArgumentException(new StringBuffer().append("Type not found: ").append(type).toString());
    }

    private Publisher configureGrabber() {
        // Drops rows from any earlier configuration before new ones are added.
        this.worker.reset();
        OffsetPublisher source = new OffsetPublisher(this.publisher, this.settings.getPreviousPosition());
        PortletGroup composite = this.worker;
        String totalName = Messages.TOTAL_NAME.format(false, new String[0]);
        // Only the total row uses this scaled format with factor 1000.0; slot rows use the plain
        // integer format.
        ScaledFormat scaledFormat = new ScaledFormat(1000.0D, NumberFormats.getInstance().getIntegerFormat());
        FormattedValue totalValue = new FormattedValue(totalName, scaledFormat, Messages.TOTAL_DESCRIPTION.format(false, new String[0]), false, sentinel, 0, new Context(0, Messages.TOTAL_GROUP.format(false, new String[0])));
        // Difference of the sensor field combined with the constant 1000
        DifferencePublisher total = new DifferencePublisher();
        FieldPublisher sensorField = new FieldPublisher(source, this.sensor.getLength(), 8);
        total.setSource(new OperationExpression(sensorField, new ScaleOperator(), new Constant(1000)));
        composite.add(totalValue, total, null);
        SensorSlot[] slots = SensorSlot.fromDefinitions(this.sensorModels);

        // One row per slot, in the order fromDefinitions returns them; each shows the difference
        // of its own field and takes its enabled state and type from the slot.
        for(int i = 0; i < slots.length; ++i) {
            SensorSlot slot = slots[i];
            String specName = slots[i].getSpecName();
            FormattedValue value = new FormattedValue(specName, NumberFormats.getInstance().getIntegerFormat(), slot.getSpecDescription(), slot.isSpecEnabled(), slot.getSpec(), 0, slot.getSpecType());
            FieldPublisher field = new FieldPublisher(source, slot.getIndex(), slot.getSpecId());
            DifferencePublisher difference;
            (difference = new DifferencePublisher()).setSource(field);
            this.worker.add(value, difference, null);
        }

        // Started only once every row is in place.
        this.worker.start();
        return source;
    }

    public final Controllable getValue() {
        return this.worker;
    }

    /**
     * The report group whose refresh times the rates drawn from this grabber (the same group as
     * getValue).
     */
    public final Controllable getConfig() {
        return this.worker;
    }

    public final String toString() {
        return new StringBuffer().append("DacPerformanceDataGrabber:").append(this.publisher).toString();
    }

}

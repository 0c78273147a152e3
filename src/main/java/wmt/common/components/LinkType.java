/*
 * Closed set of six link kinds, each pairing a resolved display label with a factory that builds
 * row components. The constants are built once in the static block; toString gives the label and
 * create hands its arguments to the kind's factory, so callers pick a kind and get a component
 * without knowing the concrete class.
 */
package wmt.common.components;

import portal.publishers.ColumnTable;

import unnamed.Preconditions;
import unnamed.AttributeKeys;

import syviza.definition.ObjectDef;

public final class LinkType
{
    private final ComponentFactory strategy;
    public static final LinkType FIRST_KIND;
    public static final LinkType SECOND_KIND;
    public static final LinkType THIRD_KIND;
    public static final LinkType FOURTH_KIND;
    public static final LinkType FIFTH_KIND;
    public static final LinkType SIXTH_KIND;
    private final String label;

    static {
        FIRST_KIND = new LinkType(AttributeKeys.LIST_WRAPPER_LABEL.resolve(false), ListWrapper.class, ListWrapper.DEFAULT_FACTORY);
        SECOND_KIND = new LinkType(AttributeKeys.ENTRY_LIST_LABEL.resolve(false), EntryList.class, EntryList.NULL_FACTORY);
        THIRD_KIND = new LinkType(AttributeKeys.TIMING_SETTINGS_LABEL.resolve(false), TimingSettings.class, TimingSettings.FACTORY);
        FOURTH_KIND = new LinkType(AttributeKeys.PERIOD_RSL_LABEL.resolve(false), PeriodRslData.class, PeriodRslData.EMPTY);
        FIFTH_KIND = new LinkType(AttributeKeys.HIGH_LOW_LABEL.resolve(false), HighLowValue.class, HighLowValue.EMPTY_FORMAT7);
        // Unlike the other kinds, this one gets a fresh NullFactory instance instead of a shared
        // constant from its component class.
        SIXTH_KIND = new LinkType(AttributeKeys.ITEM_REGISTRY_LABEL.resolve(false), ItemRegistry.class, new NullFactory());
    }

    private LinkType(String label, Class componentClass, ComponentFactory strategy)
    {
        // Label and class must be non-null; the factory is not checked.
        Preconditions.requireNonNull(label, componentClass);
        this.label = label;
        this.strategy = strategy;
    }

    public String toString()
    {
        return label;
    }

    /**
     * Passes column, record type and ports straight through to the factory; the kind adds nothing
     * of its own.
     */
    public RowComponent create(ColumnTable column, int recordType, ObjectDef[] ports)
    {
        return strategy.createComponent(column, recordType, ports);
    }
}

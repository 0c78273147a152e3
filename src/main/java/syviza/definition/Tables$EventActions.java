/*
 * Declares the columns of one event-action row: instance() returns the row, and each of the six
 * other accessors returns an Attribute bound through ComponentBinding to one EVENT_ACTION
 * MibColumn constant.
 */
package syviza.definition;

import portal.publishers.ComponentBinding;
import portal.publishers.Attribute;
import portal.publishers.ColumnRow;
import portal.publishers.ParameterSet;
import portal.publishers.TableColumns;

public interface Tables$EventActions extends TableColumns, ParameterSet {
    public abstract ColumnRow instance();

    @ComponentBinding(value=MibColumn.EVENT_ACTION_IDENTITY)
    public abstract Attribute identity();

    @ComponentBinding(value=MibColumn.EVENT_ACTION_DEFINITION)
    public abstract Attribute definition();

    @ComponentBinding(value=MibColumn.EVENT_ACTION_CONTEXT_NAME)
    public abstract Attribute contextName();

    @ComponentBinding(value=MibColumn.EVENT_ACTION_UNIT)
    public abstract Attribute unit();

    /**
     * The threshold and its logic are two distinct bindings, each with its own MibColumn constant.
     */
    @ComponentBinding(value=MibColumn.EVENT_ACTION_SEVERITY_THRESHOLD)
    public abstract Attribute severityThreshold();

    @ComponentBinding(value=MibColumn.EVENT_ACTION_SEVERITY_THRESHOLD_LOGIC)
    public abstract Attribute severityThresholdLogic();
}

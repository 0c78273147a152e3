/*
 * Declares a two-method row view: instance() for the row, and type(), bound to
 * ETH_CONFIG_PORT_TYPE, which returns a ColumnRow rather than an Attribute.
 */
package syviza.definition;

import portal.publishers.ComponentBinding;
import portal.publishers.ColumnRow;
import portal.publishers.ParameterSet;
import portal.publishers.TableColumns;

public interface Tables$CePortType extends TableColumns, ParameterSet {
    public abstract ColumnRow instance();

    @ComponentBinding(value=MibColumn.ETH_CONFIG_PORT_TYPE)
    public abstract ColumnRow type();
}

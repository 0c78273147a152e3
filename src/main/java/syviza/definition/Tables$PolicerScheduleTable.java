/*
 * Declares the columns of one policer row: instance() returns the row, and each of the ten other
 * accessors returns an Attribute bound through ComponentBinding to one CE_CONFIG_POLICER MibColumn
 * constant.
 */
package syviza.definition;

import portal.publishers.ComponentBinding;
import portal.publishers.Attribute;
import portal.publishers.ColumnRow;
import portal.publishers.ParameterSet;
import portal.publishers.TableColumns;

public interface Tables$PolicerScheduleTable extends TableColumns, ParameterSet {
    public abstract ColumnRow instance();

    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_SCHEME)
    public abstract Attribute scheme();

    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_COLOR_MODE)
    public abstract Attribute colorMode();

    /**
     * These five tb accessors follow their MibColumn suffixes exactly: TBCIR, TBCBS, TBEBS, TBPIR
     * and TBPBS.
     */
    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_TBCIR)
    public abstract Attribute tbcir();

    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_TBCBS)
    public abstract Attribute tbcbs();

    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_TBEBS)
    public abstract Attribute tbebs();

    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_TBPIR)
    public abstract Attribute tbpir();

    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_TBPBS)
    public abstract Attribute tbpbs();

    /**
     * yellowCmd and redCmd are separate bindings, one per constant, not one shared column.
     */
    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_YELLOW_CMD)
    public abstract Attribute yellowCmd();

    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_RED_CMD)
    public abstract Attribute redCmd();

    @ComponentBinding(value=MibColumn.CE_CONFIG_POLICER_REMARK_QOS)
    public abstract Attribute remarkQos();
}

/*
 * Presents each port as a row pairing a port key with a SchedulerConfig, and writes edited rows
 * back. To read, each row's scheduler index is shifted left by three to pick an 8-bit range of the
 * bits table. To write, transformRows deduplicates the configs by equality, gives each distinct
 * config the next slot, writes its bits at slot × 8 and stores the slot as the row's index. build
 * gathers the three tables from a scope and wraps the builder in a CombinedTable.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.BitRange;
import portal.publishers.ColumnTable;
import portal.publishers.CompositeTable;
import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.Row;
import portal.publishers.CombinedTable;
import portal.publishers.SimpleAttribute;
import portal.publishers.TableSchema;

import unnamed.Decimal;
import unnamed.Scope;

import syviza.definition.Definitions;
import syviza.definition.ObjectDef;

public final class PortTableBuilder implements TableSchema {

  /**
   * Holds the scheduler bits table that build passes in, despite the field name.
   */
  private final ColumnTable portKeys;
  /**
   * Holds the port-key table; its row count sets the number of rows.
   */
  private final ColumnTable channels;
  private final ColumnTable indexes;
  /**
   * Column holding each row's SchedulerConfig.
   */
  public final static Attribute renderer = new SimpleAttribute(true);

  public final Attribute[] getColumns2() {
    return new Attribute[]{ EthernetPortConfigs.PORT_KEY, renderer };
  }

  public final Dependency[] getRowDefinitions() {
    return new Dependency[] { portKeys, channels, indexes };
  }

  public final List getRows() {
    final ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < channels.getRowCount(); i++) {
      final ParameterMap localParameterMap = new ParameterMap();
      localParameterMap.put(EthernetPortConfigs.PORT_KEY, channels.getValue(i, EthernetPortConfigs.PORT_KEY));
      final Attribute localAttribute = renderer;
      // Each index addresses one 8-bit block; for example, index 3 reads bits 24 to 31.
      final int j = ((Decimal)indexes.getValue(i, Definitions.SCHEDULER_INDEX)).intValue() << 3;
      localParameterMap.put(localAttribute, (SchedulerConfig) SchedulerConfig.FACTORY.map(new BitRange(portKeys, j, 8)));
      localArrayList.add(new Row(localParameterMap));
    }
    return localArrayList;
  }

  public final Integer getRowLimit() {
    return null;
  }

  public final List transformRows(final List paramList) {
    int i = 0;
    final ArrayList localArrayList = new ArrayList();
    // Rows are matched to index rows by position, so the list order must follow the index table.
    for (final Row localRow : (List<Row>) paramList) {
      final SchedulerConfig localSchedulerConfig = (SchedulerConfig)localRow.get(renderer);
      int j;
      // Example: configs A, B, A get indexes 0, 1, 0, and only A and B are written, at bit offsets
      // 0 and 8.
      if ((j = localArrayList.indexOf(localSchedulerConfig)) == -1) {
        localArrayList.add(localSchedulerConfig);
        j = localArrayList.size() - 1;
        localSchedulerConfig.writeTo(new BitRange(portKeys, j << 3, 8));
      }
      indexes.setValue(i++, Definitions.SCHEDULER_INDEX, new Decimal(j));
    }
    // All output goes into the tables, so null is returned.
    return null;
  }

  private PortTableBuilder(final ColumnTable channels, final ColumnTable portKeys,
                           final ColumnTable indexes) {
    super();
    this.channels = channels;
    this.portKeys = portKeys;
    this.indexes = indexes;
  }

  public static ColumnTable build(final Scope paramScope) {
    final ColumnTable schedulerBits = paramScope.getParameters(
        new ObjectDef[]{ Definitions.SCHEDULER_BITS_LOW, Definitions.SCHEDULER_BITS_HIGH });
    final ColumnTable indexes = paramScope.getFilteredParameters(EthernetPortConfigs.portQuery(),
        new ObjectDef[]{ Definitions.SCHEDULER_INDEX });
    final GeV3PortAndChannelTable$PortKeyTable portKeys = EthernetPortConfigs.loadPortKeys(paramScope);
    // The constructor's order is (channels, portKeys, indexes), so the port-key table becomes
    // channels and the scheduler bits become portKeys.
    return new CombinedTable(new PortTableBuilder(portKeys, schedulerBits, indexes));
  }
}

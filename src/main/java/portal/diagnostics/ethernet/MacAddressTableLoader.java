/*
 * Produces MAC address table rows by decoding the raw MAC table bytes held in each circuit row.
 * load walks the circuit table, parses each row's bytes with PortRecordParser, and turns every
 * parsed record into one row of VLAN id, member text, member list, address and status. The only
 * declared dependency is the circuit table, and getDefault and merge both return null.
 */
package portal.diagnostics.ethernet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import portal.config.circuits.CircuitResolver;
import portal.publishers.Row;
import portal.publishers.Dependency;
import portal.publishers.ColumnTable;
import portal.publishers.Cell;
import portal.publishers.TableRowLoader;
import portal.publishers.ParameterMap;
import portal.publishers.RowTable;

import unnamed.ByteKey;
import unnamed.NetworkAdapterInfo;
import unnamed.IntValue;
import unnamed.Decimal;

import wmt.common.framework.ModuleType;

import syviza.definition.ObjectDefinitions;

final class MacAddressTableLoader implements TableRowLoader {

  public MacAddressTableLoader(ModuleType station, ColumnTable circuitKeys) {
    context = station;
    this.circuitSource = circuitKeys;
  }

  public final Dependency[] getDependencies() {
    return new Dependency[] {circuitSource};
  }

  public final Integer getDefault() {
    return null;
  }

  public final List merge(List pendingResults, Object currentKey) {
    return null;
  }

  public final List load(Object previousKey) {
    // The key argument must be the table descriptor; its accessors supply the column key for each
    // stored value.
    CeMacAddressTable$MacAdressTable table = (CeMacAddressTable$MacAdressTable) previousKey;
    List rows = new ArrayList();
    Iterator circuits = CircuitResolver.iteratorOf(new RowTable(circuitSource));

    while (circuits.hasNext()) {
      Cell row = (Cell) circuits.next();
      IntValue cellValue1 = (IntValue) row.get(ColumnTable.INSTANCE_COLUMN);
      // An empty instance cell maps to circuit instance 0.
      int circuitInstance = cellValue1.isEmpty() ? 0 : cellValue1.getValue(1);
      ByteKey portRecord = (ByteKey) row.get(ObjectDefinitions.macTableData);
      // Each circuit is parsed with its own instance number and with the module type given at
      // construction.
      PortRecordParser parser = new PortRecordParser(circuitInstance, portRecord.getBytes(), context);
      NetworkAdapterInfo[] records = parser.getRecords();

      // Rows are appended in circuit order, then in record order. A circuit with no records adds
      // nothing, and an empty circuit table gives an empty list.
      for (int j = 0; j < records.length; j++) {
        NetworkAdapterInfo info = records[j];
        ParameterMap valueMap = new ParameterMap();
        valueMap.put(table.vid(), new Decimal(info.getIndex()));
        valueMap.put(table.portMembersDisplay(), info.joinIpAddresses());
        // The IP addresses are stored twice: once as the joined display string and once as a list,
        // each in its own column.
        valueMap.put(table.portMembers(), Arrays.asList(info.getIpAddresses()));
        valueMap.put(table.address(), new ByteKey(info.getMacAddress()));
        valueMap.put(table.status(), info.getAdapterType());
        rows.add(new Row(valueMap));
      }
    }

    return rows;
  }

  private final ColumnTable circuitSource;
  private final ModuleType context;
}

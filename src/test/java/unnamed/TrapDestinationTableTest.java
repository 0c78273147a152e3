package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import javax.swing.table.TableCellEditor;

import syviza.definition.AttributeDefinitions;

/**
 * Networking, trap destinations: the session's trap destination list holds the device's
 * destination rows with their address, port, timeout and state; a row without an address is no
 * destination, and a timeout out of range is read as none.
 */
public class TrapDestinationTableTest {

    private static MessageBase value(syviza.definition.ObjectDef object, int row, int value) {
        IntegerAttribute attribute = new IntegerAttribute(ContextIdentifier.PRIMARY, object, row);
        attribute.setInt(value);
        return attribute;
    }

    @Test
    public void theListHoldsTheDevicesDestinationRows() throws Exception {
        DeviceSession.start();
        OctetStringAttribute first = new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeDefinitions.TRAP_ADDRESS, 1);
        first.setBytes(new Endpoint(new IpAddress("10.0.0.5"), 1162).toBytes());
        OctetStringAttribute second = new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeDefinitions.TRAP_ADDRESS, 2);
        second.setBytes(new Endpoint(new IpAddress("0.0.0.0"), 162).toBytes());
        OctetStringAttribute third = new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeDefinitions.TRAP_ADDRESS, 3);
        third.setBytes(new Endpoint(new IpAddress("10.0.0.7"), 162).toBytes());
        DeviceSession.put(new MessageBase[] {first, value(AttributeDefinitions.TRAP_ENABLED, 1, 1),
            value(AttributeDefinitions.TRAP_TIMEOUT, 1, 30), value(AttributeDefinitions.TRAP_CONFIRMED, 1, 1), second,
            value(AttributeDefinitions.TRAP_ENABLED, 2, 1), third, value(AttributeDefinitions.TRAP_ENABLED, 3, 2),
            value(AttributeDefinitions.TRAP_TIMEOUT, 3, 150)});
        TrapDestinationList traps = (TrapDestinationList) DeviceSession.open(ComponentId.accessListModel);
        assertTrue(traps.isModelValid());
        assertEquals(2, traps.size3());
        // A timeout outside 0..120 is read as 0; enabled is 1 (true) or 2 (false).
        assertEquals(0, traps.getItem(1).getTimeout());
        assertFalse(traps.getItem(1).isEnabled());
        TrapSettings trap = traps.getItem(0);
        assertEquals(new IpAddress("10.0.0.5"), trap.getAddress());
        assertEquals(1162, trap.getPort());
        assertEquals(30, trap.getTimeout());
        assertTrue(trap.isEnabled());
    }

    @Test
    public void aPortAboveItsMaximumIsTakenAsTheFieldKeepsIt() throws Exception {
        // The trap tab's port cell as DestinationPanel sets its editors up; 99999 typed.
        wmt.common.framework.NamedState holder = new wmt.common.framework.NamedState("traps");
        wmt.common.components.AccessListViewModel view = new wmt.common.components.AccessListViewModel(new TrapDestinationList(holder), holder);
        EditableTable table = new EditableTable();
        table.setModel(view.getSettings());
        new TableColumnEditorInstaller().configureColumns(view, table);
        TableCellEditor editor = table.getColumnModel().getColumn(2).getCellEditor();
        DecimalSpinField field = (DecimalSpinField) editor.getTableCellEditorComponent(table, new Decimal(162), true, 0, 2);
        field.setTextRaw("99999", false);
        assertEquals("65535", editor.getCellEditorValue().toString());
    }
}

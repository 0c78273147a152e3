package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import portal.diagnostics.ethernet.EthernetTab;
import portal.diagnostics.ethernet.FilterTableModel;
import portal.publishers.IndexedList;

import syviza.definition.ObjectDefinitions;
import syviza.definition.ProtocolDefinitions;
import unnamed.ContextIdentifier;
import unnamed.DeviceSession;
import unnamed.GetRequestType;
import unnamed.IntValue;
import unnamed.OctetStringAttribute;
import unnamed.PanelProvider;
import unnamed.RequestFlags;
import unnamed.Scope;
import unnamed.ServiceController;
import unnamed.Transaction;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ProtectedPair;

/**
 * The MAC address table of the system controls screen's Ethernet module (the stand-in's
 * DAC GE in slot 1, in its own scope) lists the MAC rows the device holds: each record's VLAN and
 * address (MAC_TABLE_DATA, rows 1.0 and 2.0). The DAC GE's table is EthernetTab, whose refresh
 * has the device read them into its records (NIC_DATA, PORT_RECORDS); the tab then loads its table
 * from them (which it does once shown: here the test loads it, as a headless tab never shows).
 */
public class MacAddressTableTest {

    /** The device's records, as "VLAN address" texts, read with the protocol. */
    private static List deviceRows() {
        List rows = new ArrayList();
        for (int row = 1; row <= 2; row++) {
            Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(
                new OctetStringAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT1, true), ObjectDefinitions.macTableData,
                                         new IntValue(new int[] {row, 0}))), RequestFlags.of(GetRequestType.GET), 30000);
            byte[] b = ((OctetStringAttribute) reply.toEntryArray()[0]).getBytes();
            StringBuffer text = new StringBuffer().append(((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
            for (int i = 2; i < 8; i++)
                text.append(i == 2 ? " " : ":").append(String.format("%02x", b[i] & 0xFF));
            rows.add(text.toString());
        }
        return rows;
    }

    @Test
    public void theTableListsTheDevicesMacRows() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT1);
        final Scope scope = DeviceSession.scope().withFramework(ContextId.SLOT1);
        final JTable[] table = new JTable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ProtectableComponent module = session.resolve(ContextId.SLOT1);
                // The screen hands on the module the logical head stands for (FactoryPresenter).
                module = ((ProtectedPair) module).getPrimaryComponent();
                PanelProvider panel = new EthernetViewFactory(null).resolve(scope, module);
                assertTrue(panel instanceof EthernetTab);
                table[0] = (JTable) unnamed.PluginScreenTest.find(panel.getPanel(), JTable.class);
                ((JButton) unnamed.PluginScreenTest.find(panel.getPanel(), JButton.class)).doClick();
            }
        });
        final IndexedList records = scope.getIndexedList(ProtocolDefinitions.PORT_RECORDS, 500);
        List expected = deviceRows();
        final List listed = new ArrayList();
        for (int i = 0; i < 300 && listed.size() < expected.size(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    ((FilterTableModel) table[0].getModel()).load(records);
                    listed.clear();
                    for (int r = 0; r < table[0].getRowCount(); r++)
                        listed.add(table[0].getValueAt(r, 0) + " "
                                   + String.valueOf(table[0].getValueAt(r, 1)).replace('-', ':').toLowerCase());
                }
            });
        }
        assertEquals(expected, listed);
    }
}

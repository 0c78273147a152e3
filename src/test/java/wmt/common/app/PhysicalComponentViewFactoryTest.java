package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import unnamed.BasePanel;
import unnamed.ModelDescriptor;
import unnamed.ComponentId;
import unnamed.DeviceSession;
import unnamed.TerminalCapabilitiesModel;
import unnamed.ModelSet;
import unnamed.PanelProvider;
import unnamed.ProtectionType;
import unnamed.ResourceState;
import unnamed.Scope;
import unnamed.ServiceController;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

/**
 * The parts screen (DiagParts) of a component of the session's component tree
 * names the session's terminal and the module fitted at the component's location, and lists every
 * physical component the device reports fitted: the stand-in's DAC-GE in slot 1, its radios in
 * slots 2 and 3 with their outdoor units, its DAC-GEv3 in slot 4 (objects file).
 */
public class PhysicalComponentViewFactoryTest {

    @Test
    public void thePartsScreenListsEveryFittedComponent() throws Exception {
        final ServiceController session = DeviceSession.start();
        final Scope scope = DeviceSession.scope();
        final ResourceState terminal = ((TerminalCapabilitiesModel) DeviceSession.open(ComponentId.equipmentModel)).getModel();
        // The component tree, as the main window opens it.
        DeviceSession.resolve(ContextId.SLOT2);
        final ModelSet models = new ModelSet();
        models.addModel(new ModelDescriptor(ComponentId.physicalComponentsModel, ProtectionType.LEVEL_A), null,
                        DeviceSession.open(ComponentId.physicalComponentsModel));
        final Component[][] labels = new Component[1][];
        final List rows = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ProtectableComponent module = session.resolve(ContextId.SLOT2);
                PanelProvider screen = new PhysicalComponentViewFactory(terminal).resolve(scope, module);
                labels[0] = screen.getPanel().getComponents();
                ((BasePanel) unnamed.PluginScreenTest.find(screen.getPanel(), BasePanel.class)).onUpdate(models);
                JTable table = (JTable) unnamed.PluginScreenTest.find(screen.getPanel(), JTable.class);
                for (int r = 0; r < table.getRowCount(); r++)
                    rows.add(table.getValueAt(r, 0) + " " + table.getValueAt(r, 1));
            }
        });
        assertEquals(terminal.getDisplayName(), ((JLabel) labels[0][1]).getText());
        assertEquals(ModuleType.RAC.getLabel(), ((JLabel) labels[0][2]).getText());
        assertTrue(rows.toString(), rows.contains(ModuleType.DAC_GE.getLabel() + " Slot1"));
        assertTrue(rows.toString(), rows.contains(ModuleType.RAC.getLabel() + " Slot2"));
        assertTrue(rows.toString(), rows.contains(ModuleType.RAC.getLabel() + " Slot3"));
        assertTrue(rows.toString(), rows.contains(ModuleType.DAC_GE3.getLabel() + " Slot4"));
        // An outdoor unit is named by its radio's slot, as the slot's own row is.
        assertTrue(rows.toString(), rows.contains(ModuleType.ODU.getLabel() + " Slot2 ODU"));
        assertTrue(rows.toString(), rows.contains(ModuleType.ODU.getLabel() + " Slot3 ODU"));
        assertEquals(rows.toString(), 2, countOdus(rows));
    }

    private static int countOdus(List rows) {
        int n = 0;
        for (int i = 0; i < rows.size(); i++)
            n += String.valueOf(rows.get(i)).startsWith(ModuleType.ODU.getLabel() + " ") ? 1 : 0;
        return n;
    }
}

package wmt.common.app;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import unnamed.ComponentId;
import unnamed.DeviceSession;
import unnamed.DeviceSettings2;
import unnamed.PanelProvider;
import unnamed.ResourceState;
import unnamed.Scope;
import unnamed.ServiceController;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

/**
 * Job 33 (parts): the parts screen (DiagParts) of a component of the session's component tree
 * names the session's terminal and the module fitted at the component's physical location; the
 * stand-in's slot 2 reports type code 2, a RAC (objects file).
 */
public class PhysicalComponentViewFactoryTest {

    @Test
    public void thePartsScreenNamesTheTerminalAndTheFittedModule() throws Exception {
        final ServiceController session = DeviceSession.start();
        final Scope scope = DeviceSession.scope();
        final ResourceState terminal = ((DeviceSettings2) DeviceSession.open(ComponentId.equipmentModel)).getModel();
        // The component tree, as the main window opens it.
        DeviceSession.open(ComponentId.logicalComponentsModel);
        for (int i = 0; i < 100 && session.resolve(ContextId.SLOT2) == null; i++)
            Thread.sleep(100);
        final Component[][] labels = new Component[1][];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ProtectableComponent module = session.resolve(ContextId.SLOT2);
                PanelProvider screen = new PhysicalComponentViewFactory(terminal).resolve(scope, module);
                labels[0] = screen.getPanel().getComponents();
            }
        });
        assertEquals(terminal.getDisplayName(), ((JLabel) labels[0][1]).getText());
        assertEquals(ModuleType.RAC.getLabel(), ((JLabel) labels[0][2]).getText());
    }
}

package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import syviza.definition.AttributeTypes;
import syviza.definition.ObjectIds;
import unnamed.ComponentDescriptor2;
import unnamed.ComponentId;
import unnamed.ContextIdentifier;
import unnamed.DeviceSession;
import unnamed.DiagnosticViewModel;
import unnamed.IntegerAttribute;
import unnamed.LineEncoding;
import unnamed.MessageBase;
import unnamed.ModelSet;
import unnamed.ProtectionType;
import unnamed.ServiceController;
import wmt.common.components.ViewComponent;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.TrackerListener;

/**
 * Job 34: the system controls screen's view of the DAC (the stand-in's slot 3) shows a tributary
 * loopback the device holds with its auto-off countdown, and the result of a running PRBS test.
 */
public class SystemControlsTest {

    private static String find(Component c, String pattern) {
        if (c instanceof JLabel && ((JLabel) c).getText() != null && ((JLabel) c).getText().matches(pattern))
            return ((JLabel) c).getText();
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                String text = find(child, pattern);
                if (text != null)
                    return text;
            }
        return null;
    }

    private static JTable table(Component c) {
        if (c instanceof JTable)
            return (JTable) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JTable t = table(child);
                if (t != null)
                    return t;
            }
        return null;
    }

    private static IntegerAttribute value(ContextIdentifier slot, syviza.definition.ObjectDef object, int value) {
        IntegerAttribute a = new IntegerAttribute(slot, object, 1);
        a.setInt(value);
        return a;
    }

    /** Fits a module of the type code in slot 3 and reads the terminal's slots again. */
    private static void fit(int type) throws Exception {
        ContextIdentifier terminal = ContextIdentifier.PRIMARY;
        IntegerAttribute active = new IntegerAttribute(terminal, syviza.definition.PortProperties.ACTIVE_TYPE, 3);
        active.setInt(type);
        IntegerAttribute configured = new IntegerAttribute(terminal, syviza.definition.PortProperties.CONFIGURED_TYPE, 3);
        configured.setInt(type);
        DeviceSession.put(new MessageBase[] {active, configured});
        DeviceSession.scope().withFramework(ContextId.TERMINAL).refresh();
    }

    @Test
    public void aLoopbackCountsDownAndAPrbsTestShowsItsResult() throws Exception {
        ServiceController session = DeviceSession.start();
        DeviceSession.open(ComponentId.logicalComponentsModel);
        // A DAC in slot 3 (the stand-in's second radio) for this test.
        fit(3);
        try {
            run(session);
        } finally {
            fit(2);
            for (int i = 0; i < 150; i++) {
                ProtectableComponent c = session.resolve(ContextId.SLOT3);
                if (c != null && c.getPhysicalComponentType(c.getPrimaryPhysicalLocation()) == ModuleType.RAC
                    && session.resolve(ContextId.SLOT2) != null)
                    break;
                Thread.sleep(100);
            }
        }
    }

    private static void run(ServiceController session) throws Exception {
        ProtectableComponent dac = null;
        for (int i = 0; i < 300 && dac == null; i++) {
            ProtectableComponent c = session.resolve(ContextId.SLOT3);
            if (c != null && c.getPhysicalComponentType(c.getPrimaryPhysicalLocation()) == ModuleType.DAC)
                dac = c;
            Thread.sleep(100);
        }
        assertNotNull(dac);
        ModelSet models = session.open(new ComponentDescriptor2[] {new ComponentDescriptor2(ComponentId.diagnosticViewModel, ProtectionType.LEVEL_C)}, dac);
        session.dispatch(new Object(), models, new TrackerListener[] {new TrackerListener() {
            public void trackerEventArrived(ProgressEvent event) {
            }
        }});
        for (int i = 0; i < 300 && !models.allValid(); i++)
            Thread.sleep(100);
        ViewComponent view = ((DiagnosticViewModel) models.getModels()[0]).getParametersView();
        assertTrue(view.isModelValid());

        // Tributary 1 looped back on its receive side for a minute, as the diagnostics model
        // writes it; a PRBS test started on it.
        ContextIdentifier slot = ContextIdentifier.fromTypeName(ContextId.SLOT3, true);
        DeviceSession.put(new MessageBase[] {value(slot, ObjectIds.TRIB_ENCODING, LineEncoding.RECEIVE.getEncoding()),
            value(slot, ObjectIds.TRIB_VALUE, 60), value(slot, AttributeTypes.command, -1)});
        String countdown = null;
        for (int i = 0; i < 300 && countdown == null; i++) {
            countdown = find(view.getRootComponent(), "00:00:[0-5][0-9]");
            Thread.sleep(100);
        }
        assertNotNull(countdown);
        JTable results = table(view.getEditorComponent());
        String seconds = "0";
        for (int i = 0; i < 300 && "0".equals(seconds); i++) {
            seconds = String.valueOf(results.getValueAt(0, 1));
            Thread.sleep(100);
        }
        assertTrue(Integer.parseInt(seconds) > 0);
        assertEquals("0", String.valueOf(results.getValueAt(5, 1)));
    }
}

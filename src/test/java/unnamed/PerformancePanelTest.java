package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import syviza.definition.ObjectIds;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.TrackerListener;

/**
 * Job 32 (performance monitoring): the performance screen of the stand-in's first radio link
 * shows its radio's fade margin as the device reports it (sensor 13, in tenths) and follows a
 * change, and the history bucket the device has logged since it started: a quarter hour, or a
 * day once the header's second period is chosen.
 */
public class PerformancePanelTest {

    private static String cell(final PerformancePanel panel, final boolean values, final int row, final int column) throws Exception {
        final String[] text = new String[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                javax.swing.table.TableModel table = values ? panel.values : panel.buckets;
                text[0] = row < table.getRowCount() ? String.valueOf(table.getValueAt(row, column)) : null;
            }
        });
        return text[0];
    }

    @Test
    public void theScreenShowsTheRadiosSensorsAndHistory() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.open(ComponentId.logicalComponentsModel);
        for (int i = 0; i < 300 && session.resolve(ContextId.SLOT2) == null; i++)
            Thread.sleep(100);
        final ProtectableComponent link = session.resolve(ContextId.SLOT2);
        IntegerAttribute fadeMargin = new IntegerAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT2, true), ObjectIds.ID_SENSOR_VALUE, 13);
        fadeMargin.setInt(123);
        DeviceSession.put(new MessageBase[] {fadeMargin});
        final PerformancePanel panel = new PerformancePanel();
        final ModelSet models = session.open(panel.createComponents(), link);
        session.dispatch(panel, models, new TrackerListener[] {new TrackerListener() {
            public void trackerEventArrived(ProgressEvent event) {
            }
        }});
        for (int i = 0; i < 300 && !models.getModels()[0].isModelValid(); i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.onUpdate(models);
                panel.onStart();
            }
        });
        for (int i = 0; i < 300 && !"12.3".equals(cell(panel, true, 0, 1)); i++)
            Thread.sleep(100);
        assertEquals("12.3", cell(panel, true, 0, 1));
        // A change on the device shows without Refresh All (the sensor is sampled at its rate).
        fadeMargin.setInt(45);
        DeviceSession.put(new MessageBase[] {fadeMargin});
        for (int i = 0; i < 300 && !"4.5".equals(cell(panel, true, 0, 1)); i++)
            Thread.sleep(100);
        assertEquals("4.5", cell(panel, true, 0, 1));
        assertTrue(cell(panel, false, 0, 0), cell(panel, false, 0, 0).matches("\\d\\d-\\w+-\\d{4} \\d\\d:(00|15|30|45)"));
        // The second period of the header: the day history, whose bucket ends a day after it starts.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                java.util.List radios = new java.util.ArrayList();
                collect(panel, radios);
                ((javax.swing.JRadioButton) radios.get(1)).doClick();
            }
        });
        String start = cell(panel, false, 0, 0), end = cell(panel, false, 0, 1);
        assertEquals(start.substring(11), end.substring(11));
        assertTrue(start + " " + end, !start.substring(0, 2).equals(end.substring(0, 2)));
    }

    private static void collect(java.awt.Container container, java.util.List radios) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            if (container.getComponent(i) instanceof javax.swing.JRadioButton)
                radios.add(container.getComponent(i));
            else if (container.getComponent(i) instanceof java.awt.Container)
                collect((java.awt.Container) container.getComponent(i), radios);
        }
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import javax.swing.SwingUtilities;

import org.junit.Test;

import syviza.definition.ObjectIds;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.TrackerListener;

/**
 * Performance monitoring: the performance screen of the stand-in's first radio link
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
        final ProtectableComponent link = DeviceSession.resolve(ContextId.SLOT2);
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

    /**
     * A radio whose services failed while there was no session shows the screen's
     * failure notice (it takes the sensor values' place); once the session's start on the
     * reconnect resets the radio's services, the notice goes without picking the module again.
     */
    @Test
    public void theFailureNoticeGoesOnceTheRadiosServicesAreReset() throws Exception {
        final ServiceController session = DeviceSession.start();
        final ProtectableComponent link = DeviceSession.resolve(ContextId.SLOT2);
        final PluginConfigView[] view = new PluginConfigView[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view[0] = new PluginConfigView(session, new Scope(session.getProtocolFactory()), "DiagPerformanceMonitor",
                                               ActionRule.DEFAULT_RULE, false, DataRequirement.none);
                view[0].moduleCombo.setSelection(new ContextState(ContextId.SLOT2, wmt.common.framework.ModuleType.RAC));
            }
        });
        ((wmt.common.framework.AbstractService) link.getModel(ComponentId.fadeMarginSensor, ProtectionType.LEVEL_C, true))
            .onServiceFailed(new String[] {"[noSession]", ""});
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view[0].refreshAvailability(ContextId.SLOT2);
            }
        });
        assertTrue(view[0].availabilityView.isVisible());
        link.resetServices();
        for (int i = 0; i < 50 && view[0].availabilityView.isVisible(); i++)
            Thread.sleep(100);
        assertTrue(!view[0].availabilityView.isVisible());
    }

    /**
     * The screen built while its radio's sensors have no value yet (as during a lost
     * connection) shows their first values once read, though they equal the values the sensors
     * start from (0): the model turned valid tells the screen.
     */
    @Test
    public void theSensorsFirstValuesShowThoughTheyEqualTheirStart() throws Exception {
        final ServiceController session = DeviceSession.start();
        final ProtectableComponent link = DeviceSession.resolve(ContextId.SLOT3);
        IntegerAttribute fadeMargin = new IntegerAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT3, true), ObjectIds.ID_SENSOR_VALUE, 13);
        fadeMargin.setInt(0);
        DeviceSession.put(new MessageBase[] {fadeMargin});
        final PerformancePanel panel = new PerformancePanel();
        final ModelSet models = session.open(panel.createComponents(), link);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.onUpdate(models);
                panel.onStart();
                session.dispatch(panel, models, new TrackerListener[] {new TrackerListener() {
                    public void trackerEventArrived(ProgressEvent event) {
                    }
                }});
            }
        });
        assertEquals("", cell(panel, true, 0, 1));
        for (int i = 0; i < 100 && "".equals(cell(panel, true, 0, 1)); i++)
            Thread.sleep(100);
        assertEquals("0.0", cell(panel, true, 0, 1));
    }

    /**
     * The performance screen picked on the stand-in's DAC GE (slot 1) shows its ports'
     * counters, counted from the screen's start button, and follows the device's counters.
     */
    @Test
    public void theDacGesScreenShowsItsPortsCounters() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final javax.swing.JFrame frame = showDacGe();
        final javax.swing.JTable[] table = new javax.swing.JTable[1];
        try {
            final javax.swing.JButton[] start = new javax.swing.JButton[] {button(frame, AttributeKeys.PRIMARY_ACTION.format(false))};
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    start[0].doClick();
                    table[0] = (javax.swing.JTable) PluginScreenTest.find(frame, javax.swing.JTable.class);
                }
            });
            // port 1's value counter (its record's 8 bytes at 184) as the device counts it
            assertEquals("1000", counted(table[0], 1000));
            assertEquals("2500", counted(table[0], 2500));
            // in a window shorter than its 47 rows the table takes the height left and scrolls
            final int[] shown = new int[2];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.setSize(1000, 700);
                    frame.validate();
                    shown[0] = table[0].getVisibleRect().height;
                    shown[1] = table[0].getRowHeight();
                }
            });
            assertTrue(shown[0] + " px", shown[0] > 10 * shown[1]);
        } finally {
            frame.dispose();
        }
    }

    /**
     * The DAC GE's row chooser, opened after the table has reloaded a few times, lists
     * each counter once by its own name (which the table's rows are chosen by), under its heading.
     */
    @Test
    public void theDacGesRowChooserListsEachCounterOnce() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final javax.swing.JFrame frame = showDacGe();
        try {
            Thread.sleep(3000);
            final javax.swing.JButton settings = button(frame, Messages.SETTINGS_BUTTON_TEXT.format(false) + "...");
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    settings.doClick();
                }
            });
            ListSelectionDialog chooser = null;
            for (int i = 0; i < 100 && chooser == null; i++) {
                Thread.sleep(100);
                java.awt.Window[] windows = java.awt.Window.getWindows();
                for (int w = 0; w < windows.length; w++)
                    if (windows[w] instanceof ListSelectionDialog && windows[w].isShowing())
                        chooser = (ListSelectionDialog) windows[w];
            }
            final ListSelectionDialog shown = chooser;
            final java.util.List offered = new java.util.ArrayList();
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (int row = 0; row < shown.availableTable.getRowCount(); row++)
                        if (shown.availableTable.getValueAt(row, 0) instanceof String)
                            offered.add(shown.availableTable.getValueAt(row, 0));
                    shown.dispose();
                }
            });
            assertTrue(offered.toString(), offered.contains(wmt.common.sensormodels.SensorParameters.valueParameter.getLabel()));
            assertTrue(offered.toString(), !offered.contains(wmt.common.sensormodels.ParameterDefinition.valueKind.getText()));
            assertEquals(offered.toString(), new java.util.HashSet(offered).size(), offered.size());
        } finally {
            frame.dispose();
        }
    }

    /**
     * The report panel rebuilt (as a change of the advanced-mode setting rebuilds it) runs the
     * action and settings buttons' actions once per click.
     */
    @Test
    public void aRebuiltReportPanelRunsEachButtonsActionOnce() throws Exception {
        final Scope scope = DeviceSession.scope();
        final ChannelPanel[] panel = new ChannelPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel[0] = new ChannelPanel(scope, new ReportSource[0], false, wmt.common.framework.ModuleType.DAC_GE);
                ChannelPanel.refreshRows(panel[0], false);
            }
        });
        assertEquals(1, panel[0].actionButton.getActionListeners().length);
        assertEquals(1, button(panel[0].getPanel(), Messages.SETTINGS_BUTTON_TEXT.format(false) + "...").getActionListeners().length);
    }

    /** The performance screen picked on the stand-in's DAC GE, in a window, once its panel shows. */
    private static javax.swing.JFrame showDacGe() throws Exception {
        final ServiceController session = DeviceSession.start();
        final ResourceState terminal = DeviceSession.terminal();
        DeviceSession.resolve(ContextId.SLOT1);
        final javax.swing.JFrame frame = new javax.swing.JFrame();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ViewController screen = (ViewController) new wmt.common.app.ScreenFactory(null, new BaseMarker(), session, terminal, null)
                    .createScreen("DiagPerformanceMonitor");
                screen.setEventHandler(new TrackerListener() {
                    public void trackerEventArrived(ProgressEvent event) {
                    }
                });
                ViewController.selectPresenter(screen, new ScreenIdentifier("DiagPerformanceMonitor",
                    new ContextState(ContextId.SLOT1, wmt.common.framework.ModuleType.DAC_GE)));
                ViewController.activatePresenter(screen);
                // shown as the main window shows a screen's picked presenter
                frame.add(screen.activePresenter.getPanel());
                frame.pack();
                frame.setVisible(true);
            }
        });
        // The presenter shows the DAC GE's panel once the module's component is known.
        javax.swing.JButton start = null;
        for (int i = 0; i < 300 && (start == null || !start.isEnabled()); i++) {
            Thread.sleep(100);
            start = button(frame, AttributeKeys.PRIMARY_ACTION.format(false));
        }
        return frame;
    }

    /** Sets the counter on the device and waits for the screen's port 1 cell of it. */
    private static String counted(final javax.swing.JTable table, long counter) throws Exception {
        OctetStringAttribute record = new OctetStringAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT1, true),
                                                               syviza.definition.DefinitionCatalog.DAC_GE_PERFORMANCE, 1);
        byte[] bytes = new byte[368];
        for (int i = 0; i < 8; i++)
            bytes[191 - i] = (byte) (counter >> (8 * i));
        record.setBytes(bytes);
        DeviceSession.put(new MessageBase[] {record});
        final String[] shown = new String[1];
        for (int i = 0; i < 100 && !String.valueOf(counter).equals(shown[0]); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (int row = 0; row < table.getRowCount(); row++)
                        if (wmt.common.sensormodels.SensorParameters.valueParameter.getLabel().equals(String.valueOf(table.getValueAt(row, 0)))
                            && table.getValueAt(row, 1) instanceof portal.publishers.Publisher)
                            shown[0] = String.valueOf(((portal.publishers.Publisher) table.getValueAt(row, 1)).getValue());
                }
            });
        }
        return shown[0];
    }

    private static javax.swing.JButton button(java.awt.Container container, String text) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            java.awt.Component c = container.getComponent(i);
            if (c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText()))
                return (javax.swing.JButton) c;
            javax.swing.JButton found = c instanceof java.awt.Container ? button((java.awt.Container) c, text) : null;
            if (found != null)
                return found;
        }
        return null;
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

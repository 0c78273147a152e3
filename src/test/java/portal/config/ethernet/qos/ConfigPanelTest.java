package portal.config.ethernet.qos;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Ethernet QoS port groups: the configuration panel lays out its port group table above the
 * tag rule section.
 */
public class ConfigPanelTest {

    private static boolean holdsTable(Component component) {
        if (component instanceof JTable)
            return true;
        if (component instanceof Container)
            for (int i = 0; i < ((Container) component).getComponentCount(); i++)
                if (holdsTable(((Container) component).getComponent(i)))
                    return true;
        return false;
    }

    @Test
    public void thePanelShowsItsTable() throws Exception {
        final ConfigPanel[] panel = new ConfigPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel[0] = new ConfigPanel();
            }
        });
        assertTrue(holdsTable(panel[0].getComponent()));
    }
}

package portal.ui.widgets;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The link label that opens another terminal's client: a left click on one built without a value
 * does nothing (before, the click threw NullPointerException on the event thread).
 */
public class ClickableWidgetTest {

    @Test
    public void aLeftClickOnAWidgetWithoutAValueDoesNothing() throws Exception {
        // invokeAndWait rethrows what the click's listener throws, which fails the test.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JComponent label = new ClickableWidget().getComponent();
                label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            }
        });
    }
}

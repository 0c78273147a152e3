/*
 * Repaints a component through a repeating 500 ms Swing timer handled by InvokeLaterListener. An
 * AncestorTimerController is attached to the component. A static helper formats three strings into
 * a template.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.Timer;

public class DelayedRepaintHelper
{
    JComponent component;
    Timer timer;
    Runnable repaintTask;
    
    public DelayedRepaintHelper(final JComponent component, final int delay) {
        super();
        this.repaintTask = new RepaintTask(this);
        this.component = component;
        (this.timer = new Timer(500, new InvokeLaterListener(this))).setRepeats(true);
        this.component.addAncestorListener(new AncestorTimerController(this));
    }
    
    /**
     * Leaves the component, timer and task all null.
     */
    public DelayedRepaintHelper() {
        super();
    }

    public static String formatMessage(final String s, final String s2, final String s3) {
        // Each of the three strings is checked before formatting.
        Preconditions.requireNonNull(s, s2, s3);
        return AttributeKeys.formatTemplate.format(false, new String[] { s, s2, s3 });
    }
}

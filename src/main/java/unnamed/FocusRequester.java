/*
 * Runnable that calls requestFocus on the stored JPanel each time it runs.
 */
package unnamed;

import javax.swing.JPanel;

final class FocusRequester
    implements Runnable
{

    private JPanel panel;

    FocusRequester(CircuitPanel panel, JPanel jpanel) {
        this.panel = jpanel;
    }

    public final void run() {
        panel.requestFocus();
    }

}

package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JPanel;

import wmt.common.app.AppBranding;

/**
 * The window shown in front of the main window while no terminal is connected; it holds the
 * server picker.
 */
public final class SplashScreen extends JDialog {

    private final JPanel content = new JPanel(new BorderLayout());

    /**
     * @param owner the main window.
     */
    public SplashScreen(final MainFrame owner) {
        super(owner, AppBranding.getApplicationName(), false);
        setName("splashScreen");
        // Closing the picker window counts as cancel; ServerLayout handles that.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setContentPane(content);
    }

    /**
     * Shows the given content, centred on the screen, with the default button of the layout.
     *
     * @param component the content.
     * @param layout the layout whose default button the window's Enter key presses.
     */
    public final void showContent(final Component component, final ServerLayout layout) {
        if (component.getParent() != content) {
            content.removeAll();
            content.add(component, BorderLayout.CENTER);
        }
        layout.applyDefaultButton(getRootPane());
        pack();
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
        content.revalidate();
        content.repaint();
    }
}

package unnamed;

import javax.swing.JFrame;

/**
 * Finds the window that shows the views of a scope: the application frame.
 */
final class FrameLocator {
    private final Scope scope;

    private FrameLocator(Scope scope) {
        this.scope = scope;
    }

    static FrameLocator forScope(Scope scope) {
        return new FrameLocator(scope);
    }

    final JFrame getFrame() {
        return MainFrame.getInstance();
    }
}

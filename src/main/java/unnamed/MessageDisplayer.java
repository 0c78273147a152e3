package unnamed;

import java.awt.Component;
import java.awt.Window;

/**
 * Where screens show themselves: the main window's content area, or separate windows.
 */
public interface MessageDisplayer {

    /**
     * Shows the component as the current screen.
     *
     * @param component the screen's component.
     * @param path the screen's title path.
     * @param options the option hints of the screen.
     */
    void show(Component component, String[] path, ConfigOption[] options);

    /** Removes the component if it is the one shown. */
    void showFor(Component component);

    /** Shows a screen that is a window of its own. */
    void attach(Window window);

    /** Hides a screen that is a window of its own. */
    void detach(Window window);

    /** Takes the title path of the view that became current. */
    void handleEvent(ViewHandle view);
}

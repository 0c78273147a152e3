package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ContainerListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JFrame;

import wmt.common.gui.utilities.ComponentUtils;

/**
 * Manager class which temporarily changes all component cursors
 * to a wait-state, and restores them to previous value when
 * the wait-state is no longer needed.
 */
public final class WaitCursorManager
{
    /**
     * Finds and saves current cursor value from specified
     * component and replaces with wait cursor.
     *
     * @param cursor component whose cursor is replaced
     */
    final void applyWaitCursor(final Component cursor)
    {
        if (cursor == null)
        {
            return;
        }

        final Cursor waitCursor =
                Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

        final Cursor curValue =
                cursor.isCursorSet() ? cursor.getCursor() : null;

        // The wait cursor itself is not saved, so applying twice does not overwrite the real prior
        // cursor. A null entry means no cursor was set explicitly, and restoring it lets the
        // parent's cursor show again.
        if (curValue != waitCursor)
        {
            savedCursors.put(cursor, curValue);
        }

        cursor.setCursor(waitCursor);
    }

    /**
     * Sets a component's cursor; while the wait state is active the cursor
     * is saved for later and the wait cursor is shown instead.
     * @param editor component whose cursor is set
     * @param cursor cursor to set
     */
    public static void setCursor(Component editor, final Cursor cursor)
    {
        // While waiting, a new cursor is only recorded and is applied at uninstall.
        if (instance != null && instance.active)
        {
            instance.savedCursors.put(editor, cursor);
            editor.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else
        {
            editor.setCursor(cursor);
        }
    }

    /**
     * Installs the wait cursor on the main frame and all of its
     * descendants, saving their current cursors.
     */
    public void install()
    {
        // Install runs once until uninstall, so saved cursors are never replaced by wait cursors.
        if (active)
        {
            return;
        }

        if (this.frame == null)
        {
            // If there is no main frame yet, nothing is installed and active stays false.
            this.frame = MainFrame.getInstance();
        }

        if (frame != null)
        {
            active = true;
            frame.addContainerListener(containerListener);
            final List set =
                    ComponentUtils.getDescendants(frame);

            final Iterator it = set.iterator();

            while (it.hasNext())
            {
                final Component comp = (Component) it.next();

                if (comp != null)
                {
                    applyWaitCursor(comp);
                }

                // Each container gets the listener so that children added during the wait also get
                // the wait cursor.
                if (comp instanceof Container)
                {
                    ((Container) comp).addContainerListener(containerListener);
                }
            }
        }
    }

    /**
     * Prunes hierarchy of saved cursors, restoring recorded original
     * value.
     */
    public void uninstall()
    {
        active = false;

        // Restoring works on a copy of the map because restoreCursor removes entries; the loop
        // repeats in case entries were added meanwhile.
        while (!savedCursors.isEmpty())
        {
            final HashMap items = new HashMap(savedCursors);
            final Set e = items.entrySet();
            final Iterator it = e.iterator();

            while (it.hasNext())
            {
                final Map.Entry entry = (Map.Entry) it.next();
                restoreCursor(
                        (Component) entry.getKey(),
                        (Cursor) entry.getValue());
            }
        }
    }

    /**
     * Restores original component cursor value.
     */
    final void restoreCursor(
            final Component component, final Cursor prevCursor)
    {
        if (component != null)
        {
            savedCursors.remove(component);
            component.setCursor(prevCursor);
        }

        if (component instanceof Container)
        {
            ((Container) component).removeContainerListener(containerListener);
        }
    }

    /**
     * Indicates when tree cursor state is adjusted for wait cursor.
     */
    boolean active;

    /**
     * Singleton application frame instance.
     */
    private JFrame frame;

    /**
     * Maps components to non wait-state cursors.
     */
    final WeakHashMap savedCursors = new WeakHashMap();

    /**
     * Last instance to support use from other components.
     */
    private static WaitCursorManager instance;

    /**
     * Listener component adjusts cursor of newly added
     * components accordingly.
     */
    private ContainerListener containerListener =
            new ContainerCursorListener(this);

    {
        // Each new instance replaces the static reference that setCursor uses.
        instance = this;
    }
}

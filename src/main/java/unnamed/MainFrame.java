/*
 * Main application window, created through createFrame and then reachable through getInstance.
 * Views are swapped into the centre of an inner content panel, with the footer below them and
 * toolbars above in the outer content pane. Each view swap, label change or help-path change
 * rebuilds the title from the optional prefix, the application name and the current path. Saved
 * window bounds are handled by a WindowStateTracker, and child windows are shown and hidden
 * through attach and detach.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import portal.ui.widgets.TimedActionPanel;
import wmt.common.app.AppBranding;
import wmt.common.framework.LabelListener;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.SwingHelper;

public final class MainFrame extends JFrame
    implements MessageDisplayer, LabelListener
{
    /**
     * Holds the current view at its centre and the footer at its south edge; in low-memory mode it
     * sits under a warning label.
     */
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    /**
     * The component shown at the centre, or null; show and showFor compare against it by identity.
     */
    private Component currentComponent = null;
    private String titlePrefix = null;
    /**
     * Help path appended to the title after the application name; it starts empty so the title can
     * be built before any view is shown.
     */
    private String path[] = new String[0];
    /**
     * Set by showView and never cleared in this class, so with assertions on a second showView
     * call fails.
     */
    private WindowStateTracker activeView = null;
    /**
     * Set by createFrame; getInstance returns null until then, and a later createFrame replaces
     * it.
     */
    private static MainFrame instance;
    private final FrameController controller;

    public static MainFrame createFrame(FrameController controller)
    {
        MainFrame frame2 = instance = new MainFrame(controller);
        return frame2;
    }

    private MainFrame(FrameController controller)
    {
        this.controller = controller;
        addWindowFocusListener(new PreferenceRefreshListener(this));
        // At this point the prefix is null and the path empty, so the first title is the
        // application name alone.
        updateTitle();
        setName(AttributeKeys.mainFrameName.getText(false, new String[0]));
        // Closing the window does nothing here; closing must be handled elsewhere.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setSize(796, 596);
        JComponent jc;
        ModuleOperationRegistry.install((jc = (JComponent)getContentPane()));
        setIconImage(ActionIcons.getIcon(this, AppBranding.getApplicationIcon()).getImage());
        getContentPane().setLayout(new BorderLayout());
        // In low-memory mode the content panel is nested under a top-aligned warning label, whose
        // <br> breaks are turned into spaces so the text runs on one line.
        if(ConnectPanel.isLowMemory())
        {
            JPanel panel = TimedActionPanel.createBorderPanel();
	        JLabel label;
            (label = new JLabel(ConfigOption.lowMem.getLabel().replaceAll("<br>", " "))).setIcon(ActionIcons.lowMemoryIcon.getIcon());
            label.setVerticalTextPosition(SwingConstants.TOP);
            panel.add(label, "North");
            panel.add(contentPanel, "Center");
            getContentPane().add(panel, "Center");
            return;
        } else
        {
            getContentPane().add(contentPanel, "Center");
            return;
        }
    }

    /**
     * Only handles that are HelpableComponents change the path; any other handle leaves the title
     * unchanged.
     */
    public final void handleEvent(ViewHandle handle)
    {
        if(handle instanceof HelpableComponent)
        {
            path = ((HelpableComponent)handle).getHelpKeys();
            updateTitle();
        }
    }

    /**
     * Shows the connection state (an AppState, the event's source): a wait cursor while
     * connecting, or while the index is non-zero (a connection still under way).
     */
    public final void handleEvent(StateChangeEvent event)
    {
        boolean waiting = event.getSource() == wmt.common.app.AppState.CONNECTING || event.getIndex() != 0;
        setCursor(java.awt.Cursor.getPredefinedCursor(waiting ? java.awt.Cursor.WAIT_CURSOR : java.awt.Cursor.DEFAULT_CURSOR));
    }

    /**
     * Creates the tracker and at once restores the saved window bounds through it.
     */
    public final void showView(ViewDescriptor descriptor)
    {
        if(!$assertionsDisabled && activeView != null)
            throw new AssertionError();
        activeView = new WindowStateTracker(this, descriptor);
        activeView.restoreBounds();
    }

    public final void addToolBar(JToolBar tool)
    {
        if(!$assertionsDisabled && tool == null)
            throw new AssertionError();
        // Toolbars go at the north of the outer content pane, above the content panel and any
        // low-memory label.
        getContentPane().add(tool, "North");
    }

    public final void addFooter(Component comp)
    {
        if(!$assertionsDisabled && comp == null)
            throw new AssertionError();
        contentPanel.add(comp, "South");
    }

    /**
     * The component is swapped only when it differs from the current one, so showing the same view
     * again only updates the path, options and title. The old view is removed before the new one
     * is added between invalidate and validate, and focus is requested for the frame.
     */
    public final void show(Component comp, String path[], ConfigOption activeConfig[])
    {
        if(!$assertionsDisabled && comp == null)
            throw new AssertionError();
        if(comp != currentComponent)
        {
            contentPanel.invalidate();
            if(currentComponent != null)
                contentPanel.remove(currentComponent);
            contentPanel.add(comp, "Center");
            contentPanel.validate();
            contentPanel.repaint();
            requestFocus();
            currentComponent = comp;
        }
        if(!$assertionsDisabled && path == null)
            throw new AssertionError();
        // The array reference is kept as passed, so later changes to it appear at the next title
        // rebuild.
        this.path = path;
        applyTheme(activeConfig);
        updateTitle();
    }

    public final void applyTheme(ConfigOption newOptions[])
    {
        controller.setActiveOptions(newOptions);
    }

    /**
     * Removes the component only if it is the one currently shown and leaves any other alone.
     * Unlike show, it does not repaint or update the title.
     */
    public final void showFor(Component comp)
    {
        if(!$assertionsDisabled && comp == null)
            throw new AssertionError();
        if(currentComponent != null && comp == currentComponent)
        {
            contentPanel.remove(currentComponent);
            contentPanel.validate();
            currentComponent = null;
        }
    }

    public final void attach(Window win)
    {
        if(!$assertionsDisabled && win == null)
            throw new AssertionError();
        SwingHelper.centerOnOwner(win);
        win.setVisible(true);
        // State 0 is Frame.NORMAL, so a frame that was iconified is restored after being shown.
        if(win instanceof Frame)
            ((Frame)win).setState(0);
    }

    public final void detach(Window win)
    {
        if(!$assertionsDisabled && win == null)
            throw new AssertionError();
        win.setVisible(false);
    }

    public final void onLabelChanged(String name)
    {
        if(!$assertionsDisabled && name == null)
            throw new AssertionError();
        titlePrefix = name;
        updateTitle();
    }

    public static JFrame getInstance()
    {
        return instance;
    }

    /**
     * For prefix P, application name N and path {A, B}, the title reads "P  -  N > A > B". Without
     * a prefix it starts at N, and an empty path adds nothing after it.
     */
    private void updateTitle()
    {
        StringBuffer buffer;
        buffer = new StringBuffer();
        if(titlePrefix != null)
        {
            buffer.append(titlePrefix);
            buffer.append("  -  ");
        }
        buffer.append(AppBranding.getApplicationName());
        for(int i = 0; i < path.length; i++)
        {
            buffer.append(" > ");
            buffer.append(path[i]);
        }

        setTitle(buffer.toString());
    }

	private static Class componentClass;
    private static boolean $assertionsDisabled;

    // Reads the assertion status of this class.
    static
    {
        Class c;
        if((c = componentClass) == null)
            componentClass = c = (new MainFrame[0]).getClass().getComponentType();
        $assertionsDisabled = !c.desiredAssertionStatus();
    }
}

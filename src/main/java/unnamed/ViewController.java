/*
 * Wraps an ActionPanel and switches the content shown beside it between presenters. A
 * ComponentScreen is registered per ModuleType, with an optional default set by setModel and a
 * blank fallback built in the constructor. selectPresenter asks the host to resolve the screen to
 * a state, picks the presenter for that state's type, clears the previously active one and
 * notifies the presentation listener. setEventHandler must run before activatePresenter, because
 * it creates the tracker child that is handed to the active presenter. Title, panel, visibility
 * and refresh calls go to the wrapped view, and the last two also go to the active presenter.
 */
package unnamed;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ViewController implements ViewHandle {
    private final BaseMarker marker;
    final ManagedSession session;
    /**
     * The state last resolved by the host in selectPresenter; null when the host resolves none.
     */
    ContextState currentSelection = null;
    final ComponentHost host;
    /**
     * Maps each ModuleType to its own ComponentScreen; registering a type twice trips the
     * assertion only when assertions are enabled.
     */
    final Map childPresenters = new HashMap();
    /**
     * Null until selectPresenter runs; getHelp and activatePresenter dereference it without a
     * check.
     */
    ComponentScreen activePresenter;
    ComponentScreen defaultPresenter;
    /**
     * Built in the constructor, so selection always has a presenter to fall back on.
     */
    final ComponentScreen fallbackPresenter;
    private final ViewHandle wrappedView;
    ScreenIdentifier currentModel;
    /**
     * The second tracker child made in setEventHandler; null before that call.
     */
    wmt.common.framework.TrackerListener currentContext;
    final BindingOwnerSetter listener = new BindingOwnerSetter(this);
    MessageDisplayer presentationListener;
    final boolean showBorder;
    /**
     * True when assertions are disabled for this class; the hand-written AssertionError checks run
     * only when it is false.
     */
    static boolean assertionsOff;

    public ViewController(String title, HelpItem help, Component panel, BaseMarker marker, ManagedSession pageFactory, ViewListener listeners[], ComponentHost host) {
        // Delegates with showBorder false.
        this(title, help, panel, marker, pageFactory, listeners, host, false);
    }

    public ViewController(String title, HelpItem help, Component panel, BaseMarker marker, ManagedSession pageFactory, ViewListener listeners[], ComponentHost host, boolean showBorder) {
        this.showBorder = showBorder;
        // Marker, page factory and host are checked before anything is built from them.
        Preconditions.requireNonNull(marker, pageFactory, host);
        this.marker = marker;
        session = pageFactory;
        this.host = host;
        wrappedView = new ActionPanel(title, help, panel, marker, pageFactory, listeners, portal.help.HelpTopic.DEFAULT);
        ViewController self = this;
        BlankPanel panel1 = new BlankPanel();
        // The blank panel serves as both the component and the listener of the fallback presenter.
        fallbackPresenter = self.createPresenter(panel1, panel1, portal.help.HelpTopic.DEFAULT);
    }

    public final String getTitle() {
        return wrappedView.getTitle();
    }

    public final Component getPanel() {
        return wrappedView.getPanel();
    }

    public final void setEventHandler(wmt.common.framework.TrackerListener listener) {
        // Each call registers the listener with the host again.
        host.register(this.listener);
        wmt.common.framework.ProgressTracker tracker;
        (tracker = new wmt.common.framework.ProgressTracker()).addListener(listener);
        wmt.common.framework.TrackerListener childContext = tracker.createChild();
        currentContext = tracker.createChild();
        tracker.start();
        currentModel = null;
        wrappedView.setEventHandler(childContext);
    }

    /**
     * defaultPresenter is only set by setModel, so clearing before that skips it.
     */
    public final void clear() {
        wrappedView.clear();
        // The fallback is always cleared; the default presenter only exists after setModel.
        fallbackPresenter.clear();
        if(defaultPresenter != null)
            defaultPresenter.clear();
        for (ViewHandle childPresenter : (Collection<ViewHandle>) childPresenters.values()) {
            childPresenter.clear();
        }
    }

    public final void addAll(wmt.common.framework.ModuleType types[], BasePanel panel, portal.help.HelpTopic help, ConfigOption... flags) {
        // Uses a fresh BooleanFlag and validateOnly false; the panel serves as both component and
        // listener.
        addAllWithFlag(types, panel, false, new BooleanFlag(), help, flags);
    }

    public final void addAllWithOptions(wmt.common.framework.ModuleType types[], BasePanel panel, BooleanFlag flag, portal.help.HelpTopic help, ConfigOption... flags) {
        addAllWithFlag(types, panel, false, flag, help, flags);
    }

    public final void addAllWithFlag(wmt.common.framework.ModuleType types[], BasePanel panel, boolean validateOnly, BooleanFlag disabled, portal.help.HelpTopic help, ConfigOption... flags) {
        addAllPresenters(types, panel, panel, validateOnly, disabled, help, flags);
    }

    public final void addAllPresenters(wmt.common.framework.ModuleType types[], Component component, ViewListener listener, boolean validateOnly, BooleanFlag disabled, portal.help.HelpTopic help, ConfigOption... flags) {
        Preconditions.requireNonNull(types);
        // Types are registered in order, all sharing the same component and listener; if one
        // fails, the types before it stay registered.
        for(int i = 0; i < types.length; i++)
            registerPresenter(types[i], component, listener, validateOnly, disabled, help, flags);

    }

    public final void add(wmt.common.framework.ModuleType type, BasePanel panel, portal.help.HelpTopic help, ConfigOption... flags) {
        ConfigOption presenterOptions[] = flags;
        portal.help.HelpTopic presenterHelp = help;
        int i = 0;
        BasePanel presenterPanel = panel;
        wmt.common.framework.ModuleType moduleType = type;
        ViewController self = this;
        // Registers a single type with the panel as both component and listener, a fresh flag and
        // validateOnly false.
        registerPresenter(moduleType, presenterPanel, presenterPanel, false, new BooleanFlag(), presenterHelp, presenterOptions);
    }

    public final void addPresenter(wmt.common.framework.ModuleType type, Component component, ViewListener listener, portal.help.HelpTopic help, ConfigOption... flags) {
        registerPresenter(type, component, listener, false, new BooleanFlag(), help, flags);
    }

    private void registerPresenter(wmt.common.framework.ModuleType type, Component component, ViewListener listener, boolean validateOnly, BooleanFlag disabled, portal.help.HelpTopic help, ConfigOption... flags) {
        Preconditions.requireNonNull(type, component, listener);
        // With assertions disabled, a duplicate type is not rejected, and put replaces the earlier
        // presenter.
        if(!assertionsOff)
            if(childPresenters.containsKey(type))
                throw new AssertionError(type.getName());
        // Each type gets its own ComponentScreen, even when types share one component.
        childPresenters.put(type, createPresenterWithOptions(component, listener, validateOnly, disabled, help, flags));
    }

    public final void setModel(BasePanel model) {
        setModelWithHelp(model, portal.help.HelpTopic.DEFAULT);
    }

    public final void setModelWithHelp(BasePanel model, portal.help.HelpTopic help) {
        Preconditions.requireNonNull(model);
        // Replaces any earlier default presenter without clearing it.
        defaultPresenter = createPresenter(model, model, help);
    }

    public final void setSourceAndType(MessageDisplayer presentationListener, ScreenIdentifier type) {
        this.presentationListener = presentationListener;
        // The host's selection is applied before the wrapped view receives the listener. The
        // border is set only when showBorder is true and the panel is a JComponent.
        host.applySelection(type);
        wrappedView.setSourceAndType(presentationListener, type);
        Component panel;
        if((panel = wrappedView.getPanel()) instanceof JComponent && showBorder)
            ((JComponent)panel).setBorder(PortalLookAndFeel.getPanelBorder());
    }

    public final void setSource(MessageDisplayer source) {
        wrappedView.setSource(source);
    }

    public final portal.help.HelpTopic getHelp() {
        // Requires a presenter chosen by selectPresenter; before that activePresenter is null.
        return activePresenter.getHelp();
    }

    public final void setVisible(boolean visible) {
        wrappedView.setVisible(visible);
        // Before the first selection only the wrapped view is affected.
        if(activePresenter != null)
            activePresenter.setVisible(visible);
    }

    public final void refresh() {
        wrappedView.refresh();
        if(activePresenter != null)
            activePresenter.refresh();
    }

    private ComponentScreen createPresenter(Component component, ViewListener listener, portal.help.HelpTopic help) {
        return createPresenterWithOptions(component, listener, false, new BooleanFlag(), help);
    }

    private ComponentScreen createPresenterWithOptions(Component component, ViewListener listener, boolean validateOnly, BooleanFlag disabled, portal.help.HelpTopic help, ConfigOption... flags) {
        // Null arguments are caught here only when assertions are enabled.
        if(!assertionsOff)
            if(component == null || listener == null)
                throw new AssertionError();
        // The single listener is wrapped in a one-element array for the presenter.
        return new ComponentScreen(this, component, marker, session, new ViewListener[] {
            listener
        }, validateOnly, disabled, help, flags);
    }

    static boolean hasPresenterFor(ViewController controller, ContextState selection) {
        // Compares the selection's type by identity against each registered type, for example true
        // when a presenter was added for exactly that ModuleType.
        boolean found = false;
        for (wmt.common.framework.ModuleType type : (Set<wmt.common.framework.ModuleType>) controller.childPresenters.keySet()) {
            if (selection.getType() == type) {
                found = true;
                break;
            }
        }
        return found;
    }

    // Picks the presenter for the current selection, falling back to the default and then the blank one.
    static void selectPresenter(ViewController controller, ScreenIdentifier screen) {
        // Example: a state whose type was registered gets that presenter. An unregistered type or
        // a null state gets the default presenter if setModel was called, and the blank fallback
        // otherwise.
        controller.currentSelection = controller.host.resolveState(screen);
        ContextState selection = controller.currentSelection;
        ComponentScreen presenter = null;
        if(selection != null)
            presenter = (ComponentScreen)controller.childPresenters.get(selection.getType());
        if(presenter == null) {
            if(controller.defaultPresenter != null)
                presenter = controller.defaultPresenter;
            else
                presenter = controller.fallbackPresenter;
        }
        if(!assertionsOff)
            if(presenter == null)
                throw new AssertionError();
        // The presenter shown before lets go of its models.
        if(controller.activePresenter != null && controller.activePresenter != presenter)
            controller.activePresenter.clear();
        controller.activePresenter = presenter;
        // The presenter's panel is bordered only when showBorder is set and the presenter's help
        // system reports that it is disabled.
        boolean bordered = controller.showBorder && !presenter.helpSystem.isEnabled().booleanValue();
        controller.host.setEnabledFor(presenter.getPanel(), bordered);
        if(controller.presentationListener != null && controller.activePresenter != null)
            controller.presentationListener.handleEvent(controller.wrappedView);
    }

    /**
     * Hands the active presenter the context created by setEventHandler, so both selectPresenter
     * and setEventHandler must have run first.
     */
    static void activatePresenter(ViewController controller) {
        // The controller stays registered with its host, so a later pick of another module
        // shows that module's presenter (unregistered here, no pick after the first was heard).
        controller.activePresenter.setEventHandler(controller.currentContext);
    }

    static {
        // Evaluated once when the class loads, from the assertion status requested for this class.
        assertionsOff = !ViewController.class.desiredAssertionStatus();
    }
}

/*
 * A ModelService that presents three ChoiceControls over one refreshable session, each offering
 * the selectable protection modes and starting at DISABLED. The three controls share one refresh
 * listener and one state forwarder. They are reset when the model becomes ready and closed when it
 * stops, after which the session is refreshed. onSelection reports each busy control to a handler
 * with its own lock type, timer and current mode. The descriptive getters delegate to the
 * SensorInfo service, and the three component getters expose the controls' components.
 */
package unnamed;

import java.awt.Component;

import wmt.common.framework.ChoiceControl;
import wmt.common.framework.ControlId;
import wmt.common.framework.RefreshableService;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectionType;

/**
 * The panel displaying the status of one protection section.
 */
public final class StatusSectionPanel extends ModelService implements ItemSelectionListener, PanelView
{
    /**
     * Source for the descriptive getters; must not be null.
     */
    private final SensorInfo service;
    /**
     * Shared by all three controls and refreshed when the model stops.
     */
    private final RefreshableService session;
    private final ChoiceControl primaryView;
    private final ChoiceControl secondaryView;
    private final ChoiceControl tertiaryView;

    /**
     * Only app is checked for null; both services are registered as dependencies.
     */
    public StatusSectionPanel(final NamedStateHolder holder, final SensorInfo app,
        final RefreshableService session)
    {
        super(holder);
        Preconditions.requireNonNull(app);
        this.service = app;
        this.session = session;
        addServiceDependencies(this.service);
        addServiceDependencies(this.session);

        disable(false);

        // One listener and one forwarder serve all three controls.
        final ModelRefreshListener refreshListener = new ModelRefreshListener(this);
        primaryView = new ChoiceControl(this.session, new ControlId(ControlId.controlIdA), ProtectionMode
            .getSelectableModes(), ProtectionMode.DISABLED);
        secondaryView = new ChoiceControl(this.session, new ControlId(ControlId.controlIdB), ProtectionMode
            .getSelectableModes(), ProtectionMode.DISABLED);
        tertiaryView = new ChoiceControl(this.session, new ControlId(ControlId.controlIdC), ProtectionMode
            .getSelectableModes(), ProtectionMode.DISABLED);
        primaryView.setHandler(refreshListener);
        secondaryView.setHandler(refreshListener);
        tertiaryView.setHandler(refreshListener);

        // Forward state changes on those components.
        final StatusSectionRefreshForwarder forwarder = new StatusSectionRefreshForwarder(this);
        primaryView.addStateListener(forwarder);
        secondaryView.addStateListener(forwarder);
        tertiaryView.addStateListener(forwarder);
    }

    /**
     * Each busy control is reported on its own, in primary, secondary, tertiary order. One call
     * can reach the handler up to three times, or not at all. Primary maps to protTxOnlineLock,
     * secondary to protRxOnlineLock and tertiary to protRxSourceLock.
     */
    @Override
    public final void onSelection(final ItemHandler handler)
    {
        if (primaryView.isBusy())
        {
            handler.handle(LockType.protTxOnlineLock, primaryView.getCurrentState().getTimer(),
                (ProtectionMode)primaryView.getCurrentState().getValue());
        }
        if (secondaryView.isBusy())
        {
            handler.handle(LockType.protRxOnlineLock, secondaryView.getCurrentState().getTimer(),
                (ProtectionMode)secondaryView.getCurrentState().getValue());
        }
        if (tertiaryView.isBusy())
        {
            handler.handle(LockType.protRxSourceLock, tertiaryView.getCurrentState().getTimer(),
                (ProtectionMode)tertiaryView.getCurrentState().getValue());
        }
    }

    public final ProtectionType getDeviceInfo()
    {
        return service.count();
    }

    public final boolean clear2()
    {
        return service.isEnabled();
    }

    public final String size3()
    {
        return service.getLabel();
    }

    public final String getSelected()
    {
        return service.getDescription();
    }

    /**
     * Title, content and action components are the primary, secondary and tertiary controls'
     * components in turn.
     */
    public final Component getTitleComponent()
    {
        return primaryView.getComponent();
    }

    public final Component getContentComponent()
    {
        return secondaryView.getComponent();
    }

    public final Component getActionComponent()
    {
        return tertiaryView.getComponent();
    }

    @Override
    protected final void onModelReady()
    {
        // Controls are reset before the base class handles readiness.
        primaryView.reset();
        secondaryView.reset();
        tertiaryView.reset();
        super.onModelReady();
    }

    @Override
    protected final void onModelStopped()
    {
        // Controls are closed and the session refreshed before the base class handles the stop.
        primaryView.close();
        secondaryView.close();
        tertiaryView.close();
        session.refresh();
        super.onModelStopped();
    }

    /**
     * A control whose current state has a zero timer counts as DISABLED, whatever value it holds;
     * otherwise its value is returned as a ProtectionMode.
     */
    public final ProtectionMode getPrimaryModel()
    {
        if(secondaryView.getCurrentState().getTimer() == 0)
            {return ProtectionMode.DISABLED;}
        return (ProtectionMode)secondaryView.getCurrentState().getValue();
    }

    public final ProtectionMode getSecondaryModel()
    {
        if(tertiaryView.getCurrentState().getTimer() == 0)
            {return ProtectionMode.DISABLED;}
        return (ProtectionMode)tertiaryView.getCurrentState().getValue();
    }

    public final ProtectionMode getTertiaryModel()
    {
        if(primaryView.getCurrentState().getTimer() == 0)
            {return ProtectionMode.DISABLED;}
        return (ProtectionMode)primaryView.getCurrentState().getValue();
    }
}

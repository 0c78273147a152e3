/*
 * A panel for tributary line settings. It requests a line selector model and a session, receives
 * them in onUpdate, then follows changes of the line model to show, bind and fill an auto-fill
 * view and a trib config panel. The constructor flag line1App picks which line model is requested.
 * onUpdate must run before onModelChanged, since it sets the line model that onModelChanged reads.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;

public final class TributaryLinePanel extends BasePanel {
    /**
     * uiEnable decides only whether the trib config panel is placed in the layout; the panel is
     * still created, grouped and bound either way.
     */
    public TributaryLinePanel(boolean line1App, boolean uiEnable) {
        selectedLine = null;
        toolbar = new ComponentValidityGroup();
        label = new JLabel();
        viewBinder = new AutoFillPanel(label);
        eventHandler = new RowPanel();
        changeHandler = new TribConfigPanel();
        // onUpdate reads index 0 as the line selector model and index 1 as the session, so the
        // order of the two descriptors matters.
        if (line1App)
            modelIdentifiers = (new ModelDescriptor[] { LINE_ID_PRIMARY,
                    TabbedDetailPanel.FIRST_PAGE });
        else
            modelIdentifiers = (new ModelDescriptor[] { LINE_ID_SECONDARY,
                    TabbedDetailPanel.FIRST_PAGE });
        toolbar.addComponent(label);
        toolbar.addComponent(eventHandler);
        toolbar.addComponent(changeHandler);
        // The grouped components stay hidden until onModelChanged sees a valid line model.
        toolbar.setVisibleState(false);
        label.setText(AttributeKeys.TRIBUTARY_LINE_LABEL.getText(false, new String[0]));
        label.setDisplayedMnemonic('L');
        label.setName("TributaryLineConfigLabel");
        setLayout(new GridBagLayout());
        eventHandler.setLayout(new GridLayout(1, 2, 12, 0));
        // Row 0 holds the label at the left and, when shown, the config panel at the right. Row 1
        // spans both columns and takes all extra space through its weights of 1.0.
        add(label, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0), 0, 0));
        if (uiEnable)
            add(changeHandler, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST,
                    GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(viewBinder.getPanel(), new GridBagConstraints(0, 1, 2, 1, 1.0D, 1.0D,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
    }

    protected final ModelDescriptor[] createComponents() {
        return modelIdentifiers;
    }

    public final void onUpdate(ModelSet models) {
        final wmt.common.components.ChannelSelectorModel option = (wmt.common.components.ChannelSelectorModel) models
                .getModel(modelIdentifiers[0]);
        final ManagedSession session = (ManagedSession) models
                .getModel(modelIdentifiers[1]);
        // A missing line model ends the update with a NullPointerException before any field
        // changes.
        if (option == null) {
            throw new NullPointerException();
        } else {
            selectedLine = option;
            // The trib config panel is refreshed for the terminal context in the session's state,
            // and only then are the models dispatched.
            changeHandler.refreshTribs(new Scope(session.getState(),
                    wmt.common.framework.ContextId.TERMINAL));
            dispatch(models);
            return;
        }
    }

    public final void onClose() {
        // Pending group values are applied and editing is stopped before the base class closes the
        // panel.
        toolbar.applyAll();
        viewBinder.stopEditing();
        super.onClose();
    }

    public final void onModelChanged(wmt.common.framework.ModelChangeSource sourceModel,
            wmt.common.framework.ParameterEvent change) {
        // Visibility follows the line model's validity alone, while the view controls also need
        // the panel to be enabled.
        final boolean valid = selectedLine.isModelValid();
        toolbar.setVisibleState(valid);
        viewBinder.setControlsEnabled(valid && panelEnabled);
        if (sourceModel == selectedLine) {
            // A null change, or one carrying the "ViewTableAltered" parameter, triggers a refill.
            // The view is rebound first only when it is not already current for the line's
            // settings.
            if (change == null
                    || change.getParameter("ViewTableAltered") != null) {
                if (selectedLine.isModelValid()) {
                    if (viewBinder == null
                            || !viewBinder
                                    .isModelCurrent(selectedLine.getSettings()))
                        viewBinder.bind(selectedLine, selectedLine
                                .getSource(),
                                selectedLine.getSettings(),
                                selectedLine);
                    viewBinder.fill();
                }
            }
            // The config panel is rebound on any change from the line model while that model is
            // valid, not only on table changes.
            if (selectedLine.isModelValid())
                changeHandler.bindModel(selectedLine);
        }
    }

    protected final void onEnabledChanged(boolean enableFlag) {
        super.onEnabledChanged(enableFlag);
        // Stored so that onModelChanged can combine it with the model's validity.
        panelEnabled = enableFlag;
        toolbar.setEnabledState(enableFlag);
        viewBinder.setControlsEnabled(enableFlag);
    }

    private wmt.common.components.ChannelSelectorModel selectedLine;
    private boolean panelEnabled = true;
    private final ComponentValidityGroup toolbar;
    private final JLabel label;
    private AutoFillPanel viewBinder;
    private static final ModelDescriptor LINE_ID_PRIMARY;
    private static final ModelDescriptor LINE_ID_SECONDARY;
    private ModelDescriptor modelIdentifiers[];
    private RowPanel eventHandler;
    private TribConfigPanel changeHandler;

    static {
        LINE_ID_PRIMARY = new ModelDescriptor(
                ComponentId.tributaryProtectionViewModel,
                ProtectionType.LEVEL_E);
        LINE_ID_SECONDARY = new ModelDescriptor(
                ComponentId.tributaryViewModel, ProtectionType.LEVEL_B);
    }
}

/*
 * Shows a LockStatusPanel filled from an IndicatorComponent, or an info label in the same grid
 * cell while that source is inactive. setSource must be called before refresh, because the source
 * starts as null and refresh reads it unguarded. The lock view sits in a ComponentValidityGroup,
 * so its visibility and its enabled state are switched through that group.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.components.IndicatorComponent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

/** Shows the lock status of an {@link IndicatorComponent}, or a notice while it is inactive. */
public final class ModelPanel extends JPanel
{

    private final ComponentValidityGroup modelState = new ComponentValidityGroup();
    private final LockStatusPanel view;
    private final JLabel emptyLabel = new JLabel();
    private IndicatorComponent modelSource = null;

    public ModelPanel(final boolean showTitleComponent, final boolean showUnitComponent)
    {
        super();
        AttributeKeys.LOCK_STATUS_CAPTION.format(false, new String[0]);
        AttributeKeys.LOCK_STATUS_NOTE.format(false, new String[0]);
        view = new LockStatusPanel(showTitleComponent, true);
        modelState.addComponent(view);
        // The view stays hidden until a refresh finds a valid, active source.
        modelState.setVisibleState(false);

        setLayout(new GridBagLayout());

        PortalLookAndFeel.applyTitledBorder(view, AttributeKeys.LOCK_STATUS_TITLE.format(false, new String[0]));

        emptyLabel.setIcon(ActionIcons.INFO.loadIcon(this, false));
        emptyLabel.setText(AttributeKeys.LOCK_STATUS_UNAVAILABLE.format(false, new String[0]));
        emptyLabel.setVisible(false);

        // The label and the view both occupy cell (0,0); refresh shows at most one of them, and
        // shows neither when the source is active but invalid.
        add(emptyLabel, new GridBagConstraints(0, 0, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        setLayout(new GridBagLayout());
        add(view, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer in row 2 takes all extra space, which keeps the content pinned to the top
        // left.
        add(new SpacerPanel(), new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final void setSource(final IndicatorComponent model)
    {
        this.modelSource = model;
    }
    
    public final void refresh()
    {
        // Example: valid and inactive shows only the label; valid and active shows only the view;
        // invalid and active hides both.
        modelState.setVisibleState(modelSource.isModelValid() && modelSource.isActive());
        emptyLabel.setVisible(!modelSource.isActive());
        if((modelSource.isModelValid()))
        {
            final boolean hasRx = modelSource.isActive();
            modelSource.getLabel(0);
            modelSource.getLabel(1);

            // Values are pushed only in the valid-and-active case, the same case in which the view
            // is visible.
            if(hasRx)
            {
                view.setTxOnline(modelSource.getModel().getPrimaryModel());
                view.setRxOnline(modelSource.getModel().getTertiaryModel());
                view.setTxLockComponent(modelSource.getTitleComponent());
                view.setRxLockComponent(modelSource.getValueComponent());
                view.setRxSourceComponent(modelSource.getUnitComponent(), modelSource.isVisible());
                view.setContent(modelSource.getPanel());
            }
        }
    }

    public final void setEnabled(final boolean state)
    {
        // The group's components are enabled or disabled along with this panel.
        modelState.setEnabledState(state);
        super.setEnabled(state);
    }

}

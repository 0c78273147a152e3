/*
 * Panel for choosing a tributary mode and type, with a link to edit circuits and a label showing
 * the current channel, flagged with a warning when the selector model is not in dual mode. The
 * constructor lays everything out in one GridBag row. bindModel then points the combos at a
 * ChannelSelectorModel and updates the channel label and link. refreshTribs ties the mode combo to
 * an EthernetOverTdm license query. bindModel can be called repeatedly and only replaces a combo
 * model when it has changed.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.components.ChannelSelectorModel;
import wmt.common.framework.BitRateType;
import wmt.common.framework.Category;
import wmt.common.framework.ValidatedValue;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.FeatureLicense;

public final class TribConfigPanel extends Container2
{

    public TribConfigPanel()
    {
        tribModeLabel = new JLabel();
        tribTypeLabel = new JLabel();
        tribModeCombo = new FilteredComboBox();
        tribTypeCombo = new FilteredComboBox();
        editCircuitsLink = new HighlightLabelPanel(null, "ConfEditCircuits");
        incompatibleIconLabel = new JLabel();
        typeRenderer = new ValidatedValueRenderer();
        asyncUpdater = new ComponentBinder();
        // Type items are drawn with a transparent image by default and with the
        // incompatible-circuit image for Category.FIRST.
        typeRenderer.setDefaultIcon(ActionIcons.loadIcon(this, "transparent24.gif"));
        typeRenderer.installIcon(Category.FIRST, ActionIcons.loadIcon(this, "incompatible_circuit_type.gif"));
        // Because of setLabelFor, the M and R mnemonics move focus to the matching combo.
        tribModeLabel.setDisplayedMnemonic('M');
        tribModeLabel.setLabelFor(tribModeCombo);
        tribModeLabel.setText(AttributeKeys.TRIB_MODE_LABEL.format(false, new String[0]));
        // Until bindModel runs, the mode combo holds only defaultFilter.
        tribModeCombo.setItems(new ValidatedValue[] {
            defaultFilter
        });
        tribTypeLabel.setDisplayedMnemonic('R');
        tribTypeLabel.setLabelFor(tribTypeCombo);
        tribTypeLabel.setText(AttributeKeys.TRIB_TYPE_LABEL.format(false, new String[0]));
        tribModeCombo.setName("TribModeCombo");
        tribModeCombo.setFont(PortalLookAndFeel.getDefaultFont());
        tribTypeCombo.setName("TribTypeCombo");
        tribTypeCombo.setRenderer(typeRenderer);
        editCircuitsLink.highlightMatch(AttributeKeys.EDIT_CIRCUITS_TEXT.format(false, new String[0]), AttributeKeys.EDIT_CIRCUITS_TEXT.format(false, new String[0]));
        incompatibleIconLabel.setFont(PortalLookAndFeel.getDefaultFont());
        incompatibleIconLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        setLayout(new GridBagLayout());
        // Row 0 holds the mode label, mode combo, type label, type combo, link and channel label
        // in columns 0 to 5. Each label and the link have a 12-pixel gap after them, and each
        // combo has a 24-pixel gap.
        add(tribModeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        add(tribModeCombo, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 24), 0, 0));
        add(tribTypeLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        add(tribTypeCombo, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 24), 0, 0));
        // The row 1 spacers widen columns 3 and 5 through ipadx values of 125 and 55 pixels.
        add(new SpacerPanel(), new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 125, 0));
        add(editCircuitsLink, new GridBagConstraints(4, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        add(incompatibleIconLabel, new GridBagConstraints(5, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 12), 0, 0));
        add(new SpacerPanel(), new GridBagConstraints(5, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 55, 0));
        // This second spacer, with 90 pixels, shares cell (3, 1) with the 125-pixel one.
        add(new SpacerPanel(), new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 90, 0));
    }

    public final void refreshTribs(Scope scope)
    {
        // Each call builds a new license query and a new binding, and the ButtonEnablementUpdater
        // gets the same flag publisher.
        Publisher flag = (new LicenseQuery(scope)).isLicensed(FeatureLicense.EthernetOverTdm);
        asyncUpdater.bind(flag, tribModeCombo, new ButtonEnablementUpdater(this, flag));
    }

    public final void bindModel(ChannelSelectorModel selectorModel)
    {
        ComboBoxModel combomodel;
        // The mode row's visibility is recomputed only when the model changes: one entry hides the
        // label and combo, while two or more show them.
        if(tribModeCombo.getModel() != (combomodel = selectorModel.getSecondModel()))
        {
            tribModeCombo.setModel(combomodel);
            boolean flag = combomodel.getSize() > 1;
            tribModeLabel.setVisible(flag);
            tribModeCombo.setVisible(flag);
        }
        if(tribTypeCombo.getModel() != selectorModel.getFirstModel())
            tribTypeCombo.setModel(selectorModel.getFirstModel());
        // The renderer is rebuilt on every call so it uses the model just passed in.
        tribModeCombo.setRenderer(tribModeCombo.wrapRenderer(new ModeCellRenderer(this, selectorModel)));
        // The type combo's tooltip follows its current selection.
        ValidatedValueRenderer.setToolTip(tribTypeCombo, tribTypeCombo.getSelectedItem());
        BitRateType channel;
        // With no channel, the label and link are hidden, and the icon and tooltip keep their old
        // values.
        if((channel = selectorModel.getChannel()) == null)
        {
            incompatibleIconLabel.setVisible(false);
            editCircuitsLink.setVisible(false);
            return;
        }
        // Dual mode shows the channel name alone; otherwise a warning icon and the
        // incompatible-circuit tooltip are added.
        if(selectorModel.isDualMode())
        {
            incompatibleIconLabel.setIcon(null);
            incompatibleIconLabel.setToolTipText(null);
        } else
        {
            incompatibleIconLabel.setIcon(ActionIcons.WARNING.loadIcon(this, false));
            incompatibleIconLabel.setToolTipText(AttributeKeys.INCOMPATIBLE_CIRCUIT_TOOLTIP.format(false, new String[0]));
        }
        incompatibleIconLabel.setText(channel.toString());
        incompatibleIconLabel.setVisible(true);
        editCircuitsLink.setVisible(true);
    }

    /**
     * One static instance, shared by every panel, serves as the mode combo's initial item.
     */
    public static final ValidatedValue defaultFilter = new ValidationResultProvider();
    private final JLabel tribModeLabel;
    private final JLabel tribTypeLabel;
    final FilteredComboBox tribModeCombo;
    private final FilteredComboBox tribTypeCombo;
    private final HighlightLabelPanel editCircuitsLink;
    private final JLabel incompatibleIconLabel;
    private final ValidatedValueRenderer typeRenderer;
    private final ComponentBinder asyncUpdater;

}

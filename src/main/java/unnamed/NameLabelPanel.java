package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.PropertyStore;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class NameLabelPanel extends ToggleablePanel
{
    private final JLabel iconLabel = new JLabel();
    /**
     * Read by CappedWidthLabel to limit the custom name label.
     */
    int maxWidth = Integer.MAX_VALUE;
    /**
     * Built with this while the panel is still being constructed, so it must not rely on later
     * fields.
     */
    private final JLabel customNameLabel = new CappedWidthLabel(this);
    private final JLabel nameLabel = new JLabel();
    final JLabel disabledLabel = new JLabel();

    private ComponentBinder tooltipHandler;

    private String name;

    public NameLabelPanel()
    {
        super(new GridBagLayout());

        // Called during construction, before the labels exist; the null check in setForeground
        // handles that.
        setForeground(getForeground());

        iconLabel.setName("iconLabel");
        iconLabel.setOpaque(false);
        iconLabel.setVisible(false);

        customNameLabel.setName("customNameLabel");
        customNameLabel.setOpaque(false);

        nameLabel.setName("nameLabel");
        nameLabel.setOpaque(false);


        disabledLabel.setName("disabledLabel");
        disabledLabel.setOpaque(false);

        // Force background of NameLabelPanel to be transparent.
        setOpaque(false);

        // @formatter:off
        add(iconLabel,      new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,   new Insets(0, 0, 0, 6), 0, 0));
        add(customNameLabel,     new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,   new Insets(0, 0, 0, 3), 0, 0));
        add(nameLabel,      new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,   new Insets(0, 0, 0, 0), 0, 0));
        // The spacer in column 3 takes up the extra width, so the labels stay to the left.
        add(new SpacerPanel(), new GridBagBuilder(3, 0, (byte) 0).expandHorizontal().getConstraints());
        // Spans two columns, under both the custom name and the name.
        add(disabledLabel,     new GridBagConstraints(1, 1, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,   new Insets(0, 0, 0, 0), 0, 0));
        // @formatter:on

        setEmphasized(false);

        // Created last in the constructor, so setTooltip must not be called before construction
        // has finished.
        tooltipHandler = new ComponentBinder();
    }

    /**
     * Creates a <code>NameLabelPanel</code> with the specified customName and
     * name.
     * 
     * @param customName the text of the customNameLabel
     * @param name the text of the nameLabel
     */
    public NameLabelPanel(final String customName, final String name)
    {
        this();
        setCustomName(customName);
        setNameText(name);
    }

    public final void setMaxWidth(int max)
    {
        // Sets the limit read by CappedWidthLabel for the custom name label.
        this.maxWidth = max;
    }

    /**
     * Sets the text for the customNameLabel.
     * 
     * @param customName the new label text
     */
    public final void setCustomName(final String customName)
    {
        customNameLabel.setVisible(true);

        // A blank custom name is shown as the header text, so the label is never empty.
        customNameLabel.setText(Strings.isNotBlank(customName) ? customName
                : PropertyStore.headerText);

        updateLabels();
    }

    /**
     * Sets the text for the nameLabel. If the customNameLabel is being displayed, then the text will be preceded by a dash.
     * Example: - Flow Path
     * 
     * 
     * @param name the new name text
     */
    public final void setNameText(final String name)
    {
        this.name = name;
        updateLabels();
    }

    private void updateLabels()
    {
        // The dash is added only while the custom name is visible, for example "- Flow Path".
        if (customNameLabel.getText() != null && customNameLabel.isVisible())
        {
            nameLabel.setText(new StringBuffer().append("- ").append(name).toString());
        }
        else
        {
            nameLabel.setText(name);
        }
    }

    /**
     * Hides the customNameLabel.
     */
    public final void clearCustomName()
    {
        customNameLabel.setVisible(false);

        updateLabels();
    }

    /**
     * Sets the foreground color of the panel. This panel draws the specified
     * color for each of its child labels.
     * 
     * @param color the new foreground color
     */
    @Override
    public final void setForeground(final Color color)
    {
        // A superclass constructor calls this before the fields are set; the check skips that
        // call.
        if (nameLabel == null)
            return;

        super.setForeground(color);
        nameLabel.setForeground(color);
        disabledLabel.setForeground(color);
        customNameLabel.setForeground(color);
    }

    /**
     * Toggles emphasis on this panel. When emphasis is toggled on, the panel
     * uses larger fonts. When emphasis is toggled off, the panel uses the
     * default font.
     * 
     * @param emphasized if true, the panel is emphasized
     */
    public final void setEmphasized(final boolean emphasized)
    {
        if (emphasized)
        {
            nameLabel.setFont(PortalLookAndFeel.getLargeFont());
            disabledLabel.setFont(PortalLookAndFeel.getLargeFont());
            customNameLabel.setFont(PortalLookAndFeel.getLargeBoldFont());
        }
        else
        {
            nameLabel.setFont(PortalLookAndFeel.getDefaultFont());
            disabledLabel.setFont(PortalLookAndFeel.getDefaultFont());
            // Keeps the custom name bold at the default size, matching the bold emphasized font.
            customNameLabel.setFont(PortalLookAndFeel.getDefaultFont().deriveFont(Font.BOLD));
        }
    }

    public final void setTooltip(final PropertyValue pv)
    {
        // A null value is ignored, so the tooltip that was there before stays.
        if (pv != null)
        {
            tooltipHandler.attach(pv, disabledLabel, new PropertyTooltipUpdater(this, pv));
        }
    }

}

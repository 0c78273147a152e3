package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.app.AppBranding;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.Version;
import wmt.common.sensormodels.ChannelBindings;

public final class SensorStatusPanel extends BasePanel
{

    private final ImagePanel imagePanel;

    private final JLabel titleLabel = new JLabel();
    private final JLabel versionLabel = new JLabel();
    private final JLabel footerLabel = new JLabel(AttributeKeys.STATUS_FOOTER.format(false));
    private final JPanel panel = new JPanel();

    /**
     * One descriptor is shared by all instances, and createComponents wraps it in a new array on
     * each call.
     */
    private static final ModelDescriptor modelKey = new ModelDescriptor(
            ComponentId.softwareVersionsSensor, ProtectionType.LEVEL_A);
    private ChannelBindings sensorModel;
    /**
     * Latch set once the NCC version has been written into the title; it is never cleared, so
     * later version changes do not update the title.
     */
    private boolean stateShown = false;

    final JLabel statusLabel;

    public SensorStatusPanel()
    {
        // A single space keeps the empty status line at its font height in the layout.
        statusLabel = new JLabel(" ");
        imagePanel = new ImagePanel(AppBranding.getStartupScreenImage());

        titleLabel.setText(AttributeKeys.STATUS_TITLE.format(false));
        versionLabel.setText(AppBranding.getCopyrightAbout());

        // Force background to be transparent.
        panel.setOpaque(false);

        setLayout(new GridBagLayout());

        // @formatter:off
        add(imagePanel,         new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,       new Insets(0, 0, 0, 0), 0, 0));
        add(titleLabel,         new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,       new Insets(18, 12, 0, 12), 0, 0));
        add(statusLabel,        new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,       new Insets(6, 12, 0, 12), 0, 0));
        // Grid row 3 holds no component, and GridBagLayout gives an empty row no height, so the
        // version label follows the status label directly.
        add(versionLabel,       new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,       new Insets(12, 12, 0, 12), 0, 0));
        add(footerLabel,        new GridBagConstraints(0, 5, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
        // @formatter:on

        addMouseListener(new ModifierClickListener(this));
    }

    /**
     * Constructs the component ID dependency list needed by this panel.
     * 
     * @return array containing required component IDs
     */
    @Override
    protected final ModelDescriptor[] createComponents()
    {
        return new ModelDescriptor[] { modelKey };
    }

    @Override
    public final void onUpdate(final ModelSet modelSet)
    {
        // onModelChanged reads this field, so it must be set before change notifications are
        // dispatched.
        this.sensorModel = (ChannelBindings) modelSet.getModel(
                modelKey);

        dispatch(modelSet);
    }

    public final void onModelChanged(final ModelChangeSource source,
            final ParameterEvent event)
    {
        final PhysicalComponent[] channels = sensorModel.getChannels();

        for (int i = 0; i < channels.length; i++)
        {
            final PhysicalComponent component;

            // Only NCC channels are considered; when there are several, the first one that reports
            // a version other than UNKNOWN sets the title.
            if ((component = channels[i]).getType() == ModuleType.NCC)
            {
                final Version nccVersion = sensorModel
                        .getChannelBinding(component).getHigh();

                if (!stateShown && !nccVersion.equals(Version.UNKNOWN))
                {
                    titleLabel.setText(new StringBuffer().append(
                            AttributeKeys.NCC_VERSION.format(false)).append(" ").append(
                            nccVersion).toString());

                    stateShown = true;
                }
            }
        }
    }

    /**
     * Builds the application and Java version text.
     */
    static String getVersionInfo(final SensorStatusPanel panel)
    {
        final StringBuffer buffer = new StringBuffer();

        buffer.append(new StringBuffer().append(
                AttributeKeys.VERSION_LABEL.format(false)).append(" ").toString());
        buffer.append("5.5.190");
        buffer.append(new StringBuffer().append(
                AttributeKeys.JAVA_VERSION_LABEL.format(false)).append(" ").toString());
        // Reads the version of the running Java runtime from the java.version system property.
        buffer.append(System.getProperty("java.version"));

        return buffer.toString();
    }

}

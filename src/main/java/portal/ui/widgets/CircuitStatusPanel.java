/*
 * Builds a circuit status panel with two views in one root panel: a compact state line, and a
 * detail view showing a circuit bundle, its two endpoints and the time left. The constructor lays
 * out both views and starts with the detail view hidden. It then binds the two counter publishers,
 * the port counter and the bundle list to the root through a ComponentBinder, together with an
 * UpdateCallback for this panel. The static refresh routine reads those dependencies, looks up the
 * bundle keyed by the two counters, fills the labels and chooses which view is visible. The remote
 * flag chooses between cached and table publishers, and between the remote and local texts.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.config.circuits.CircuitBundle;
import portal.publishers.Dependency;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.Decimal;
import unnamed.MessagePanel;
import unnamed.Scope;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

import syviza.definition.ParameterIds;

public final class CircuitStatusPanel implements Widget
{

    public CircuitStatusPanel(Scope model)
    {
        this(model, null, false);
    }

    /**
     * enabledSource may be null; when it is set and holds a value in remote mode, it gives the
     * remaining seconds instead of the port counter.
     */
    public CircuitStatusPanel(Scope model, FlagPublisher enabledSource, boolean isRemote)
    {
        stateLabel = new FixedWidthLabel(this, 190);
        leftPanel = new JPanel(new BorderLayout());
        alternatePanel = new JPanel(new BorderLayout());
        detailPanel = new JPanel();
        iconLabel = new JLabel();
        timeLabel = new JLabel();
        headerField = new MessagePanel();
        gridPanel = new JPanel();
        sourceLabel = new JLabel();
        destinationLabel = new JLabel();
        sync = new ComponentBinder();
        lockIconLabel = new JLabel();
        remote = true;
        remote = isRemote;
        JPanel headerPanel = new JPanel(new BorderLayout());
        headerPanel.add(new JLabel((new StringBuffer()).append("<html><b>").append(getTitleText()).append("</b></html>").toString()), "North");
        headerPanel.add(headerField, "Center");
        counterSource = enabledSource;
        this.model = model;
        // Remote mode reads both counters as cached publishers of the given scope. Local mode
        // first switches the model to its cached-registry form and reads table publishers from it.
        // The port counter below comes from whichever model is held after this branch.
        if(remote)
        {
            firstCounter = this.model.getCachedPublisher(ParameterIds.FIRST_COUNTER);
            secondCounter = this.model.getCachedPublisher(ParameterIds.SECOND_COUNTER);
        } else
        {
            this.model = model.withCachedRegistry();
            firstCounter = this.model.getTable(ParameterIds.FIRST_COUNTER);
            secondCounter = this.model.getTable(ParameterIds.SECOND_COUNTER);
        }
        portCounter = this.model.getTable(ParameterIds.PORT_COUNTER);
        portIconLabel = new JLabel();
        portIconLabel.setIcon(ActionIcons.CONNECTION.loadIcon(this, false));
        stateLabel.setFont(PortalLookAndFeel.getLabelFont());
        iconLabel.setFont(PortalLookAndFeel.getLabelFont());
        headerField.setFont(PortalLookAndFeel.getLabelFont());
        sourceLabel.setFont(PortalLookAndFeel.getLabelFont());
        destinationLabel.setFont(PortalLookAndFeel.getLabelFont());
        headerField.setMessage(getTitleText());
        timeLabel.setText(getStateText());
        String key;
        // The compact view's text names local or remote state, chosen by the same flag.
        if(remote)
            key = AttributeKeys.REMOTE_STATE.format(false, new String[0]);
        else
            key = AttributeKeys.LOCAL_STATE.format(false, new String[0]);
        stateLabel.setText(key);
        iconLabel.setIcon(ActionIcons.CIRCUIT.loadIcon(this, false));
        lockIconLabel.setIcon(ActionIcons.CIRCUIT.loadIcon(this, false));
        // The lock icon in the compact view is always shown greyed out.
        lockIconLabel.setEnabled(false);
        gridPanel.setLayout(new GridBagLayout());
        // Endpoint row: the source label, the connection icon and the destination label sit in
        // columns 0 to 2, with 6 pixel gaps between them.
        gridPanel.add(sourceLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        gridPanel.add(portIconLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        gridPanel.add(destinationLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.setLayout(new GridBagLayout());
        // The circuit icon spans two rows beside the title and time lines; the endpoint row below
        // spans both columns with a 10 pixel top gap.
        detailPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 2, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        detailPanel.add(headerPanel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(timeLabel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(gridPanel, new GridBagConstraints(0, 2, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        leftPanel.setLayout(new GridBagLayout());
        leftPanel.add(lockIconLabel, new GridBagConstraints(0, 0, 1, 2, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        leftPanel.add(stateLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        alternatePanel.add(leftPanel, "West");
        alternatePanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        // Both views are added to the root, but only one shows at a time; the compact view is
        // visible first, because setDetailVisible has not run yet.
        detailPanel.setVisible(false);
        root.add(detailPanel);
        root.add(alternatePanel);
        UpdateCallback callback = new UpdateCallback(this);
        // The bundle list is built from the model chosen above, so it must be created after the
        // remote or local switch.
        bundles = CircuitBundle.createBundleList(this.model);
        // allValid in the refresh routine checks these same four dependencies on this binder.
        sync.bind(new Dependency[] {
            firstCounter, secondCounter, portCounter, bundles
        }, root, callback);
    }

    public final JComponent getComponent()
    {
        return root;
    }

    /**
     * Text placed before the remaining time; the constructor also uses it as the time label's
     * first text.
     */
    final String getStateText()
    {
        if(remote)
            return AttributeKeys.REMOTE_TIME_LABEL.format(false, new String[0]);
        else
            return AttributeKeys.LOCAL_TIME_LABEL.format(false, new String[0]);
    }

    private String getTitleText()
    {
        if(remote)
            return AttributeKeys.REMOTE_TITLE.format(false, new String[0]);
        else
            return AttributeKeys.LOCAL_TITLE.format(false, new String[0]);
    }

    /**
     * Keeps the two views exclusive: showing the detail view hides the compact view, and hiding it
     * shows the compact view again.
     */
    final void setDetailVisible(boolean visible)
    {
        detailPanel.setVisible(visible);
        alternatePanel.setVisible(!visible);
    }

    // Shows the bundle matching both counters and the remaining time in h/m/s.
    static void access$700(CircuitStatusPanel owner)
    {
        // Does nothing until the binder reports every bound dependency valid; the Decimal casts
        // below rely on that.
        if(owner.sync.allValid())
        {
            int first = ((Decimal)owner.firstCounter.getCurrent()).intValue();
            int second = ((Decimal)owner.secondCounter.getCurrent()).intValue();
            int port = ((Decimal)owner.portCounter.getCurrent()).intValue();
            // Both counters must be at least 1 and the port counter must be nonzero, or the detail
            // view is hidden. When the key is missing from the bundle map, visibility is left as
            // it was.
            if(first >= 1 && second >= 1 && port != 0)
            {
                // Bundles are keyed as first:second; for example, counters 3 and 7 give the key
                // 3:7.
                String bundleKey = (new StringBuffer()).append(first).append(":").append(second).toString();
                Map map;
                if((map = (Map)owner.bundles.getCurrent()).containsKey(bundleKey))
                {
                    CircuitBundle bundle = (CircuitBundle)map.get(bundleKey);
                    owner.headerField.setMessage(bundle.getName());
                    // Each endpoint line reads as the connectable's id, the localized port word
                    // and a port number, with index 0 for the source and index 1 for the
                    // destination.
                    owner.sourceLabel.setText((new StringBuffer()).append(bundle.getPoint1Connectable().getId()).append(" ").append(AttributeKeys.PORT.format(false, new String[0])).append(" ").append(bundle.getPort(0)).toString());
                    owner.destinationLabel.setText((new StringBuffer()).append(bundle.getPoint2Connectable().getId()).append(" ").append(AttributeKeys.PORT.format(false, new String[0])).append(" ").append(bundle.getPort(1)).toString());
                    owner.setDetailVisible(true);
                }
            } else
            {
                owner.setDetailVisible(false);
            }
            // The time line is recomputed only while the detail view is showing.
            if(owner.detailPanel.isVisible() && owner.portCounter.getCurrent() != null)
            {
                String text = "";
                int seconds;
                // In remote mode a counter source that holds a value overrides the port counter;
                // in local mode, or when that source has no value, the port counter gives the
                // seconds.
                if(owner.counterSource != null && owner.counterSource.hasValue())
                {
                    if(owner.remote)
                        seconds = ((Decimal)owner.counterSource.getCurrent()).intValue();
                    else
                        seconds = ((Decimal)owner.portCounter.getCurrent()).intValue();
                } else
                {
                    seconds = ((Decimal)owner.portCounter.getCurrent()).intValue();
                }
                // -1 shows the indefinite text and keeps the detail view; 0 hides it; any other
                // value is formatted as hours, minutes and seconds.
                switch(seconds)
                {
                case -1:
                {
                    if(owner.remote)
                        text = AttributeKeys.REMOTE_INDEFINITE.format(false, new String[0]);
                    else
                        text = AttributeKeys.LOCAL_INDEFINITE.format(false, new String[0]);
                    owner.setDetailVisible(true);
                    break;
                }
                case 0:
                    owner.setDetailVisible(false);
                    break;
                default:
                {
                    // Example: 3725 seconds gives 62 minutes and 5 seconds, then 1 hour and 2
                    // minutes, so the text is 1h2m5s; 65 seconds gives 1m5s, because a zero hour
                    // part is skipped.
                    int totalMinutes = seconds / 60;
                    int secs = seconds % 60;
                    int hours = totalMinutes / 60;
                    int minutes = totalMinutes % 60;
                    // parts holds seconds, minutes, hours
                    int parts[];
                    if((parts = new int[] {secs, minutes, hours})[2] != 0)
                        text = (new StringBuffer()).append(text).append(parts[2]).append("h").toString();
                    if(parts[1] != 0)
                        text = (new StringBuffer()).append(text).append(parts[1]).append("m").toString();
                    // Seconds are appended even when zero, so 3600 gives 1h0s.
                    text = (new StringBuffer()).append(text).append(parts[0]).append("s").toString();
                    owner.setDetailVisible(true);
                    break;
                }
                }
                // Written even in the 0 case, where the text stays empty; the label is then hidden
                // along with the detail view.
                owner.timeLabel.setText((new StringBuffer()).append(owner.getStateText()).append(" ").append(text).toString());
            }
        }
    }

    private final JPanel root = new JPanel();
    private final JLabel stateLabel;
    private final JPanel leftPanel;
    private final JPanel alternatePanel;
    final JPanel detailPanel;
    private final JLabel iconLabel;
    final JLabel timeLabel;
    final MessagePanel headerField;
    private final JPanel gridPanel;
    final JLabel sourceLabel;
    final JLabel destinationLabel;
    /**
     * Counter publishers whose current values are read as Decimal integers by the refresh routine.
     */
    Publisher firstCounter;
    Publisher secondCounter;
    Publisher portCounter;
    /**
     * Its current value is a Map from first:second keys to CircuitBundle objects.
     */
    FlagPublisher bundles;
    final ComponentBinder sync;
    private JLabel portIconLabel;
    private Scope model;
    private JLabel lockIconLabel;
    /**
     * Chooses remote or local publishers and texts; the constructor's argument decides its value.
     */
    boolean remote;
    /**
     * Optional; when null, the port counter alone gives the seconds.
     */
    final FlagPublisher counterSource;
}

/*
 * Refreshes a LabeledComponent's label text and icon from three publishers, and offers static
 * factories for circuit map publishers.
 */
package unnamed;

import javax.swing.ImageIcon;

public class CircuitLabelUpdater implements Notifiable {

    private portal.publishers.Publisher nameSource;
    private portal.publishers.Publisher valueSource;
    private portal.publishers.Publisher iconSource;
    private LabeledComponent labelHolder;

    /**
     * Stores the label holder and the three publishers that refresh reads.
     */
    CircuitLabelUpdater(LabeledComponent holder, portal.publishers.Publisher name, portal.publishers.Publisher value,
            portal.publishers.Publisher icon) {

        labelHolder = holder;
        nameSource = name;
        valueSource = value;
        iconSource = icon;
    }

    /**
     * Shows "?" with a transparent 16-pixel icon while the holder's control is inactive. When it
     * is active, the text comes from labelWithSuffix over the name and value, and the icon comes
     * from the IconLoader held by iconSource.
     */
    public final void refresh() {

        String label = "?";
        ImageIcon icon = wmt.common.gui.utilities.ActionIcons.transparentIcon16.getIcon();
        // The publishers are read only when the control is active, so inactive labels never touch
        // their values.
        if (labelHolder.control.isActive()) {
            label = ContextNameModel.labelWithSuffix((String) nameSource.getValue(),
                    (String) valueSource.getValue());
            icon = ((wmt.common.gui.utilities.IconLoader) iconSource
                    .getValue()).getIcon();
        }

        labelHolder.label.setIcon(icon);
        labelHolder.label.setText(label);
    }

    public CircuitLabelUpdater() {}

    /**
     * Builds a circuit publisher over a fresh list selector; the true flag is passed unchanged to
     * ConnectableMapOperation.create.
     */
    public static portal.publishers.Publisher createCircuitPublisher(Scope scope,
            portal.config.circuits.ConnectableFactory connectable, ModelKey options) {

        return portal.config.circuits.ConnectableMapOperation.create(scope, new ListSelector(), connectable, true, options);
    }

    /**
     * Wraps the value source in a CircuitAdapter and delegates to createCircuitPublisher.
     */
    public static portal.publishers.Publisher createCircuitPublisherFor(Scope scope,
            portal.config.circuits.ValueSource source, ModelKey options) {

        return createCircuitPublisher(scope, new portal.config.circuits.CircuitAdapter(source), options);
    }

}

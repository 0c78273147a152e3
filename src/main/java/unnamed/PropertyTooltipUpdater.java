package unnamed;

/**
 * Shows a property's value, with its range when it has one, as the tooltip of a name panel's
 * status label.
 */
final class PropertyTooltipUpdater implements Notifiable {

    private final NameLabelPanel owner;
    private final PropertyValue property;

    PropertyTooltipUpdater(NameLabelPanel owner, PropertyValue property) {
        this.owner = owner;
        this.property = property;
    }

    public final void update() {
        if (!property.isBound()) {
            // An unknown value shows no tooltip.
            owner.disabledLabel.setToolTipText(null);
            return;
        }
        StringBuffer text = new StringBuffer(String.valueOf(property.getValue()));
        if (property.getMinimum() != null && property.getMaximum() != null) {
            text.append(" (").append(property.getMinimum()).append(" - ").append(property.getMaximum()).append(")");
        }
        owner.disabledLabel.setToolTipText(text.toString());
    }
}

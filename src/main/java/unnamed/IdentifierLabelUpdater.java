package unnamed;

import portal.publishers.Publisher;

/**
 * Shows the identifier text in the identifier label, and as the panel's tooltip.
 */
final class IdentifierLabelUpdater implements Notifiable {

    private final IdentifierLabelPanel owner;
    private final Publisher identifier;

    IdentifierLabelUpdater(IdentifierLabelPanel owner, Publisher identifier) {
        this.owner = owner;
        this.identifier = identifier;
    }

    public final void update() {
        String text = identifier.isBound() && identifier.getValue() != null ? String.valueOf(identifier.getValue()) : "";
        owner.identifierLabel.setText(text);
        IdentifierLabelPanel.applyToolTip(owner, text);
    }
}

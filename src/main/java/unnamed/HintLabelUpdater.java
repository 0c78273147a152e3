package unnamed;

import portal.publishers.Publisher;

/**
 * Shows the hint text in the sub label, bold when it fits.
 */
final class HintLabelUpdater implements Notifiable {

    private final IdentifierLabelPanel owner;
    private final Publisher hint;

    HintLabelUpdater(IdentifierLabelPanel owner, Publisher hint) {
        this.owner = owner;
        this.hint = hint;
    }

    public final void update() {
        String text = hint.isBound() && hint.getValue() != null ? String.valueOf(hint.getValue()) : "";
        owner.subLabel.setText(text);
        IdentifierLabelPanel.applyHintFont(owner, text);
    }
}

package unnamed;

import portal.publishers.Publisher;

/**
 * This class updates the texts of the two labels held by a
 * <code>PanelWidgets</code> to the labels of the side selector panel.
 *
 */

final class LabelUpdater implements Task {

//
// Constructors
//

    /**
     * Constructs a <code>LabelUpdater</code>.
     * @param owner          the side selector panel that listen for the update
     * @param pFirstEnable   the publisher whose value prefixes the first label
     * @param arrows         the widgets whose labels are changed
     * @param pSecondEnable  the publisher whose value prefixes the second label
     */

    LabelUpdater(SideSelectorPanel owner, Publisher pFirstEnable,
                 PanelWidgets arrows, Publisher pSecondEnable)
    {
        // The owner argument is not stored.
        this.leftCondition = pFirstEnable;
        this.labels = arrows;
        this.rightCondition = pSecondEnable;
    }

//
// Task Implementation
//

    /**
     * Called by the listener implementation when the listener is triggered.
     */

    public final void execute() {
        // An invalid publisher leaves just the fixed label, with no prefix.
        if (leftCondition.isValid()) {
            labels.titleLabel.getLabel().setText(
                (String) leftCondition.getValue()+" "+SideSelectorPanel.secondLabel);
        } else {
            // The first publisher decorates the title label with secondLabel, and the second
            // decorates the button with firstLabel.
            labels.titleLabel.getLabel().setText(SideSelectorPanel.secondLabel);
        }
        if (rightCondition.isValid()) {
            labels.optionPanel.getLabel().setText(
                (String) rightCondition.getValue()+" "+SideSelectorPanel.firstLabel);
        } else {
            labels.optionPanel.getLabel().setText(SideSelectorPanel.firstLabel);
        }
    }

//
// Data Members
//

    /** Publisher whose value prefixes the first label. */

    private Publisher leftCondition;

    /** Wrapper that contains the two widgets that need to be
        updated. */

    private PanelWidgets labels;
        
    /** Publisher whose value prefixes the second label. */

    private Publisher rightCondition;

}

package unnamed;

import portal.publishers.Publisher;

/**
 * Shows the period selector's content while any of its links is in use, and its notice label while
 * none is.
 */
final class LinkListLabelFormatter implements Notifiable
{
    private final PeriodSelectorPanel owner;
    private final Publisher[] states;

    LinkListLabelFormatter(PeriodSelectorPanel owner, Publisher[] states)
    {
        this.owner = owner;
        this.states = states;
    }

    public final void update()
    {
        boolean inUse = false;
        for (int i = 0; i < states.length; i++) {
            if (Boolean.TRUE.equals(states[i].getValue())) {
                inUse = true;
            }
        }
        owner.label.setVisible(!inUse);
        // The binding may run before the panel has built its content.
        if (owner.content != null) {
            owner.content.setVisible(inUse);
        }
    }
}

/*
 * On every change, shows the owner's status label only when enabledSource has a value and that
 * value is false. It hides the label when there is no value or the value is true.
 */
package portal.config.circuits;

import portal.publishers.Publisher;

import unnamed.Notifiable;

final class CircuitVisibilityTask implements Notifiable
{
    private Publisher enabledSource;
    private CircuitConfigView owner;

    CircuitVisibilityTask(CircuitConfigView owner, Publisher
            enabledSource)
    {
        this.owner = owner;
        this.enabledSource = enabledSource;
    }

    public final void onChange()
    {
        owner.statusLabel.setVisible(enabledSource.hasValue () && 
                !(Boolean) enabledSource.getValue ());
    }
}

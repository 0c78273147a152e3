/*
 * When notified, makes the owning selector panel rebuild its buttons from the publisher given at
 * construction.
 */
package wmt.common.framework;

import portal.publishers.Publisher;
import unnamed.Notifiable;

final class ModelUpdateTask implements Notifiable {
    private Publisher target;
    private OptionSelectorPanel owner;

    ModelUpdateTask(OptionSelectorPanel selectorPanel, Publisher publisher) {
        this.owner = selectorPanel;
        this.target = publisher;
    }

    public final void call() {
        this.owner.updateButtons(this.target);
    }
}

/*
 * Action listener that re-initializes its ModelService on any action, ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModelActionListener implements ActionListener
{
    ModelActionListener(final ModelService owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.initialize();
    }

    private ModelService owner;
}

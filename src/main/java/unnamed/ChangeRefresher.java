package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Rebuilds a decimal spinner's tooltip whenever its model changes, so the shown limits follow
 * the model.
 */
final class ChangeRefresher implements ChangeListener {
    private final DecimalSpinner spinner;

    ChangeRefresher(DecimalSpinner spinner) {
        this.spinner = spinner;
    }

    public final void stateChanged(ChangeEvent event) {
        spinner.updateToolTip();
    }
}

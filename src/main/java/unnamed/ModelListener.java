/*
 * Refreshes the license dialog whenever its model reports a change.
 */
package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class ModelListener implements ModelChangeListener {
    private LicenseDialog target;

    ModelListener(LicenseDialog target) {
        this.target = target;
    }

    public final void modelChanged(ParameterEvent event) {
        target.refresh();
    }
}

package unnamed;

import wmt.common.framework.ModelListener;
import wmt.common.framework.ParameterEvent;

/**
 * Model listener that ignores all changes.
 */
final class ModelChangeListener implements ModelListener {
	/**
	 * The owner is not stored; every model change is ignored.
	 */
	ModelChangeListener(OutdoorUnitService owner) {
	}

	public final void modelChanged(ParameterEvent event) {
	}
}

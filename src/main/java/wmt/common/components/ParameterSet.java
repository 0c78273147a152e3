/*
 * Stores the first three models of a ModelSet: index 0 as a Validatable, and indexes 1 and 2 as
 * DoubleValueInterface values.
 */
package wmt.common.components;

import unnamed.ModelSet;
import unnamed.Validatable;
import wmt.common.framework.NamedModel;
import wmt.common.sensormodels.DoubleValueInterface;

public final class ParameterSet {

	public final void initialize(ModelSet modelset) {
		// The flag is set before the lookups, so a set with fewer than three models or with the
		// wrong types throws but still leaves the flag true.
		initialized = true;
		NamedModel s[];
		source = (Validatable)(s = modelset.getModels())[0];
		minValue = (DoubleValueInterface)s[1];
		maxValue = (DoubleValueInterface)s[2];
	}

	public final boolean isInitialized() {
		return initialized;
	}

	/** Same as {@link #isInitialized}. */
	public final boolean isReady() {
		return initialized;
	}

    Validatable source;
    DoubleValueInterface minValue;
    DoubleValueInterface maxValue;
    private boolean initialized = false;
}

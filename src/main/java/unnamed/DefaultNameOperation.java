/*
 * Two-way operation that yields the store's default name for the ModuleType held by the source
 * publisher. Its inverse ignores any written value.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;

final class DefaultNameOperation implements portal.publishers.TwoWayOperation {
    private Publisher source;
    private PreferenceStore converter;
    
    DefaultNameOperation(PreferenceStore converter, Publisher source) {
	this.converter = converter;
	this.source = source;
    }
    
    public final Operand[] getOperands() {
	// Listing the two PreferenceStore flags as operands ties the result to them as well as to the
	// source.
	return new Operand[] { source, PreferenceStore.changedFlag, PreferenceStore.initialFlag };
    }
    
    public final void inverse(Object o) {
    	// const
    }

    public final Object operate() {
 	return converter.getDefaultName((ModuleType) source.getValue());
    }
}

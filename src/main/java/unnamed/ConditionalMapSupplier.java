/*
 * Expression function that returns one of two maps depending on a Boolean condition publisher.
 * When the condition is true, it builds a new map from the context element's Ethernet connectable
 * of kind dppZero to the owner's primaryCircuitView. Otherwise it returns the default map given at
 * construction. The publisher array passed to evaluate is not read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitKind;
import portal.publishers.Publisher;

final class ConditionalMapSupplier implements portal.publishers.ExpressionFunction {
    private Publisher condition;
    private HashMap defaultValues;
    private ChannelCircuitsPanel owner;
    
    ConditionalMapSupplier(ChannelCircuitsPanel owner, Publisher condition, HashMap defaultValues) {
	this.owner = owner;
	this.condition = condition;
	this.defaultValues = defaultValues;
    }
    
    public final Object evaluate(Publisher[] p) {
	// The condition must hold a Boolean: a null value throws NullPointerException and any other
	// type throws ClassCastException.
	if (((Boolean) condition.getValue()).booleanValue()) {
	    Map m = new HashMap();
	    CircuitConnectable port = CircuitConnectable.ofEthernet(owner.context.getContext().getElement(), CircuitKind.dppZero, true);
	    m.put(port, owner.primaryCircuitView);
	    return m;
	} else {
	    // The same default map instance is returned on every false evaluation.
	    return defaultValues;
	}
    }
}

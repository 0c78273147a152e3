/*
 * Wraps a ResettableOperator as both a tree node and a two-valued property. getValue maps the
 * operator's current numeric value to one of two caller-given objects: zero gives zeroValue,
 * anything else gives nonZeroValue. Listener registration, change tracking and diagnostics go
 * through a FlagPublisher built over the same operator. Active, bound and enabled state are read
 * straight from the operator. Setting the zero object writes 0 into the operator and resets it.
 */
package unnamed;

import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.ResettableOperator;

public final class ExpressionNode implements DescribedTreeNode, PropertyValue {
	
    public static final String titleText = Messages.EXPRESSION_TITLE.format(false);
    public static final String helpText = Messages.EXPRESSION_HELP.format(false);
    
    final ResettableOperator model;	
	private Object nonZeroValue;
	private Object zeroValue;
    final FlagPublisher publisher;
	
	public ExpressionNode(ResettableOperator model, Object nonZeroValue, Object ZeroValue) {
		this.model = model;
		this.nonZeroValue = nonZeroValue;
		this.zeroValue = ZeroValue;
        // Built after model is assigned because the FlagPublisher takes this.model. Its
        // ConditionalFlusher holds this node.
        publisher = new FlagPublisher(this.model, new ConditionalFlusher(this));
	}
    
    public final void addListener(Notifiable listener) {
    	this.publisher.addListener(listener);
    }
    
    public final void removeListener(Notifiable listener) {    
    	this.publisher.removeListener(listener);
    }

    public final boolean hasChanged() {
    	return publisher.hasChanged();
    }

    public final boolean isActive() {
    	return model.isActive();
    }

    /** Holds a value while its model does. */
    public final boolean isBound() {
    	return model.isBound();
    }

    public final boolean isEnabled3() {    
    	return model.isEnabled();
    }

    public final Diagnostics getChangeHandle() {    
    	return publisher.getChangeHandle();
    }
    
    public final Object getValue() {
    	// The operator's value is compared as a double, so 0.0 yields zeroValue and 0.5 or -1
    	// yields nonZeroValue. A null value throws.
    	if(getMaximum().doubleValue() == 0) {
    		return zeroValue;
    	} else {
    		return nonZeroValue;
    	}
    }
    
	public final Decimal getMinimum() {
		return (Decimal)model.getResult();
	}
	
    public final Decimal getMaximum() {    
    	return (Decimal)model.getValue();
    }
    
    public final void setValue(Object obj) {
    	// The object is matched by identity, so an equal but distinct object falls to the else
    	// branch. Choosing the non-zero object writes nothing; the asserts only check, when
    	// assertions are enabled, that it was that object and that the operator is already
    	// non-zero.
    	if(obj == zeroValue) {
    		setMinimum(new Decimal(0D));
    	} else {
	        assert obj == nonZeroValue;
	        assert getMaximum().doubleValue() != 0;
    	}
    }
	
	/**
	 * The value is written before reset is called, and this order holds for every write through
	 * setValue.
	 */
	public final void setMinimum(Decimal timeticks) {
        model.setValue(timeticks);
        model.reset();
    }

    public final String getDescription() {
    	return null;
    }
    
    /**
     * The single child is the wrapped operator itself.
     */
    public final Object[] getChildren() {
		return new Object[] { 
			model
		};
	}

    public final boolean isEnabled() {
    	return model.isEnabled();
	}

}

/*
 * Offers two static factories that wrap a circuit map function over a column table in an
 * OperationExpression. It also holds visible, required and disabled flags and an execution policy,
 * which the no-argument constructor leaves false and null.
 */
package unnamed;

public  class PublisherBuilder {
	private boolean visible;
	private boolean required;
	private boolean disabled;
	private ExecutionPolicy policy;

	public static portal.publishers.Publisher createCombined(portal.publishers.ColumnTable table, portal.publishers.Attribute lhs, portal.publishers.Attribute rhs) {
		return new portal.publishers.OperationExpression(new CircuitMapFunction(table, lhs, rhs), table); 
	
	}

	public static portal.publishers.Publisher createMapped(portal.publishers.ColumnTable table, Transform pFunction, syviza.definition.ObjectDef pColumn) {

		return new portal.publishers.OperationExpression(new KeyedCircuitMapFunction(table, pFunction, pColumn), table); 
		
	}

	public PublisherBuilder() {}

	public PublisherBuilder(boolean isDisabled, boolean isVisible, boolean isRequired, ExecutionPolicy policy) {
		this.policy = policy;
		this.required = isRequired;
		this.visible = isVisible;
		this.disabled = isDisabled;
	}

	public boolean isEnabled() {
		return !disabled;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public ExecutionPolicy getPolicy() {
		return policy;
	}

	/**
	 * A disabled builder gives 0; an enabled one gives 60, including one made with the no-argument
	 * constructor.
	 */
	public int getTimeout() {
		return disabled ? 0 : 60;
	}

	public boolean isRequired() {
		return required;
	}
}

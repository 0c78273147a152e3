/*
 * Holds an alarm's name and severity, with equality and hash code worked out by reflection over
 * the object's fields. The static create method builds the alarm publisher: filtered channel data,
 * an override expression built from an AlarmIoModel's input and operand tables, and a constant
 * empty map. All three are handed to one ConditionalPublisher.
 */
package unnamed;

import java.util.HashMap;

import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.ConditionalPublisher;
import portal.publishers.Publisher;
import wmt.common.framework.AlarmSeverity;

/**
 * This class encapsulates information about a system alarm.
 */
public final class AlarmDescriptor implements ValueChangeListener2 {

	private final String name;
	private final AlarmSeverity severity;

	public AlarmDescriptor(String name, AlarmSeverity severity) {
		this.name = name;
		this.severity = severity;
	}

	/**
	 * Returns the name of this object.
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Returns the severity of this object.
	 */
	public final AlarmSeverity getSeverity() {
		return this.severity;
	}

	/**
	 * Create a publisher for all channel attributes
	 */
	public static Publisher create(Scope scope) {
		
		// The channel data is narrowed by a ManagedObjectFilter before it reaches the conditional
		// publisher.
		Publisher data = ChannelSet.createFilteredPublisher(scope, new ManagedObjectFilter());
		Publisher over = createAlarmOverride(scope);
		return new ConditionalPublisher(data, over, new Constant(new HashMap()));
	}
	
	private static Publisher createAlarmOverride(Scope scope) {
		// The input and operand tables must come from the same model instance so the
		// EventInfoMapper and the expression operate on matching columns.
		AlarmIoModel ix = new AlarmIoModel(scope);
		ColumnTable input = ix.getInputPublisher();
		ColumnTable operands = ix.getOperandsPublisher();
		return new OperationExpression(new EventInfoMapper(input, operands), operands, input);
	}
	
	/**
	 * Copies every byte but the last, so {1, 2, 0} gives {1, 2}. The minimum in the copy length
	 * always picks in.length - 1. An empty array makes new byte[-1], which throws
	 * NegativeArraySizeException.
	 */
	static byte[] stripTrialingZero(byte[] in) {
		int length = in.length - 1;
		byte[] out = new byte[length];
		System.arraycopy(in, 0, out, 0, in.length < length ? in.length : length);
		return out;
	}

	public final boolean equals(Object obj) {
		return ReflectionHelper.equalsDeep(this, obj);
	}

	public final int hashCode() {
		return ReflectionHelper.hashCode(this);
	}
}

/*
 * Builds the status, display and title publishers for a scope. It also holds a static table from
 * module type to the object that supplies that module's protection types. The title source negates
 * a wrapped status source and builds a new status source on each call rather than sharing one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.Constant;
import portal.publishers.OperationPublisher;
import portal.publishers.OperatorNode;
import portal.publishers.Publisher;
import portal.publishers.Publishers;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectionType;

public final class SourceFactory {

	/**
	 * Filled once in the static block with four entries: DAC, DAC_GE3, DAC_155XM and RAC. DAC_GE3
	 * lists Ethernet protection, and DAC_155XM lists four tributary and ring types.
	 */
	static final Map renderers = new HashMap();
	static final SupportedProtectionTypesCreator defaultRenderer = new SupportedProtectionTypesCreator();
	static {
		renderers.put(
			ModuleType.DAC,
			new ListOperationFactory());
		renderers.put(
			ModuleType.DAC_GE3,
			new SupportedProtectionTypesCreator(
				ProtectionType.ETHERNET_PROTECTION
			)
		);
		renderers.put(
			ModuleType.DAC_155XM,
			new SupportedProtectionTypesCreator(
				ProtectionType.TRIBUTARY_Y_CABLE,
				ProtectionType.TRIBUTARY_ALWAYS_ON,
				ProtectionType.RING_PROTECTION,
				ProtectionType.SUPER_RING_PROTECTION
			)
		);
		renderers.put(
			ModuleType.RAC,
			new OperationFactory()
		);
	}

	/**
	 * Wraps the scope's framework as a constant. It passes that constant, with the scope's
	 * ChannelSet and ProtectionPairManager instances, to an OperationResolver inside an operator
	 * node.
	 */
	public static Publisher createStatusSource(Scope scope) {
		Constant framework = new Constant(scope.getFramework());
		return new OperatorNode(
				new OperationPublisher(
						new OperationResolver(scope, framework,
						ChannelSet.getInstance(scope),
						ProtectionPairManager.getInstance(scope))
		));
	}

	public static Publisher createDisplaySource(Scope scope) {
		return
		  Publishers.create(scope, new SetEvaluator(), new StatusPredicate()
		);
	}

	public static Publisher createTitleSource(Scope scope) {
		Publisher status = createStatusSource(scope);
		Publisher hasValidValue = ScaledOperator.createWrapped(status);
		return BooleanNegation.negate(hasValidValue);
	}

}

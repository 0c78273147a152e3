package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitSupport;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationExpression;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

/** Publishes the charge of each circuit, ring and protection port. */
public final class CircuitPowerPublisher implements TwoWayOperation {

	private static final ScopeKey cacheKey = new ScopeKey ();

	private final ProtectionPairManager circuit;
	private final ColumnTable ring;
	private final Publisher upper;
	private final Publisher lower;

	/** Creates an instance */
	private CircuitPowerPublisher(ProtectionPairManager circuit, ColumnTable ring, Publisher upper, Publisher lower) {
		this.circuit = circuit;
		this.ring = ring;
		this.upper = upper;
		this.lower = lower;
	}

	/** Find the root of the protection tree. */
	private ContextId findRoot (ContextId start) {
		ContextId root = start;
		if (root.isRingOrProt() || root.isSlot()) {
			ProtectionInfo info;
			while ((info = this.circuit.getProtectionInfoByChild2 (root)).isProtected2()) {
				root = info.getContext();
			}
		} else {
			root = null;
		}
		return root;
	}

	/** Fills in all of the protected ring and protection engines. */
	private void fillRing (Map map, ContextId ring, long amount) {
		do {
			map.put (new ConnectableKey (ring, CircuitType.ETHERNET_TDM, CircuitKind.plainKind), PanelSection.boxLong (amount));
			ProtectionInfo info;
			if (!(info = this.circuit.getProtectionInfo2 (ring)).isProtected2()) {
				return;
			}
			fillRing (map, info.getSourceProtection(), amount);
			ring = info.getDestinationProtection();
		} while (true);
	}

	/** Fills in a single protection port on the circuit. */
	private static void putProtection (ContextId root, CircuitKind circuitKind, Map map, long totalBandwidth, long bandwidth) {
		if (bandwidth < 0) {
			/* No amount was found, so store it unchanged. */
			map.put (new ConnectableKey (root, CircuitType.ETHERNET_TDM, circuitKind), PanelSection.boxLong (bandwidth));
		} else {
			/* Store the difference to the total bandwidth. */
			map.put (new ConnectableKey (root, CircuitType.ETHERNET_TDM, circuitKind), PanelSection.boxLong (bandwidth - totalBandwidth));
		}
	}

	/** Gets the amount for this circuit times one million, or -1 if it is not in the table. */
	private static long getRingLength (ContextId circuit, ColumnTable ring) {
		for (int i = 0; i < ring.getRowCount(); i++) {
			if (ring.getValue (i, ChargeCalculator.circuitColumn) == circuit) {
				return ((Decimal)ring.getValue (i, ChargeCalculator.amountColumn)).bigDecimalValue().multiply (
						BigDecimalMath.fromInt (1000000)).longValue();
			}
		}
		return -1;
	}

	/** Gets the operands of this operation. */
	public final Operand[] getOperands() {
		return new Operand[] { this.circuit, this.ring, this.upper, this.lower };
	}

	/** Builds an instance of this object for this scope. */
	public static Publisher build (Scope sourceScope) {
		Scope scope = sourceScope.getDefaultScope();
		ColumnTable charge = ChargeCalculator.create (scope);
		ProtectionPairManager circuit = ProtectionPairManager.getInstance (scope);
		Publisher limit = CircuitSupport.buildKeyRoute (scope);
		Publisher bandwidth = CircuitSupport.buildForKind (CircuitType.ETHERNET_TDM, scope);
		return (Publisher)scope.getOrStore (
			new OperationPublisher (new CircuitPowerPublisher (circuit, charge, limit, bandwidth)), cacheKey);
	}

	/** Builds the publisher filtered to the context of this scope. */
	public static Publisher buildWrapped (Scope scope) {
		Publisher publisher = CircuitPowerPublisher.build (scope);
    ContextId context = scope.getContext().getContextId();
		return new OperationExpression (new ContextEntryEvaluator (publisher, context), publisher);
	}

	/** Does nothing. */
	public final void inverse (Object value) {
		/* Nothing to reverse. */
	}

	/** Builds the map from circuit keys to charge values. */
	public final Object operate () {
		Map result = new HashMap ();
		for (int i = 0; i < this.ring.getRowCount(); i++) {
			ContextId circuit = (ContextId)this.ring.getValue (i, ChargeCalculator.circuitColumn);
			ContextId root;
			if ((root = findRoot (circuit)) != null) {
				if (root.isRing() && this.circuit.getProtectionInfo2 (root).getProtectionLevel().isRingProtection()) {
					/* Calculate the total available bandwidth of the ring. */
					long totalBandwidth = ((EncodingEnum)this.upper.getValue()).bitsFor (ChargeCalculator.lastValue ((SortedSet)((Map)this.lower.getValue())
							.get (ConnectableKey.createRing (root))));
					/* Get the amount on each protection port. */
					ProtectionInfo protection = this.circuit.getProtectionInfo2 (root);
					long sourceProtection = getRingLength (protection.getSourceProtection(), this.ring);
					long destinationProtection = getRingLength (protection.getDestinationProtection(), this.ring);
					long ringCircuit = ChargeCalculator.minPositive (sourceProtection, destinationProtection, totalBandwidth);
					result.put (new ConnectableKey (root, CircuitType.ETHERNET_TDM, CircuitKind.ethernetTdmKind), PanelSection.boxLong (ringCircuit));
					putProtection (root, CircuitKind.auxWaysideKind, result, totalBandwidth, sourceProtection);
					putProtection (root, CircuitKind.acmWaysideKind, result, totalBandwidth, destinationProtection);
					/* Finally store the amount of each protection port. */
					result.put (new ConnectableKey (protection.getSourceProtection(), CircuitType.ETHERNET_TDM, CircuitKind.plainKind),
							PanelSection.boxLong (sourceProtection));
					result.put (new ConnectableKey (protection.getDestinationProtection(), CircuitType.ETHERNET_TDM,
							CircuitKind.plainKind), PanelSection.boxLong (destinationProtection));
				} else {
					/* Not a ring protection: fill the whole tree with the amount of the root. */
					fillRing (result, root, getRingLength (root, this.ring));
				}
			}
		}
		return result;
	}

}

/*
 * Checks the Ethernet-TDM circuit table against the port layout and returns a boolean. For each
 * row, operate records the circuit numbers of both ends into four TreeMaps, keyed by context,
 * circuit type and kind. A row fails on an unknown key, a repeated number or a missing required
 * end. After that, the two kind-specific source maps must hold exactly as many entries as the port
 * source reports for their kind. The size, c0 and c1 maps must number their entries 1..n and point
 * to consecutive other-end numbers, in that order.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import portal.config.circuits.CircuitKind;
import portal.config.circuits.ContextTypeKey;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import syviza.definition.ObjectDefs;

public final class CircuitRangeValidator implements portal.publishers.TwoWayOperation {

  /**
   * These four are the only accepted circuit ends; a row end whose context and kind match none of
   * them fails the whole check.
   */
  private final ContextTypeKey typeHCircuits = new ContextTypeKey( CircuitPlanner.targetKey, CircuitType.ETHERNET_TDM, CircuitKind.plainKind );
  private final ContextTypeKey typeGCircuits = new ContextTypeKey( CircuitPlanner.sizeKey, CircuitType.ETHERNET_TDM, CircuitKind.plainKind );
  private final ContextTypeKey typeF1Circuits = new ContextTypeKey( CircuitPlanner.sourceKey, CircuitType.ETHERNET_TDM, CircuitKind.c0Kind );
  private final ContextTypeKey typeF2Circuits = new ContextTypeKey( CircuitPlanner.sourceKey, CircuitType.ETHERNET_TDM, CircuitKind.c1Kind );

  private final portal.publishers.Publisher portSource;
  private final portal.publishers.BundleTable circuitSource;
  
  public CircuitRangeValidator( final portal.publishers.BundleTable circuitSource_, final portal.publishers.Publisher portSource_ ) {
    this.circuitSource = circuitSource_;
    this.portSource = portSource_;
  }

  /**
   * Reads the port count for a kind from the list that portSource publishes. When ConnectionSizes
   * has no entry for that kind the count is 0, so only zero circuits of that kind can pass.
   */
  private static int countPorts(final portal.config.circuits.CircuitKind circuitKind, final portal.publishers.Publisher portSource) {
    final portal.config.circuits.ConnectionSizes forSizes = portal.config.circuits.ConnectionSizes.getFor((List)portSource.getValue(), circuitKind, portal.config.circuits.CircuitType.ethernet);
    if (forSizes == null) {
      return 0;
    }
    return forSizes.getPortCount(portal.config.circuits.CircuitType.ethernet);
  }
  
  private boolean checkCircuits( final int row, final portal.publishers.BundleTable circuitTable, final Map circuits ) {
    // Rows of any other circuit type are not checked and count as valid.
    if ( CircuitType.ETHERNET_TDM != circuitTable.getValue( row, portal.config.circuits.CircuitBuilder.circuitTypeKey ) ) return true;

    boolean hasHType = false;
    boolean hasGType = false;
    boolean hasFType = false;

    // The row describes count consecutive circuits, and each end's numbers run from its range
    // start for count values.
    final int count = ( (Decimal)circuitTable.getValue( row, ObjectDefs.circuitCount )).intValue();
    
    final ContextTypeKey[] keyList = new ContextTypeKey[2];

    for ( int i = 0; i < portal.config.circuits.CircuitProviders.CONFIGS.length; i++ ) {
      final portal.config.circuits.PortColumnTriple headConfig = portal.config.circuits.CircuitProviders.CONFIGS[i];
      // The tail is the other of the first two configurations: CONFIGS[1] when i is 0 and
      // CONFIGS[0] when i is 1, so each row is recorded once from each end.
      final portal.config.circuits.PortColumnTriple tailConfig = portal.config.circuits.CircuitProviders.CONFIGS[( i + 1 ) % 2];
      final int headRangeStart = ( (Decimal)circuitTable.getValue( row, headConfig.thirdColumn ) ).intValue();
      final int tailRangeStart = ( (Decimal)circuitTable.getValue( row, tailConfig.thirdColumn ) ).intValue();
      final ContextId contextId = (ContextId)circuitTable.getValue( row, headConfig.firstColumn );
    
      // Flags come from the head's context id; because both ends act as head in turn, together
      // they cover both ends of the row.
      if ( contextId == CircuitPlanner.targetKey ) hasHType = true;
      if ( contextId == CircuitPlanner.sizeKey ) hasGType = true;
      if ( contextId == CircuitPlanner.sourceKey ) hasFType = true;
    
      final ContextTypeKey key = new ContextTypeKey( contextId, CircuitType.ETHERNET_TDM, (CircuitKind)circuitTable.getValue( row, headConfig.secondColumn ) );
      keyList[i] = key;
      
      final SortedMap couples = (SortedMap)circuits.get( key );
      // A context and kind pair outside the four prepared keys fails the whole table.
      if ( couples == null ) return false;
      // Example: count 3, head start 4 and tail start 1 put 4→1, 5→2 and 6→3. A head number
      // already present from an earlier row or end returns false, and operate then stops.
      for ( int i1 = 0; i1 < count; i1++ ) {
        if ( couples.containsKey( CheckBoxSlotSelectorWidget.boxInteger( headRangeStart + i1 ) ) ) return false;
        couples.put( CheckBoxSlotSelectorWidget.boxInteger( headRangeStart + i1 ), CheckBoxSlotSelectorWidget.boxInteger( tailRangeStart + i1 ) );
      }
    }

    // A valid row needs a target end plus at least one size or source end.
    if ( hasHType == false || ( hasGType == false && hasFType == false ) ) return false;
    return true;
  }
  
  /**
   * Passes only when the keys are exactly 1..size, mapped to start, start+1 and so on. For
   * example, with start 3, {1→3, 2→4} passes, while {1→3, 3→4} fails because key 2 is missing. An
   * empty map passes.
   */
  private static boolean checkSequence( int start, final SortedMap couples ) {
    if ( couples.isEmpty() ) return true;
    for ( int i = 0; i < couples.size(); i++ ) {
      final Integer value = (Integer)couples.get( CheckBoxSlotSelectorWidget.boxInteger( i+1 ) );
      if ( value == null || start != value.intValue() ) return false;
      start++;
    }

    return true;
  }
  
  /**
   * Exposes the table and the port source as the inputs this operation reads.
   */
  public final portal.publishers.Operand[] getOperands() {
    final portal.publishers.Operand[] o = { this.circuitSource, this.portSource };
    return o;
  }

  /**
   * Writing a value back has no effect.
   */
  public void inverse(final Object value) {}
  
  public Object operate() {
    final portal.publishers.BundleTable circuitTable = this.circuitSource;
    final portal.publishers.Publisher portSource = this.portSource;

    final Map circuits = new HashMap();
    // The maps are fresh on each call, so numbers from earlier evaluations never carry over.
    circuits.put( this.typeHCircuits, new TreeMap() );
    circuits.put( this.typeGCircuits, new TreeMap() );
    circuits.put( this.typeF1Circuits, new TreeMap() );
    circuits.put( this.typeF2Circuits, new TreeMap() );

    boolean result = true;

    // Stops at the first invalid row.
    for ( int row = 0; row < circuitTable.getRowCount(); row++ ) {
      if ( checkCircuits( row, circuitTable, circuits ) == false ) {
        result = false;
        break;
      }
    }

    if ( result ) {
      final int gCircuitNumber = ((SortedMap)circuits.get( this.typeGCircuits )).size();
      final int f1CircuitNumber = ((SortedMap)circuits.get( this.typeF1Circuits )).size();
      final int f2CircuitNumber = ((SortedMap)circuits.get( this.typeF2Circuits )).size();

      // Source circuits of each kind must match that kind's port count exactly; size circuits have
      // no such bound.
      if ( f1CircuitNumber != countPorts( CircuitKind.c0Kind, portSource ) ) result = false;
      if ( result && f2CircuitNumber != countPorts( CircuitKind.c1Kind, portSource ) ) result = false;

      // Size circuits must take other-end numbers from 1, c0 source circuits the next f1 numbers,
      // and c1 source circuits the ones after both. For example, g 2, f1 1 and f2 1 need values
      // 1–2, 3 and 4.
      result = result && checkSequence( 1, (SortedMap)circuits.get( this.typeGCircuits ) )
      && checkSequence( gCircuitNumber + 1, (SortedMap)circuits.get( this.typeF1Circuits ) )
      && checkSequence( gCircuitNumber+f1CircuitNumber + 1, (SortedMap)circuits.get( this.typeF2Circuits ) );
    }

    return IncrementOperation.toBoolean( result );
  }
}

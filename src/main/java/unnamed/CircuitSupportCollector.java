package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Generates a list of supported groups based on the connection sizes.
 * 
 */
final class CircuitSupportCollector implements ExpressionFunction
{
  /**
   * Evaluation context.
   */
  private CircuitViewModel context;

  /**
   * Creates a new evaluator.
   */
  CircuitSupportCollector(CircuitViewModel state)
  {
    super();

    this.context = state;
  }

  /**
   * Collects the groups supported by any of the connections.
   * @return The sorted list of supported groups.
   */
  public final Object evaluate(Publisher state[])
  {
    // The source value must be a List of ConnectionSizes; a null value throws.
    List connections = (List)context.circuitState.getSource().get();
    // The TreeSet removes duplicates and sorts the groups, so several connections supporting
    // ethernet yield ETHERNET_TDM once.
    Set types = new TreeSet();
    for (Iterator it = connections.iterator(); it.hasNext();) {
      ConnectionSizes connection = (ConnectionSizes)it.next();
      // One connection can add more than one group.
      if ( connection.supportsAny(CircuitType.ethernet, CircuitType.tdm) ) {
        types.add(wmt.common.framework.CircuitType.ETHERNET_TDM);
      }

      if ( connection.supportsAny(CircuitType.wayside) ) {
        types.add(wmt.common.framework.CircuitType.WAYSIDE);
      }

      if ( connection.supportsAny(CircuitType.aux) ) {
        types.add(wmt.common.framework.CircuitType.AUX);
      }
    }

    return new ArrayList(types);
  }
}

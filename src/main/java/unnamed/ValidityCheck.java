/*
 * Supplies a validity value per circuit connectable to a shared, class-wide CircuitModelBuilder,
 * which is built at class load from a fresh instance and a static cache. buildPublisher builds a
 * publisher for a scope and wraps it. collect names the model's event and state publishers as
 * inputs, and transform combines their maps for each connectable.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitModelBuilder;
import portal.config.circuits.ValueSource;
import portal.publishers.Publisher;
import wmt.common.framework.CircuitType;

public final class ValidityCheck
  implements ValueSource
{
  private static final ModelCache cache = new ModelCache();
  private static final CircuitModelBuilder circuit = new CircuitModelBuilder(new ValidityCheck(), cache);
  
  public final Collection collect(CircuitViewModel model)
  {
    return Arrays.asList(new Publisher[] { model.getEventPublisher(), model.getStatePublisher() });
  }
  
  public static Publisher buildPublisher(Scope scope)
  {
    Publisher publisher = circuit.build(scope);
    return CircuitPortsFactory.wrapPublisher(publisher);
  }
  
  public final Object transform(Object subject, CircuitViewModel model)
  {
    CircuitConnectable connectable = (CircuitConnectable)subject;
    
    // Two lookups: the state map turns the sub-connectable into a key, and the event map turns
    // that key into a flag; for example, sub→k and k→TRUE give TRUE.
    Boolean flag = (Boolean)((Map)model.getEventPublisher().getValue()).get(((Map)model.getStatePublisher().getValue()).get(connectable.getSubConnectable()));
    if ((flag != null) && (flag.booleanValue()) && (connectable.getCircuitType() == CircuitType.ETHERNET_TDM)) {
      return IncrementOperation.toBoolean(true);
    }
    // Any other case returns null, not FALSE, including a missing flag or a circuit type other
    // than ETHERNET_TDM.
    return null;
  }
}

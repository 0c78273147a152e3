package portal.config.circuits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Publisher;

import unnamed.CircuitViewModel;
import unnamed.Scope;
import unnamed.ScopeKey;

/**
 * The priority sizes of the terminal's connectables: for each {@link CircuitConnectable}, the
 * Integer top port of each priority, in rising order. Each connection size of the connectable's
 * context that is of its kind and carries its traffic adds a priority on top of the previous ones.
 */
public final class ConnectablePriorities
{
    private static final CircuitModelBuilder priorities = new CircuitModelBuilder(new Priorities(), new ScopeKey());

    private ConnectablePriorities()
    {
    }

    /** The map from each connectable of the scope's terminal to its list of priority tops. */
    public static Publisher createSource(Scope scope)
    {
        return priorities.build(scope);
    }

    /** Sums the port counts of the context's sizes of the connectable's kind, in list order. */
    private static final class Priorities implements ValueSource
    {
        public Collection collect(CircuitViewModel model)
        {
            return Arrays.asList(new Publisher[] { model.getCircuitDetails() });
        }

        public Object transform(Object connectable, CircuitViewModel model)
        {
            CircuitConnectable end = (CircuitConnectable) connectable;
            List tops = new ArrayList();
            int top = 0;
            for (Iterator i = ((List) model.getCircuitDetails().getValue()).iterator(); i.hasNext();)
            {
                ConnectionSizes sizes = (ConnectionSizes) i.next();
                if (sizes.getName().equals(end.getSubConnectable()) && sizes.supportsAny(end.getCircuitType().getKinds()))
                {
                    top += sizes.getPortCount(end);
                    tops.add(Integer.valueOf(top));
                }
            }
            return tops;
        }
    }
}

package portal.config.ethernet.qos;

import java.util.Map;

import portal.publishers.Publisher;
import portal.publishers.ExpressionFunction;

import unnamed.Scope;

/**
 * An operation to provide the QoS table model
 */
final class ModelFactory implements ExpressionFunction {
    private Publisher mapSource;
    private Scope context;
    private EthernetQosPanel settings;

    /**
     * Class constructor.
     *
     * @param parent the parent editor panel
     * @param valueMap the map of preset values
     * @param context the operation context
     */
    ModelFactory(EthernetQosPanel parent, Publisher valueMap, Scope context) {
        this.settings = parent;
        this.mapSource = valueMap;
        this.context = context;
    }

    /**
     * Method to retrieve the current value of the Operation.  The
     * order of the items in the operands is unspecified.
     *
     * @param operands the arguments to the operation
     * @return the desired operand
     */
    public final Object evaluate(Publisher[] operands) {
        // A new model is built on every evaluation from the current preset map.
        return(new PortUseApplicability(settings, (Map)mapSource.getValue(),
                context.getFramework()));
    }
}

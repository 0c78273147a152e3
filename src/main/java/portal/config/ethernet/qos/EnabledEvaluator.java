package portal.config.ethernet.qos;

import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The ports whose QoS rules are on (a rule mode and rules other than 0), in groups of the ports
 * that share a rule list. The source holds the rules by port, then the lists and modes by port.
 */
final class EnabledEvaluator implements ExpressionFunction {
    private final Publisher bundled;

    EnabledEvaluator(Publisher bundled) {
        this.bundled = bundled;
    }

    public final Object evaluate(Publisher[] operands) {
        List values = (List) bundled.getValue();
        Map rules = (Map) values.get(0);
        Map lists = (Map) ((List) values.get(1)).get(0);
        Map modes = (Map) ((List) values.get(1)).get(1);
        return RuleGroups.group(rules, lists, modes, true);
    }
}

package portal.config.ethernet.qos;

import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The ports that have a rule list but whose rules are off, in groups of the ports that share a
 * rule list: the ports the add button can turn the rules on for.
 */
final class VisibleEvaluator implements ExpressionFunction {
    private final Publisher lists;
    private final Publisher rules;

    VisibleEvaluator(Publisher lists, Publisher rules) {
        this.lists = lists;
        this.rules = rules;
    }

    public final Object evaluate(Publisher[] operands) {
        return RuleGroups.group((Map) rules.getValue(), (Map) lists.getValue(), null, false);
    }
}

/*
 * Collects condition checks and reports whether all of them are satisfied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ConditionGroup
{
    private final List conditions;

    public final boolean evaluate()
    {
        boolean flag = true;
        // The loop stops at the first unsatisfied check, so later checks are not asked. An empty
        // group evaluates to true.
        for(int i = 0; i < conditions.size() && (flag &= ((ConditionCheck)conditions.get(i)).isSatisfied()); i++);
        return flag;
    }

    public final void add(ConditionCheck conditioncheck)
    {
        conditions.add(conditioncheck);
    }

    private ConditionGroup(byte byte0)
    {
        conditions = new ArrayList();
    }

    ConditionGroup()
    {
        this((byte)0);
    }
}

/*
 * Produces ConnectionMappings rules in three ways. From a preferences node, it reads numbered
 * pairs of condition and mapping expressions. For a module type, it builds one default rule. From
 * a column table, map wraps it directly.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import unnamed.AttributeKeys;
import unnamed.DisplayExpression;
import unnamed.DisplayCondition;
import unnamed.ExpressionParser;
import unnamed.Applicator;
import unnamed.ValueMapper;

import wmt.common.framework.ModuleType;

final class CircuitPreferences implements ValueMapper
{
    /**
     * Reads cond.0 with MAP_KEY0, then cond.1 with MAP_KEY1, and stops at the first index missing
     * either key; if indexes 0, 1 and 3 exist, only 0 and 1 are read. A pair whose condition or
     * expression parses to null is dropped, but the index still advances. If the keys cannot be
     * read, the result has no rules.
     */
    private static ConnectionMappings loadConditions(final Preferences node)
    {
        final List conditionList = new ArrayList();
        try
        {
            final Set keySet = new HashSet(Arrays.asList(node.keys()));
            int serial = 0;
            while (keySet.contains("cond." + serial) && keySet.contains(ConnectionMappings.MAP_KEY + serial))
            {
                // Each parse gets its own fresh symbol map from ConnectionMappings.
                final DisplayCondition conditionExpr = new ExpressionParser(node.get("cond." + serial, ""), ConnectionMappings.createSymbolMap()).parseCondition();
                final DisplayExpression action = new ExpressionParser(node.get(ConnectionMappings.MAP_KEY + serial, ""), ConnectionMappings.createSymbolMap()).parseExpression();
                if (conditionExpr != null && action != null)
                    conditionList.add(new ConditionalMapping(conditionExpr, action));
                serial++;
            }
        } catch (final BackingStoreException x)
        {
        }
        return new ConnectionMappings(conditionList);
    }

    public Applicator map(final Object value)
    {
        return new ConnectionMappings((portal.publishers.ColumnTable) value);
    }

    public Object loadFrom(final ModuleType moduleType)
    {
        final List conditionList = new ArrayList();
        // The default rule pairs the DEFAULT_CONDITION text with the expression "i"; the module
        // type argument is not consulted.
        conditionList.add(new ConditionalMapping(
            new ExpressionParser(AttributeKeys.DEFAULT_CONDITION.format(false, new String[0]), ConnectionMappings.createSymbolMap()).parseCondition(), new ExpressionParser("i",
                                                                                             ConnectionMappings.createSymbolMap()).parseExpression()));
        return new ConnectionMappings(conditionList);
    }

    public Object loadFrom(final Preferences node)
    {
        return loadConditions(node);
    }
}

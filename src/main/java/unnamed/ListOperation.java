/*
 * Wraps a scope's list-items parameters as the operation's only operand. operate collects each
 * row's listItems value into a new list. Inverting does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Operand;
import portal.publishers.ParameterSet;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

/**
 * Exposes the scope's entry list as a single operand and produces the entries' values in a list.
 */
final class ListOperation extends ContextOperation {
    
    private ParameterSet operands;
    
    
    public ListOperation(Scope scope) {
        super(scope.getContext().getId());
        // Keeps the parameter set for listItems alone, and operate reads only that column.
        operands=scope.getParameters(new ObjectDef[] {ObjectDefs.listItems});
    }
    
    public final Operand[] getOperands() {
        return new Operand[] {operands};
    }
    
    /**
     * Left empty, so applying the inverse of this operation changes nothing.
     */
    public final void inverse(Object obj) {
    }
    
    public final Object operate() {
        List list=new ArrayList();
        // Reads getRowCount on every pass, so rows added or removed between operate calls are
        // reflected in the next result.
        for (int i=0; i<operands.getRowCount(); i++)
            list.add(operands.getValue(i,ObjectDefs.listItems));
        return list;
    }
}

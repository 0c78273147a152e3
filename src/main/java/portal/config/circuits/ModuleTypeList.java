package portal.config.circuits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.Operand;
import portal.publishers.FlaggedPublisher;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.RadioModulationHub;
import unnamed.Scope;

import wmt.common.framework.ContextId;

/**
 * Defines a publisher operation that maps the plain circuit kind to the integer values of its operand.
 */
public final class ModuleTypeList
        implements TwoWayOperation {
    /**
     * Source of the decimal values.
     */
    private final Publisher operand;

    /**
     * Identifies the operation in equals and hashCode.
     */
    private final ContextId moduleType;

    /**
     * Defines the location through which the values are retrieved.
     * @param argScope the scope to read from.
     */
    public ModuleTypeList(Scope argScope) {
        super();
        // Module type is captured once and used only for equality and hashing.
        moduleType = argScope.getContext().getType();

        List list = new ArrayList();
        // A single zero decimal is the default value list for the flagged publisher.
        list.add(new Decimal(0.0));
        Publisher defaultSource = new FlaggedPublisher(new RadioModulationHub(argScope).getGatedSet(), list);

        operand = defaultSource;
    }

    /**
     * @see TwoWayOperation#getOperands().
     */
    public final Operand[] getOperands() {
        return new Operand[] {operand};
    }

    /**
     * Reports if the argument is equal to the receiver by comparing module types.
     * @see Object#equals(Object).
     */
    public final boolean equals(Object argOther) {
        // Identity comparison of module types; two instances for the same scope context are equal.
        return argOther == null ? false : argOther.getClass() != this.getClass() ? false :
            moduleType == ((ModuleTypeList) argOther).moduleType;
    }

    /**
     * Returns the hash code for the receiver
     * @see Object#hashCode().
     */
    public final int hashCode() {
        return moduleType.hashCode();
    }

    /**
     * @see TwoWayOperation#inverse(Object).
     */
    public final void inverse(Object argValue) {
    }

    /**
     * @see TwoWayOperation#operate().
     */
    public final Object operate() {
        Map byModuleType = new HashMap();
        List moduleList = new ArrayList();

        // Each decimal is truncated to an int, so 2.7 becomes 2; a non-list operand value throws.
        for (Iterator itr = ((List) operand.getValue()).iterator(); itr.hasNext();) {
            Decimal decimal = (Decimal) itr.next();
            moduleList.add(CheckBoxSlotSelectorWidget.boxInteger(decimal.intValue()));
        }

        // The result always has exactly one entry, keyed by the plain kind.
        byModuleType.put(CircuitKind.plainKind, moduleList);

        return byModuleType;
    }
}

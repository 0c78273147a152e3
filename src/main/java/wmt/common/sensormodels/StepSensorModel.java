/*
 * Exposes an IntegerParameter counter as a CountedSource. The constructor picks a label and
 * ObjectDef pair from the left flag, wraps them in the counter, and registers a
 * HolderChangeTracker whose ModelChangeHandler routes change events back into onCounterChanged.
 * That method compares the current value with lastValue so that model-change listeners hear only
 * real changes. getCount reads the same counter after checkModelValid.
 */
package wmt.common.sensormodels;

import unnamed.AttributeKeys;
import unnamed.HolderChangeTracker;
import unnamed.CountedSource;
import unnamed.IntValue;
import unnamed.IntegerParameter;
import unnamed.ListOwner;
import unnamed.ProtocolFactory;

import wmt.common.framework.FrameworkException;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefinitions;

public final class StepSensorModel
        extends ListOwner
        implements CountedSource {

    private HolderChangeTracker changeNotifier;
    private static final String labelTrue;
    private static final String labelFalse;
    private static final ObjectDef definitionTrue;
    private static final ObjectDef definitionFalse;
    final IntegerParameter counter;
    int lastValue;

    public StepSensorModel(NamedStateHolder tracker, ProtocolFactory factory, Locatable owner, boolean left) {
        super(tracker, factory, owner, null);
        // Starts at -1, so the first change callback that reports any other value, such as 0,
        // notifies listeners.
        lastValue = -1;
        changeNotifier = new HolderChangeTracker(new ModelChangeHandler(this));
        if (left) {
            counter = new IntegerParameter(labelTrue, definitionTrue, new IntValue(0), 0);
        } else {
            counter = new IntegerParameter(labelFalse, definitionFalse, new IntValue(0), 0);
        }
        changeNotifier.track(counter);
        addChangeTracker(changeNotifier);
    }

    public final int getCount()
            throws FrameworkException {
        checkModelValid();
        int count = counter.get();
        // Values from 7 upward are shifted up by one, so 6 returns 6, 7 returns 8 and 8 returns 9;
        // 7 itself is never returned.
        if (count >= 7) {
            count++;
        }
        return count;
    }

    // Notifies listeners only when the counter value actually changed.
    void onCounterChanged() {
        int count = counter.get();
        if (count != lastValue) {
            lastValue = count;
            notifyModelChangeListeners();
        }
    }

    static {
        labelTrue = AttributeKeys.labelTrue.format(false, new String[0]);
        labelFalse = AttributeKeys.labelFalse.format(false, new String[0]);
        definitionTrue = ObjectDefinitions.primaryCounter;
        definitionFalse = ObjectDefinitions.secondaryCounter;
    }
}

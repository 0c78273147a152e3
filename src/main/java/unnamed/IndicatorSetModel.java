package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.IndicatorType;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

/**
 * A model of indicators (LEDs) per line index and indicator type; each indicator is lit while
 * one of the conditions bound to it holds. Listeners hear of every refresh.
 */
public abstract class IndicatorSetModel extends MonitoringService {

    /** The conditions, by index and type (a List for each [index, type] key). */
    private final Map indicators = new HashMap();

    protected IndicatorSetModel(NamedStateHolder parent) {
        super(parent);
    }

    /** Forgets all conditions; subclasses add theirs after calling this. */
    protected void initIndicators() {
        indicators.clear();
    }

    /** Binds a condition to the indicator of the index and type. */
    protected final void addIndicator(int index, IndicatorType type, ConditionCheck condition) {
        Object key = key(index, type);
        List list = (List) indicators.get(key);
        if (list == null) {
            indicators.put(key, list = new ArrayList());
        }
        list.add(condition);
    }

    /** @return True if a condition bound to the indicator of the index and type holds. */
    public final boolean isLit(int index, IndicatorType type) {
        List list = (List) indicators.get(key(index, type));
        for (Iterator i = list == null ? null : list.iterator(); i != null && i.hasNext();) {
            if (((ConditionCheck) i.next()).isSatisfied()) {
                return true;
            }
        }
        return false;
    }

    /** Tells the listeners that the indicators may have changed. */
    protected final void refreshState() {
        notifyModelChangeListeners();
    }

    private static Object key(int index, IndicatorType type) {
        return java.util.Arrays.asList(new Object[] {IntegerCache.valueOf(index), type});
    }
}

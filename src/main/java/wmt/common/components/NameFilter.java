/*
 * Accepts an alarm event only when its name matches the fixed label, ignoring case; the first
 * constructor argument is the filter's own model name.
 */
package wmt.common.components;

import wmt.common.sensormodels.AlarmEvent;

public final class NameFilter extends ModelBase {

    private final String name;

    public NameFilter(String aName, String aLabel) {
        super(aName);
        this.name = aLabel;
    }

    @Override
    public final boolean accepts(AlarmEvent anEvent) {
        return anEvent.getName().equalsIgnoreCase(this.name);
    }

}

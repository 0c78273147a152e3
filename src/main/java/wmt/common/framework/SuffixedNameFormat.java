/*
 * Describes an alarm severity as its label, a space and a formatted suffix. It passes a fixed 2 to
 * NamedDescriptor whatever the int argument is.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;

final class SuffixedNameFormat extends NamedDescriptor {
    SuffixedNameFormat(String str, int i) {
        super(str, 2);
    }

    public final String describe(AlarmSeverity alarmseverity) {
        return (new StringBuffer()).append(alarmseverity.getLabel()).append(" ").append(AttributeKeys.SEVERITY_SUFFIX.format(false,
                new String[0])).toString();
    }
}

/*
 * Describes an alarm severity by its label alone, and passes a fixed 1 to NamedDescriptor whatever
 * the int argument is.
 */
package wmt.common.framework;

final class PlainNameFormat extends NamedDescriptor {
    PlainNameFormat(String str, int i) {
        super(str, 1);
    }

    public final String describe(AlarmSeverity alarmseverity) {
        return alarmseverity.getLabel();
    }
}

/*
 * Callback that receives one alarm report made of a descriptor, several strings, a flag, a date
 * and integers.
 */
package wmt.common.sensormodels;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.ZonedDate;

public interface AlarmReporter {

    public abstract void report(AlarmDescriptor alarmdescriptor, String s, String s1, boolean flag, String s2, ZonedDate zoneddate, int i, int j, String s3, int k);
}

/*
 * Callback contract with one method for an alarm on a device handle and one for a status on a
 * context id.
 */
package unnamed;

import wmt.common.framework.ContextId;

public interface AlarmListener {
    void onAlarm(DeviceHandle handle);
    void onStatus(ContextId contextId);
}

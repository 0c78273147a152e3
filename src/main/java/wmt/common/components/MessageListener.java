/*
 * Reacts to status reports for the sensor table. Status 1 stores msg as a count under the
 * qualifier, and statuses 0, 2 and 3 end the wait begun with the table's token. Status 3 for the
 * qualifier terminal, compared ignoring case, also shows msg in a dialog.
 */
package wmt.common.components;

import javax.swing.JOptionPane;

import unnamed.WaitCursor;
import unnamed.Messages;
import unnamed.StatusCallback;

final class MessageListener implements StatusCallback {

    private SensorSelectionTable owner;

    MessageListener(SensorSelectionTable sensorSelectionTable) {
        this.owner = sensorSelectionTable;
    }

    @Override
    public final void onResult(String qualifier, int status, String msg) {
        if (status == 1) {
            // msg must parse as an int here, otherwise a NumberFormatException propagates.
            this.owner.locationCounts.put(qualifier, new Integer(Integer.parseInt(msg)));
        } else if (status == 0 || status == 2 || status == 3) {
            WaitCursor.endWait(SensorSelectionTable.token);
        }
        if (status == 3 && qualifier.equalsIgnoreCase("terminal")) {
            StringBuffer buffer = new StringBuffer();
            JOptionPane.showMessageDialog(null, buffer.append(Messages.aau.get(false, new String[0])).append(" ").append(msg).toString());
        }
    }
}

/*
 * Calls selectRow(6) on the owner's row model every 250 ms until the thread is interrupted; an
 * interrupt during sleep ends the loop through the catch.
 */
package wmt.common.components;

final class PollingThread extends Thread {

    private SensorSelectionTable owner;
    
    PollingThread(SensorSelectionTable sensorSelectionTable, String name) {
        super(name);
        this.owner = sensorSelectionTable;
    }

    @Override
    public final void run() {
        try {
            // wake up on each 250 ms boundary of the system clock
            while (!this.isInterrupted()) {
                // With currentTimeMillis at 1030 the sleep is 250 - 30 = 220 ms, waking at 1250.
                Thread.sleep(250L - System.currentTimeMillis() % 250L);
                owner.rowModel.selectRow(6);
            }
            return;
        }
        catch (InterruptedException interruptedException) {
            return;
        }
    }
}

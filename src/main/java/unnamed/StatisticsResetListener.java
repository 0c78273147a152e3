/*
 * Action listener that passes a newly constructed TransferStats to its SummaryPanel's
 * setStatistics every time an action event arrives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatisticsResetListener implements ActionListener
{
    private SummaryPanel target;
    
    StatisticsResetListener(final SummaryPanel target) {
        this.target = target;
    }
    
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.target.setStatistics(new wmt.common.framework.TransferStats());
    }
}

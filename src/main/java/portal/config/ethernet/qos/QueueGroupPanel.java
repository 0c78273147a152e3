package portal.config.ethernet.qos;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * One block of the scheduler strip: a row per queue of the group, showing the queue's weight when
 * the group shares the bandwidth among several queues.
 */
final class QueueGroupPanel extends JPanel {
    /**
     * @param firstQueue    The number of the group's first queue.
     * @param weights       One weight (Integer) per queue of the group.
     * @param showWeights   Whether the weights of a shared group are shown.
     */
    QueueGroupPanel(int firstQueue, List weights, boolean showWeights) {
        super(new GridLayout(weights.size(), 1));
        for (int i = 0; i < weights.size(); i++) {
            JLabel label = new JLabel(showWeights && weights.size() > 1 ? String.valueOf(weights.get(i)) : "",
                SwingConstants.CENTER);
            label.setName("queue" + (firstQueue + i));
            add(label);
        }
    }
}

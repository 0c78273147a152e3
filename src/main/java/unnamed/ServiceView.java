package unnamed;

import javax.swing.JComponent;

/**
 * A titled panel of a service, shown by a service group.
 */
public interface ServiceView extends wmt.common.framework.ServiceAvailability {
    JComponent getComponent();

    String getTitle();

    boolean isModelValid();
}

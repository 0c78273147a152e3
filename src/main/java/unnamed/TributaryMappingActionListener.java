/*
 * Passes every action event, together with its panel, to the panel's static handleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TributaryMappingActionListener implements ActionListener {
    
    private TributaryMappingPanel owner;
    
    
    /**
     * The byte argument is ignored; it only gives this private constructor a distinct signature
     * from the package one below.
     */
    private TributaryMappingActionListener(TributaryMappingPanel panel,byte marker) {
        owner=panel;
    }
    
    public final void actionPerformed(ActionEvent event) {
        TributaryMappingPanel.handleAction(owner,event);
    }
    
    TributaryMappingActionListener(TributaryMappingPanel panel) {
        this(panel,(byte)0);
    }
}

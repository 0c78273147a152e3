/*
 * Declares a component that can be refreshed and that exposes its Swing JComponent.
 */
package wmt.common.components;

import javax.swing.JComponent;

public interface RefreshableComponent {

    public void refresh();

    public JComponent getComponent();

}

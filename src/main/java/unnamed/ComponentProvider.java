package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.ContextId;

/**
 * Provides components for a context.
 */
public interface ComponentProvider {
	/**
	 * This method operates on the arguments indicated and provides a component based upon the arguments indicated.
	 * @param modelService
	 * @param manager
	 * @return JComponent
	 */
	public JComponent[] createComponents(ContextId modelService, BidirectionalMap manager);
}

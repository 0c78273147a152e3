package unnamed;

/**
 * A model that carries an explicit readiness flag, a label and an active state.
 */
public interface ValidatedModel extends wmt.common.framework.NamedModel {
	/**
	 * Declares the readiness of this <tt>Model</tt>.
	 * 
	 * @see #isReady()
	 */
	public void setReady(boolean aFlag);

	public boolean isReady();

	public String getLabel();

	public boolean isActive();
}

package unnamed;

import javax.swing.Action;

public interface ActionProvider {

	/** Gets the action for this key. */
	Action getAction(String key);

}

package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import portal.publishers.OperandFactory;
import portal.publishers.ProgressDialogs;
import wmt.common.framework.ModuleType;

/**
 * This class keeps the operation factories registered for each module and
 * shows the operations they create in progress dialogs.
 */
public final class ModuleOperationRegistry {

	/**
	 * Stays null until install is called; each install replaces the previous instance and its
	 * registered factories.
	 */
	private static ModuleOperationRegistry instance;
	private final Map listeners;
	private final JComponent component;

	private ModuleOperationRegistry(JComponent component) {
		this.listeners = new HashMap();
		this.component = component;
		this.add(ModuleType.RAC, new SessionFactory());
	}
	
	private void add(ModuleType module, OperandFactory factory) {
		// Factories for one module share one list, so fire shows them in registration order.
		((List) SetUtils.putIfAbsent(this.listeners, module, new ArrayList())).add(factory);
	}

	/**
	 * Shows the operations of all factories registered for the given module.
	 */
	public final void fire(ModuleType module,	Scope scope) {
		List l = (List) this.listeners.get(module);
		// A module with no registered factories is ignored, and no dialog is shown.
		if (l != null) {
			for (Iterator i = l.iterator(); i.hasNext();) {
				OperandFactory factory = (OperandFactory) i.next();
				ProgressDialogs.showDialog(this.component, factory.createOperation(scope), true);
			}
		}
	}

	public static void install(JComponent component) {
		instance = new ModuleOperationRegistry(component);
	}
	
	public static ModuleOperationRegistry getInstance() {
		return instance;
	}
}

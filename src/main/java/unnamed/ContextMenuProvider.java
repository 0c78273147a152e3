/*
 * Builds and shows popup menus for mouse events on protectable components. The constructor makes a
 * terminal-context Scope from the factory and passes it, with the page names, to an ActionMenu.
 * handleMouseWithTarget consumes the event, fills a new JPopupMenu first with the ActionMenu's
 * items and then with the items of each ComponentMenuItemFactory in providers, and shows it at the
 * mouse position. handleMouse also consumes the event, but only registers the component with the
 * ActionMenu.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * ContextMenuProvider is responsible for handling context menu
 * triggering events.
 */
public final class ContextMenuProvider implements MouseActionHandler {

	public static final String[] SUMMARY_PAGES;
	/**
	 * Reference to the action menu builder. This class hands off menu
	 * building to the builder.
	 */
	private final ActionMenu actionMenu;

	/**
	 * Extra item factories whose items follow the action menu's; being a HashSet, it gives them no
	 * fixed order.
	 */
	private final Set providers = new HashSet();

	private Scope scope;

	static {

		String[] allPages;
		String[] allPagesCopy;
		String[] pagesWithoutPlugins;
		allPages = new String[] {
								  "DiagProblemsActiveAlarms", "ConfEditPlugins", "DiagSystemControls", "DiagParts", "DiagPerformanceMonitor", "DiagHistory"};
		allPagesCopy = new String[] {
								  "DiagProblemsActiveAlarms", "ConfEditPlugins", "DiagSystemControls", "DiagParts", "DiagPerformanceMonitor", "DiagHistory"};
		pagesWithoutPlugins = new String[] {
								  "DiagProblemsActiveAlarms", "DiagSystemControls", "DiagParts", "DiagPerformanceMonitor", "DiagHistory"};
		SUMMARY_PAGES = new String[] {
								 "DiagTerminalSummary", "DiagProblemsActiveAlarms", "DiagProblemsEventBrowser"};

		AttributeKeys.contextMenuLabel.format(false, new String[0]);

	}

	/**
	 * Constructor.
	 *
	 * @param component not used
	 * @param factory   used to create the scope of the menu actions
	 * @param pages     passed on to the action menu
	 */
	public ContextMenuProvider(JComponent component, ProtocolFactory factory, String[] pages) {
		// Delegates with the edit flag set to true.
		this(component, factory, pages, true);
	}

	private ContextMenuProvider(JComponent component, ProtocolFactory factory,
								String[] pages, boolean edit) {


		new portal.ui.widgets.ComponentBinder();


		// Menu actions are scoped to the terminal context of the given factory.
		this.scope = new Scope(factory, wmt.common.framework.ContextId.TERMINAL);


		this.actionMenu = new ActionMenu(
											   this.scope, pages, true);
	}


	public final void handleMouseWithTarget(MouseEvent evt, wmt.common.framework.ProtectableComponent o,
											BidirectionalMap provider) {

		evt.consume();

		JPopupMenu menu = new JPopupMenu();
		addAll(menu, this.actionMenu.createComponents(o));


		Iterator i = this.providers.iterator();
		while (i.hasNext()) {
			ComponentMenuItemFactory p = (ComponentMenuItemFactory) i.next();
			JComponent[] items = p.createComponents(o);


			// A separator goes before a provider's items only when it has any, so providers with
			// no items add no empty separators.
			if (items.length > 0) {
				menu.addSeparator();
			}

			addAll(menu, items);
		}

		// The menu is placed relative to the component that received the event, at the event's own
		// coordinates.
		menu.show(evt.getComponent(), evt.getX(), evt.getY());
	}


	private static void addAll(JPopupMenu menu, JComponent[] items) {
		for (int i = 0; i < items.length; i++) {
			menu.add(items[i]);
		}
	}

	/*
	 * @see MouseActionHandler#handleMouse(MouseEvent, ProtectableComponent)
	 */
	public final void handleMouse(MouseEvent evt, wmt.common.framework.ProtectableComponent o) {

		evt.consume();

		this.actionMenu.register(o);
	}

}

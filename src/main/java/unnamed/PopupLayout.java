/*
 * Reports one component's minimum size as both the minimum and the preferred size of the container
 * it lays out. Notifications that a component was added or removed are ignored.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

final class PopupLayout implements LayoutManager {
	final PopupDisplayer outer;
	final TableCellRef handler;
	final JPopupMenu popupMenu;
	private JComponent component;

	PopupLayout(PopupDisplayer pSweeper, JComponent pComponent, JPopupMenu pPopupMenu, TableCellRef pHandler) {
		outer = pSweeper;
		component = pComponent;
		popupMenu = pPopupMenu;
		handler = pHandler;
	}

	@Override
	public final void layoutContainer(Container pParent) {
		Dimension l;
		// The component is resized and the popup revalidated only when the container already has
		// the component's minimum size and the popup is at least that large in both dimensions.
		// Otherwise a VisibleRefresh for this layout is queued to run later on the AWT event
		// thread.
		if ((l = pParent.getSize()).equals(component.getMinimumSize()) && this.popupMenu.getSize().height >= l.height && this.popupMenu.getSize().width >= l.width) {
			component.setSize(l);
			this.popupMenu.revalidate();
		} else {
			EventQueue.invokeLater(new VisibleRefresh(this));
		}

	}

	@Override
	public final Dimension minimumLayoutSize(Container pParent) {
		return component.getMinimumSize();
	}

	@Override
	public final Dimension preferredLayoutSize(Container pParent) {
		return component.getMinimumSize();
	}

	@Override
	public final void addLayoutComponent(String pName, Component pComp) {}

	@Override
	public final void removeLayoutComponent(Component pComp) {}
}

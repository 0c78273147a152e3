/*
 * Builds a bordered panel made of a title row with a toggle button and a grid of entries, and
 * mirrors each added entry as an item in a popup menu. Each add method takes the next index from
 * itemCount, so entries stack in the order of the calls, and it records the entry's publishers or
 * components in items. For check entries, a ComponentBinder keeps the menu checkbox in step with
 * the publisher.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import portal.publishers.Constant;
import portal.publishers.Publisher;
import portal.ui.widgets.ActionButton;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;
import wmt.common.gui.utilities.GridBagBuilder;

public final class MenuPanel implements Widget {

	private final JLabel titleLabel;
	private final JPanel rootPanel;
	final JPopupMenu popupMenu;
	final ActionButton toggleButton;
	private final JPanel itemPanel;
	private List items;
	/**
	 * Number of entries added so far; each add uses the current value and places its entry at that
	 * index plus one in GridBagBuilder.
	 */
	private int itemCount;
	
	public MenuPanel() {
		this.titleLabel = new JLabel(AttributeKeys.MENU_TITLE.getText(false, new String[0]));
		this.rootPanel = new JPanel(new BorderLayout());
		this.popupMenu = new JPopupMenu();
		this.itemPanel = new JPanel(new GridBagLayout());
		new ComponentBinder();
		this.items = new ArrayList();
		this.itemCount = 0;
		toggleButton = new ActionButton(null, true);
		// The toggle button is given this panel through PopupShowListener.
		toggleButton.addActionListener(new PopupShowListener(this));
		JPanel titlePanel = TimedActionPanel.createBorderPanel();
		// Left inset of 6 pixels between the border and the title text.
		titleLabel.setBorder(BorderFactory.createEmptyBorder(0,6,0,0));
		titlePanel.add(titleLabel,"West");
		titlePanel.add(toggleButton.getComponent(),"East");
		
		rootPanel.add(titlePanel,"North");
		rootPanel.add(this.itemPanel,"Center");
		rootPanel.setBorder(BorderFactory.createLineBorder(Color.black));
	}

	public void addMenu(ComponentSource source) {
		// Post-increment, so the first entry gets index 0 and is placed at 1.
		int indexer = itemCount++;
		List menuList = source.getComponentList();
		for (Iterator itr = menuList.iterator(); itr.hasNext();) {
			JMenuItem item = (JMenuItem) itr.next();
			// The source's menu items go into the popup, and its component goes into the grid
			// below.
			popupMenu.add(item);
		}
		this.items.addAll(source.getComponents());
		itemPanel.add(source.getComponent(),new GridBagBuilder(0, indexer + 1, (byte) 0).fillVerticalExpandHorizontal().getConstraints());
	}

	public void addInterfaceItem(PropertyValue item, String label)  {
		int indexer = this.itemCount++;
		// The entry gets a Constant that always publishes a true BooleanResult.
		ToggleMenuEntry menuEntry = new ToggleMenuEntry(label,item,new Constant(new BooleanResult(true, null)),(String) null,(String) null);
		popupMenu.add(menuEntry.getMenuItem());
		items.add(item);
		LabeledSectionPanel labelPanel = new LabeledSectionPanel(null,itemPanel,item,label);
		itemPanel.add(labelPanel.getComponent(),new GridBagBuilder(0, indexer + 1, (byte) 0).fillVerticalExpandHorizontal().getConstraints());
	}

	public void addCheckItem(Publisher check, String label) {
		CheckItemLabelWidget labelComp = new CheckItemLabelWidget(this.itemPanel,check,label);
		int indexer = itemCount++;
		items.add(check);
		JCheckBoxMenuItem checkItem = new JCheckBoxMenuItem(label);
		ComponentBinder binder = new ComponentBinder();
		// The same binder and publisher go to CheckBoxUpdater, for updates of the checkbox, and to
		// CheckBoxActionListener, for clicks.
		binder.bind(check,checkItem,new CheckBoxUpdater(this, checkItem, binder, check));
		checkItem.addActionListener(new CheckBoxActionListener(this, binder, checkItem, check));
		popupMenu.add(checkItem);
		// The label widget is wrapped so it sits at the west edge of its grid cell.
		itemPanel.add(TimedActionPanel.wrapWest((Component) labelComp.getComponent()),new GridBagBuilder(0,indexer + 1, (byte) 0).fillVerticalExpandHorizontal().getConstraints());
	}

	/**
	 * @see Widget#getComponent()
	 */
	public JComponent getComponent() {
		return rootPanel;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}
}

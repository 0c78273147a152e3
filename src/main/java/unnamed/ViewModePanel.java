/*
 * Switches a content panel between three layouts chosen by grouped toggle buttons: grid, range,
 * and an alarms layout that stacks both in a split pane. setDetail supplies the FieldBinder whose
 * components are laid out, and it must come before any rebuild because every branch reads source.
 * The shared togglePanel is re-added to whichever layout is built.
 */
package unnamed;

import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ViewModePanel {
	private final JToggleButton rangeButton;
	private final JToggleButton gridButton;
	private final JToggleButton alarmsButton;
	private final Container2 togglePanel;
	private final Container2 contentPanel;
	private FieldBinder source;
	
	public ViewModePanel() {
		rangeButton = createToggle(AttributeKeys.RANGE_VIEW_TOOLTIP.getText(false, new String[0]), 'r');
		gridButton = createToggle(AttributeKeys.GRID_VIEW_TOOLTIP.getText(false, new String[0]), 'g');
		alarmsButton = createToggle(AttributeKeys.ALARMS_VIEW_TOOLTIP.getText(false, new String[0]), 'a');
		togglePanel = new Container2(new GridBagLayout());
		contentPanel = new Container2(new GridBagLayout());
		rangeButton.addActionListener(new ButtonActionListener(this));
		gridButton.addActionListener(new ModelRetryListener(this));
		alarmsButton.addActionListener(new ModelButtonListener(this));
		gridButton.setIcon(ActionIcons.GRID_VIEW.getIcon());
		rangeButton.setIcon(ActionIcons.RANGE_VIEW.getIcon());
		alarmsButton.setIcon(ActionIcons.ALARMS_VIEW.getIcon());
		togglePanel.add(
				gridButton,
				new GridBagBuilder(1, 0, (byte) 0).insets(0, 2, 0, 0).build());
		togglePanel.add(
				rangeButton,
				new GridBagBuilder(2, 0, (byte) 0).insets(0, 2, 0, 0).build());
		togglePanel.add(
				alarmsButton,
				new GridBagBuilder(3, 0, (byte) 0).insets(0, 2, 0, 0).build());
		// The group keeps exactly one toggle selected, and grid starts selected, so the first
		// rebuild produces the grid layout.
		ButtonGroup group = new ButtonGroup();
		group.add(gridButton);
		group.add(rangeButton);
		group.add(alarmsButton);
		gridButton.setSelected(true);
	}
	
	final void rebuildContent() {
		if (gridButton.isSelected()) {
			// After removeAll, togglePanel and the other components are re-added; Swing detaches
			// each from any previous parent on add.
			contentPanel.removeAll();
			contentPanel.add(
					source.getListener().getComponent(),
					new GridBagBuilder(0, 0, (byte) 0).fillHorizontal().build());
			contentPanel.add(
					togglePanel,
					new GridBagBuilder(1, 0, (byte) 0).anchorEast().build());
			ViewComponent timeline = source.getPrimaryField();
			contentPanel.add(
					timeline,
					new GridBagBuilder(0, 1, (byte) 0).span(2, 1).fillBoth().insets(6, 0, 0, 0).build());
			applyOption(true);
			contentPanel.validate();
			contentPanel.repaint();
		}
		else if (rangeButton.isSelected()) {
			contentPanel.removeAll();
			contentPanel.add(
					source.getOwner().getHeader().getComponent(),
					new GridBagBuilder(0, 0, (byte) 0).fillHorizontal().build());
			contentPanel.add(
					togglePanel,
					new GridBagBuilder(1, 0, (byte) 0).anchorEast().build());
			contentPanel.add(
					source.getOwner().getComponent(),
					new GridBagBuilder(0, 1, (byte) 0).span(2, 1).fillBoth().build());
			applyOption(false);
			contentPanel.validate();
			contentPanel.repaint();
		}
		else {
			// Alarms layout: the primary field is made active, then the listener component,
			// toggles and primary field go into the top half of a vertical split, with the owner's
			// header and component in the bottom half.
			applyOption(true);
			contentPanel.removeAll();
			JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
			Container2 topPanel = new Container2(new GridBagLayout());
			topPanel.add(
					source.getListener().getComponent(),
					new GridBagBuilder(0, 0, (byte) 0).build());
			topPanel.add(
					togglePanel,
					new GridBagBuilder(1, 0, (byte) 0).anchorNorthEast().build());
			ViewComponent timeline = source.getPrimaryField();
			topPanel.add(
					timeline,
					new GridBagBuilder(0, 1, (byte) 0).span(2, 1).fillBoth().insets(6, 0, 0, 0).build());
			Container2 bottomPanel = new Container2(new GridBagLayout());
			bottomPanel.add(
					source.getOwner().getHeader().getComponent(),
					new GridBagBuilder(0, 0, (byte) 0).build());
			bottomPanel.add(
					source.getOwner().getComponent(),
					new GridBagBuilder(0, 1, (byte) 0).span(2, 1).fillBoth().build());
			pane.setTopComponent(topPanel);
			pane.setBottomComponent(bottomPanel);
			pane.setOneTouchExpandable(false);
			pane.setBorder(null);
			// A resize weight of 0.5 gives each half an equal share of extra height when the split
			// pane grows.
			pane.setResizeWeight(0.5);
			contentPanel.add(
					pane,
					new GridBagBuilder(0, 0, (byte) 0).fillBoth().build());
			contentPanel.validate();
			contentPanel.repaint();
		}
	}
	
	public final void setDetail(FieldBinder source) {
		this.source = source;
		rebuildContent();
	}
	
	/**
	 * Sets the primary field's active state, true for the grid and alarms layouts and false for
	 * range, then repaints it.
	 */
	private void applyOption(boolean enabled) {
		// The call order is setActive, then repaint; keep it when editing.
		source.getPrimaryField().setActive(enabled);
		source.getPrimaryField().repaint();
	}
	
	public final Container2 getComponent() {
		return contentPanel;
	}
	
	/**
	 * Builds a toggle with the given tooltip and mnemonic, the dialog plain 11 font and a
	 * one-pixel margin on every side.
	 */
	private static JToggleButton createToggle(String text, char mnemonic) {
		JToggleButton button = new JToggleButton();
		button.setToolTipText(text);
		button.setMnemonic(mnemonic);
		button.setFont(PortalLookAndFeel.getDialogPlain11());
		button.setMargin(new Insets(1, 1, 1, 1));
		return button;
	}
}

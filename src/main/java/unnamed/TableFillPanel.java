package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import wmt.common.gui.utilities.ActionIcons;

/**
 * Panel used to fill the selected table rows with the values of the first selected row.
 */
public final class TableFillPanel {

  /** The filterable table being edited. */
  final FilterableTable view;

  /** Used to register the button mnemonics. */
  private final MnemonicManager mnemonicBinder = new MnemonicManager();

  /** The table model being modified. */
  final TableModel model;

  /** Selection model */
  final ListSelectionModel selectionModel;

  /** Panel containing the controls. */
  private final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());

  /**
   * Creates the panel.
   * @param view table view.
   * @param helpButton help button, {@code null} if no help button should be displayed.
   */
  public TableFillPanel(final FilterableTable view, final DefaultButtonPanel helpButton) {

    this.view = view;
    model = view.getTable().getModel();
    selectionModel = view.getTable().getSelectionModel();
    // Only a single contiguous block can be selected, so a fill always covers the rows from the
    // first selected row through the last without gaps.
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

    final ToggleablePanel buttons = new ToggleablePanel(new FlowLayout());
    if (helpButton != null)
      buttons.add(helpButton.getPanel());

    final JButton selectAllButton = new JButton(AttributeKeys.SELECT_ALL.format(false, new String[0]));
    selectAllButton.setName("selectAll");
    mnemonicBinder.registerButton(selectAllButton, KeyEvent.VK_A);
    selectAllButton.setToolTipText(AttributeKeys.SELECT_ALL_TOOLTIP.format(false, new String[0]));
    selectAllButton.addActionListener(new SelectAllListener(this));
    buttons.add(selectAllButton);

    final JButton fillButton = new JButton(AttributeKeys.FILL_SELECTION.format(false, new String[0]));
    fillButton.setName("fillSelection");
    fillButton.setIcon(ActionIcons.autofillIcon16.loadIcon(this, false));
    mnemonicBinder.registerButton(fillButton, KeyEvent.VK_S);
    fillButton.setToolTipText(AttributeKeys.FILL_SELECTION_TOOLTIP.format(false, new String[0]));
    fillButton.addActionListener(new RemoveActionListener(this));
    selectionModel.addListSelectionListener(new SelectionButtonListener(this, fillButton));
    // Sets the initial state here, since the selection listener only reacts to later changes.
    updateButtonState(fillButton);
    buttons.add(fillButton);

    panel.add(view.getPanel(), BorderLayout.CENTER);
    panel.add(buttons, BorderLayout.SOUTH);
  }

  void updateButtonState(final JButton fillButton) {

    // The fill button is enabled only when more than one row is selected; an empty selection gives
    // -1 for both indexes and so also disables it.
    panel.setComponentEnabled(fillButton, selectionModel.getMinSelectionIndex() != selectionModel.getMaxSelectionIndex());
  }

  /**
   * Returns a component containing the controls.
   * @return component, never {@code null}.
   */
  public JComponent getPanel() {

    return panel;
  }

  /**
   * Copies, column by column, the value of the first selected row into the rows after
   * {@code firstRow} up to {@code lastRow}, skipping the cells that aren't editable.
   */
  static void access$1100(final TableFillPanel fillPanel, final int firstRow, final int lastRow) {

    // The source row is the first selected row and is read once per column, before the rows below
    // it are written.
    for (int column = 0; column < fillPanel.model.getColumnCount(); column++) {
      final Object value = fillPanel.model.getValueAt(fillPanel.selectionModel.getMinSelectionIndex(), column);
      // Starting at firstRow + 1 leaves the source row untouched; when firstRow equals lastRow
      // nothing is written.
      for (int row = firstRow + 1; row <= lastRow; row++) {
        if (fillPanel.model.isCellEditable(row, column))
          fillPanel.model.setValueAt(value, row, column);
      }
    }
  }
}

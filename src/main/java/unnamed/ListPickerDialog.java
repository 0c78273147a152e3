/*
 * Shows a list of items in a dialog, sorted and with single selection, and records the chosen item
 * as its result. The dialog itself listens to both buttons, and a DoubleClickAdapter is attached
 * to the list with a reference to the dialog. Select stores the selected value and hides the
 * dialog only when something is selected; Cancel clears the result and hides it. Callers fill it
 * with setItems, may preselect with setSelectedItem, show it, and read getResult afterwards, where
 * null means cancelled or nothing chosen.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public final class ListPickerDialog extends HidableDialog implements ActionListener {
    private Object result = null;
    private JPanel contentPanel = new JPanel();
    private GridBagLayout contentLayout = new GridBagLayout();
    private JButton okButton = new JButton();
    private JScrollPane listScroll = new JScrollPane();
    private JList itemList = new JList<>();
    private JButton cancelButton = new JButton();
    private JPanel buttonPanel = new JPanel();
    private FlowLayout buttonLayout = new FlowLayout();

    public ListPickerDialog(Frame frame, String string) {
        super(frame, string, true);
        this.setSize(300, 380);
        this.setLocationRelativeTo(frame);
        ListPickerDialog releaseDialog = this;
        releaseDialog.contentPanel.setLayout(releaseDialog.contentLayout);
        releaseDialog.okButton.setMnemonic('S');
        releaseDialog.okButton.setText(Messages.select.text(false, new String[0]));
        releaseDialog.okButton.addActionListener(releaseDialog);
        releaseDialog.okButton.setName("SelectButton");
        releaseDialog.contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        releaseDialog.cancelButton.setMnemonic('N');
        releaseDialog.cancelButton.setText(Messages.cancel.text(false, new String[0]));
        releaseDialog.cancelButton.addActionListener(releaseDialog);
        releaseDialog.cancelButton.setName("CancelButton");
        releaseDialog.buttonPanel.setLayout(releaseDialog.buttonLayout);
        // Alignment 2 is FlowLayout.RIGHT, so the buttons line up at the right edge.
        releaseDialog.buttonLayout.setAlignment(2);
        releaseDialog.itemList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        releaseDialog.itemList.setName("list");
        releaseDialog.itemList.addMouseListener(new DoubleClickAdapter(releaseDialog));
        // Pressing Enter in the dialog triggers Select.
        releaseDialog.getRootPane().setDefaultButton(releaseDialog.okButton);
        releaseDialog.getContentPane().add(releaseDialog.contentPanel, "Center");
        // The list spans two grid columns and takes all extra space; the 17-pixel bottom inset
        // separates it from the button row.
        releaseDialog.contentPanel.add(releaseDialog.listScroll, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 17, 0), 0, 0));
        releaseDialog.contentPanel.add(releaseDialog.buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        releaseDialog.buttonPanel.add(releaseDialog.okButton, null);
        releaseDialog.buttonPanel.add(releaseDialog.cancelButton, null);
        releaseDialog.listScroll.getViewport().add(releaseDialog.itemList, null);
    }

    public final void setItems(Object[] objects, boolean flag) {
        // Items are copied and then sorted by natural order, so they must be mutually Comparable
        // or the sort throws ClassCastException; the caller's array is left unchanged, and an
        // empty array gives an empty list.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < objects.length; ++i)
            arrayList.add(i, objects[i]);
        List list;
        Collections.sort(list = Collections.synchronizedList(arrayList));
        this.itemList.setListData(list.toArray());
    }

    public final Object getResult() {
        return this.result;
    }

    public final void setSelectedItem(Object object) {
        this.itemList.setSelectedValue(object, true);
    }

    @Override
    public final void show() {
        // Scrolls a preselected item into view before the dialog appears; -1 means no selection.
        if (this.itemList.getSelectedIndex() != -1) {
            this.itemList.ensureIndexIsVisible(this.itemList.getSelectedIndex());
            this.repaint();
        }
        super.show();
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.okButton) {
            this.acceptSelection();
            return;
        }
        if (e.getSource() == this.cancelButton) {
            this.result = null;
            this.hideDialog();
        }
    }

    final void acceptSelection() {
        this.result = this.itemList.getSelectedValue();
        // With no selection the dialog stays open and the result stays null.
        if (this.result != null) {
            this.hideDialog();
        }
    }
}

package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import portal.config.circuits.CircuitEndpoint;
import portal.publishers.Publisher;
import portal.publishers.SimplePublisher;
import portal.ui.widgets.ButtonWidget;
import portal.ui.widgets.ComponentBinder;

/**
 * A dialog to pick a circuit endpoint from a list: the OK button writes the selected endpoint to
 * the edited model.
 */
final class ModelEditorPanel {
    final EndpointTable table;
    private final Publisher model;
    private final JDialog dialog;

    ModelEditorPanel(Frame owner, String title, Publisher endpoints, Publisher model) {
        this.model = model;
        this.table = new EndpointTable(endpoints);
        ButtonWidget ok = new ButtonWidget(AttributeKeys.OK_TEXT, 'O');
        ok.bind(new ComponentPublisher(this, endpoints));
        JPanel buttons = new JPanel();
        buttons.add(ok.getComponent());
        dialog = new JDialog(owner, title, true);
        dialog.getContentPane().add(new JScrollPane(table.list), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.addWindowListener(new EndpointDialogCloseAdapter(this));
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    final void show() {
        dialog.setVisible(true);
    }

    /** Writes the chosen endpoint to the model and closes the dialog. */
    static void access$800(ModelEditorPanel panel, CircuitEndpoint endpoint) {
        panel.model.setValue(endpoint);
        panel.dialog.setVisible(false);
    }

    /** The endpoints of a list publisher in a single-selection list. */
    static final class EndpointTable {
        final JList list = new JList();
        private final Publisher endpoints;
        private final SimplePublisher selection = new SimplePublisher();
        private final ComponentBinder binder = new ComponentBinder();

        EndpointTable(final Publisher endpoints) {
            this.endpoints = endpoints;
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            list.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    selection.setValue(list.getSelectedValue());
                }
            });
            binder.bind(endpoints, list, new Notifiable() {
                public void update() {
                    list.setListData(endpoints.hasValue() ? ((List) endpoints.getValue()).toArray() : new Object[0]);
                }
            });
        }

        final Publisher getPublisher() {
            return endpoints;
        }

        final Publisher getSelection() {
            return selection;
        }
    }
}

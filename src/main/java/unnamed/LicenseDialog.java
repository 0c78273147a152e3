package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.io.FileFilter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import wmt.common.components.LicenseChooser;

/**
 * The dialog in which the user picks a licence file: it lists the files of the licence model and
 * opens a file chooser to select another one; the model is told of the file picked.
 */
final class LicenseDialog
{
    private final JDialog dialog;
    private final JTable table = new JTable();
    private final JLabel nameLabel = new JLabel(" ");
    private final ModelListener listener = new ModelListener(this);
    private LicenseChooser model;

    LicenseDialog(Frame owner)
    {
        dialog = new JDialog(owner, Messages.licensingTitle.getText(false, new String[0]), true);
        JButton select = new JButton(Messages.changeLicenseButton.getText(false, new String[0]));
        select.setToolTipText(Messages.changeLicenseTooltip.getText(false, new String[0]));
        select.addActionListener(new LicenseDetailsListener(this));
        JButton close = new JButton(UIManager.getString("InternalFrameTitlePane.closeButtonText"));
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                hide();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(select);
        buttons.add(close);
        JPanel content = new JPanel(new BorderLayout(6, 6));
        content.add(new JLabel(Messages.licensesTableLabel.getText(false, new String[0])), BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(nameLabel, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.setSize(480, 320);
        dialog.setLocationRelativeTo(owner);
    }

    /** Shows the files of the given licence model from now on. */
    public final void setModel(LicenseChooser model)
    {
        if (this.model != null) {
            this.model.removeModelChangeListener(listener);
        }
        this.model = model;
        if (model != null) {
            model.addModelChangeListener(listener);
            table.setModel(model.getSettings());
            table.setSelectionModel(model.getSource());
        } else {
            table.setModel(new DefaultTableModel());
        }
        refresh();
    }

    /** Same as {@link #setModel}. */
    public final void setLineModel(LicenseChooser model)
    {
        setModel(model);
    }

    /** Shows the model's current state. */
    public final void refresh()
    {
        boolean named = model != null && model.hasLicense();
        nameLabel.setText(named ? model.getLicenseName() : " ");
        table.repaint();
    }

    /** Lets the user pick a licence file and selects it in the model. */
    public final void viewDetails(java.awt.event.ActionEvent event)
    {
        if (model == null) {
            return;
        }
        JFileChooser chooser = new JFileChooser(model.getDirectory());
        final FileFilter filter = model.getFileFilter();
        if (filter != null) {
            chooser.setFileFilter(new javax.swing.filechooser.FileFilter() {
                public boolean accept(File file) {
                    return file.isDirectory() || filter.accept(file);
                }

                public String getDescription() {
                    return "";
                }
            });
        }
        if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile().isFile()) {
            model.selectFile(chooser.getSelectedFile());
        }
        refresh();
    }

    public final void show()
    {
        refresh();
        dialog.setVisible(true);
    }

    public final void hide()
    {
        dialog.setVisible(false);
    }

    public final boolean isShowing()
    {
        return dialog.isShowing();
    }
}

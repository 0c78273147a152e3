package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

/**
 * A file or folder path kept in the preferences under one key: a path field, and a button that
 * picks the path with a file chooser. The field always shows the saved path.
 */
public final class PathSettingsPanel extends JPanel
{
    private final AppState key;
    private final JTextField pathField = new JTextField(20);
    private final JButton chooseButton = new JButton("...");

    public PathSettingsPanel(AppState key)
    {
        super(new BorderLayout());
        this.key = key;
        chooseButton.addActionListener(new PathChooseListener(this));
        pathField.addActionListener(new SourceActionListener(this));
        add(pathField, BorderLayout.CENTER);
        add(chooseButton, BorderLayout.EAST);
        loadValues();
    }

    /** Saves the path picked with a file chooser opened at the saved path; a cancel keeps it. */
    final void chooseFile()
    {
        JFileChooser chooser = new JFileChooser(AppPreferences.get(key, ""));
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            AppPreferences.put(key, chooser.getSelectedFile().getAbsolutePath());
        }
    }

    final void updatePathField()
    {
        pathField.setText(AppPreferences.get(key, ""));
    }

    /** Shows the saved values again. */
    final void loadValues()
    {
        updatePathField();
    }

    /** A path typed into the field is saved when entered. */
    final void handleSource(Object source)
    {
        if (source == pathField)
        {
            AppPreferences.put(key, pathField.getText().trim());
        }
        updatePathField();
    }

    /** A task that shows the saved values again, for when the preferences change elsewhere. */
    final Task createReloadTask()
    {
        return new ShutdownAction(this);
    }
}

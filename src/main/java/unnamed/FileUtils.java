/*
 * File helpers for the Swing client: choosing files to open or save, remembering the last
 * directory, overwrite prompts, recursive delete, copying and reading classpath text. Every
 * chooser starts in the directory stored under FileChooserLocation in AppPreferences, and a
 * completed choice stores the chosen file's parent back there. Save paths get the filter's
 * extension appended before existence is checked, so any prompt names the file that will actually
 * be written.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import wmt.common.app.AppPreferences;
import wmt.common.app.PropertyKeys;

public final class FileUtils {

    /**
     * Depth first: a directory's entries are removed before the directory itself, because
     * File.delete cannot remove a non-empty directory.
     */
    public static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                File childFile;
                if ((childFile= new File((new StringBuffer()).append(file.getPath()).append(File.separator).append(list[i]).toString())).isDirectory()) {
                    deleteRecursive(childFile);
                }
                childFile.delete();
            }
        }
        file.delete();
    }

    public static boolean fileExists(File file) {
        return file.exists();
    }

    /**
     * Case-insensitive check: 'Report.CSV' with extension 'csv' comes back unchanged, while
     * 'report' becomes its absolute path plus '.csv', the added extension always in lower case.
     */
    public static File withExtension(File rawFile, String extension) {
        String lowerType;
        lowerType = extension.toLowerCase();
        if ((rawFile.getName().toLowerCase().endsWith((new StringBuffer()).append('.').append(lowerType).toString()))) {
            return rawFile;
        }
        File result;
        result = new File((new StringBuffer()).append(rawFile.getAbsolutePath()).append('.').append(lowerType).toString());
        return result;
    }

    /**
     * Null when nothing is stored; setCurrentDirectory treats null as the user's default
     * directory.
     */
    public static File lastDirectory() {
        String propertyValue = AppPreferences.get(PropertyKeys.FileChooserLocation);
        File result = null;
        if (propertyValue != null) {
            result = new File(propertyValue);
        }
        return result;
    }

    /**
     * Stores the parent directory rather than the file, so the next chooser opens beside it.
     */
    public static void saveLastDirectory(File selectedFile) {
        String propertyValue = selectedFile.getParentFile().getAbsolutePath();
        AppPreferences.put(PropertyKeys.FileChooserLocation, propertyValue);
    }

    public static JFileChooser createFileChooser(FileFilter filter) {
        JFileChooser chooser = new JFileChooser();
        chooser.setName("FileChooserDialog");
        chooser.setCurrentDirectory(lastDirectory());
        // Clears any extra filters before the given one is added and selected.
        chooser.resetChoosableFileFilters();
        chooser.setFileFilter(filter);
        return chooser;
    }

    /**
     * Returns null on cancel, otherwise a Pair of the target file and a Boolean that is true to
     * overwrite and false to append. A new file counts as overwrite; for an existing one the user
     * picks Overwrite, Append or Cancel, e.g. Append (index 1) gives Pair(file, false).
     */
    public static Pair saveWithOverwriteCheck(FileTypeFilter filter, String dialogTitle) {
        JFileChooser chooser = createFileChooser(filter);
        chooser.setDialogTitle(dialogTitle);
        // Cancel and error both leave here.
        if (chooser.showSaveDialog(chooser) != JFileChooser.APPROVE_OPTION) {
            chooser.setVisible(false);
            return null;
        }
        File selectedFile = chooser.getSelectedFile();
        File targetFile = FileUtils.withExtension(selectedFile, filter.getExtension());
        ConflictPolicy choice = ConflictPolicy.Cancel;
        if (targetFile != null && targetFile.exists()) {
            ConflictPolicy[] options = { ConflictPolicy.Overwrite, ConflictPolicy.Append, ConflictPolicy.Cancel };
            int index;
            index = JOptionPane.showOptionDialog(MainFrame.getInstance(), (new StringBuffer()).append(AttributeKeys.filePathPrefix.getText(false, new String[0])).append(targetFile.getPath()).append(AttributeKeys.appendOrOverwriteSuffix.getText(false, new String[0])).toString(), AttributeKeys.fileExistsTitle.getText(false, new String[0]), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, ConflictPolicy.Cancel);
            // Closing the dialog returns -1, which is outside the options array and so counts as
            // Cancel.
            if (!(index< 0 || index>= options.length)) {
                choice = options[index];
            }
            else {
                choice = ConflictPolicy.Cancel;
            }
        }
        else {
            choice = ConflictPolicy.Overwrite;
        }
        if (choice == ConflictPolicy.Cancel) {
            chooser.setVisible(false);
            return null;
        }
        saveLastDirectory(targetFile);
        if (targetFile == null) return null;
        return Pair.create(targetFile, IncrementOperation.toBoolean(choice == ConflictPolicy.Overwrite));
    }

    /**
     * Returns the target file with the filter's extension, or null if the dialog is cancelled or
     * the user declines to overwrite an existing file.
     */
    public static File chooseSaveFile(FileTypeFilter filter, String title) {
        JFileChooser chooser = createFileChooser(filter);
        chooser.setDialogTitle(title);
        if (chooser.showSaveDialog(chooser) != JFileChooser.APPROVE_OPTION) {
            chooser.setVisible(false);
            return null;
        }
        File selectedFile = chooser.getSelectedFile();
        File targetFile = FileUtils.withExtension(selectedFile, filter.getExtension());
        if (!confirmOverwrite(targetFile)) {
            chooser.setVisible(false);
            return null;
        }
        saveLastDirectory(targetFile);
        return targetFile;
    }

    /**
     * Unlike the save variants, the selected file is returned as chosen, with no extension added.
     */
    public static File chooseOpenFile(FileTypeFilter filter, String title) {
        JFileChooser chooser = createFileChooser(filter);
        chooser.setDialogTitle(title);
        if (chooser.showOpenDialog(chooser) != JFileChooser.APPROVE_OPTION) {
            chooser.setVisible(false);
            return null;
        }
        File targetFile = chooser.getSelectedFile();
        FileUtils.saveLastDirectory(targetFile);
        return targetFile;
    }

    /**
     * Copies through one buffer while available() reports bytes, writing the bytes each read
     * returned.
     */
    public static void copyFile(File source, File dest)  throws IOException {
        FileInputStream sourceStream = new FileInputStream(source);
        FileOutputStream destStream = new FileOutputStream(dest);
        // The buffer has a fixed size, so a large file is copied a piece at a time.
        byte[] buffer = new byte[8192];
        while (sourceStream.available() > 0) {
            int count = sourceStream.read(buffer);
            destStream.write(buffer, 0, count);
        }
        sourceStream.close();
        destStream.close();
    }

    /**
     * Loads through the class loader of context's class, so resourcePath is relative to the
     * classpath root. Lines are joined with no separator: 'a\nb' yields 'ab'. Close errors are
     * swallowed, so the text already read is still returned.
     */
    public static String readResourceText(Object context, String resourcePath) throws IOException {
        InputStream stream = context.getClass().getClassLoader().getResourceAsStream(resourcePath);
        BufferedReader textReader = new BufferedReader(new InputStreamReader(stream));
        StringBuffer buffer = new StringBuffer();
        try {
            for (String line = textReader.readLine(); line != null; line = textReader.readLine()) {
                buffer.append(line);
            }
        }
        finally {
            try {
                textReader.close();
            }
            catch (IOException ie) {
            }
        }
        return buffer.toString();
    }

    /**
     * Only YES confirms; NO or closing the dialog returns false. A null or not-yet-existing file
     * needs no prompt.
     */
    public static boolean confirmOverwrite(File file) {
        if (file == null || !file.exists()) return true;
        int result = JOptionPane.showConfirmDialog(MainFrame.getInstance(), (new StringBuffer()).append(AttributeKeys.filePathPrefix.getText(false, new String[0])).append(file.getPath()).append(AttributeKeys.overwriteSuffix.getText(false, new String[0])).toString(), AttributeKeys.fileExistsTitle.getText(false, new String[0]), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (result == JOptionPane.YES_OPTION) {
            return true;
        }
        return false;
    }

    static {
        (new StringBuffer()).append(System.getProperty("user.dir")).append(File.separator).toString();
    }

}

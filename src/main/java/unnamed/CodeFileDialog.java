package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import wmt.common.app.AppBranding;

/** Dialog for reading and writing code files.
 * <p>
 * A saved code file holds the code, preceded by lines of instructions.
 * When this file is opened, only the lines not beginning with '#' are accepted.
 * These are concatenated with all whitespace removed to form the code.
 */
public final class CodeFileDialog {
	/**
	 * Read once at class load, so saved files use the line ending of the platform that wrote them;
	 * reading accepts either ending through BufferedReader.readLine.
	 */
	private final static String lineSeparator = System.getProperty("line.separator");
	/**
	 * Every header line starts with '#', so readCodeLines skips the header when the saved file is
	 * opened again.
	 */
	private static String helpText =
		"# Send this file to" + AppBranding.getCompany()
		+ AttributeKeys.sendTo.format(false, new String[0])
		+ lineSeparator
		+ AttributeKeys.toApp.format(false, new String[0]) + " "
		+ AppBranding.getProduct()
		+ AttributeKeys.helpSuffix.format(false, new String[0])
		+ lineSeparator + lineSeparator;

	/**
	 * Also '#'-prefixed, so it would be skipped on reading like the help text.
	 */
	private static String prompt = "# Load this file into" + AppBranding.getApplicationName()
		+ AttributeKeys.loadInto.format(false, new String[0])
		+ lineSeparator
		+ AttributeKeys.toApp.format(false, new String[0]) + " "
		+ AppBranding.getProduct()
		+ AttributeKeys.helpSuffix.format(false, new String[0])
		+ lineSeparator + lineSeparator;

	/**
	 * One shared chooser keeps the last directory between open and save dialogs; Swing components
	 * must be used on the event thread.
	 */
	private static JFileChooser fileChooser;

	static {
		fileChooser = new JFileChooser();
	}

	/** Let the user choose a code file, starting with the given name, and read the code from it.
	 * Return null if the dialog is not approved, the file cannot be read,
	 * or the code is longer than 512 characters.
	 */
	public static String readCodeFile(String fileName) {
		String code = null;
		fileChooser.setSelectedFile(new File(fileName));
		int buttonType = fileChooser.showOpenDialog(null);
		// Cancel, close and error all return null without a message.
		if (buttonType != JFileChooser.APPROVE_OPTION) return code;
		File file = fileChooser.getSelectedFile();
		boolean readable = false;
		if (!file.exists() || !file.canRead()) {
			JOptionPane.showMessageDialog(null,
				AttributeKeys.fileUnreadable.format(false, new String[0]),
				AttributeKeys.errorTitle.format(false, new String[0]),
				JOptionPane.WARNING_MESSAGE);
		} else readable = true;
		// A missing or unreadable file has already been reported, so null is returned without
		// opening a stream.
		if (!readable) return code;
		try {
			FileInputStream fis = new FileInputStream(file);
			try {
				code = readCodeLines(fis);
			} finally {
				fis.close();
			}
			// Null here means the code exceeded 512 characters, and it is still returned as null.
			if (code == null) {
				JOptionPane.showMessageDialog(null,
					AttributeKeys.noCodeMessage.format(false, new String[0]),
					AttributeKeys.noCodeTitle.format(false, new String[0]),
					JOptionPane.WARNING_MESSAGE);
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null,
				AttributeKeys.readError.format(false, new String[0]),
				AttributeKeys.errorTitle.format(false, new String[0]),
				JOptionPane.WARNING_MESSAGE);
		}
		// Null on any failure, otherwise the code, which may be empty if every line was a comment
		// or blank.
		return code;
	}

	/** Save the code to disk.
	 * The file chooser starts with a default file name.
	 */
	public static void saveCodeFile(String code) {
		String defaultFileName = AppBranding.getCompany() + "_code.txt";
		String header = helpText;
		fileChooser.setSelectedFile(new File(defaultFileName));
		int buttonType = fileChooser.showSaveDialog(null);
		// ERROR_OPTION is handled separately below; APPROVE_OPTION falls through to the write.
		if (buttonType == JFileChooser.CANCEL_OPTION) return;
		if (buttonType == JFileChooser.ERROR_OPTION) {
			JOptionPane.showMessageDialog(null,
				AttributeKeys.cancelMessage.format(false, new String[0])
				+ AttributeKeys.cancelDetail.format(false, new String[0]),
				AttributeKeys.cancelTitle.format(false, new String[0]),
				JOptionPane.WARNING_MESSAGE);
			return;
		}
		File file = fileChooser.getSelectedFile();
		// Returns false when the user declines to overwrite or the file cannot be deleted or
		// created; each case has already been reported.
		if (!prepareFile(file)) return;
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// A failed write inside writeCode closes the stream and reaches the catch, like an
			// IOException from flush or close.
			if (!writeCode(fos, code, header)) {
				fos.close();
				throw new IOException();
			}
			fos.flush();
			fos.close();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null,
				AttributeKeys.writeError.format(false, new String[0]),
				AttributeKeys.cancelTitle.format(false, new String[0]),
				JOptionPane.WARNING_MESSAGE);
		}
	}

	// Format the code with preceding instructions
	private static boolean writeCode(OutputStream os, String code, String header) {
		// Header, code, then two line separators, so the reader sees header lines skipped and the
		// code on one line.
		String output = header
			+ code
			+ lineSeparator
			+ lineSeparator;
		try {
			// getBytes uses the platform default charset, matching the default-charset reader in
			// readCodeLines.
			os.write(output.getBytes());
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	// If the file exists, allow the user to overwrite it
	private static boolean prepareFile(File file) {
		int buttonType;
		if (file.exists()) {
			String message =
				AttributeKeys.overwriteMessage.format(false, new String[0]);
			String title = AttributeKeys.overwriteTitle.format(false, new String[0]);
			buttonType = JOptionPane.showConfirmDialog(null, message, title,
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			// No, Cancel and closing the dialog all leave the existing file untouched.
			if (buttonType != JOptionPane.YES_OPTION) return false;
			// The old file is deleted first so createNewFile below starts from an empty file.
			if (!file.delete()) {
				JOptionPane.showMessageDialog(null,
					AttributeKeys.deleteError.format(false, new String[0]),
					AttributeKeys.errorTitle.format(false, new String[0]),
					JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		try {
			// The result is ignored; a false return (file already present) still lets the save
			// proceed.
			file.createNewFile();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null,
				AttributeKeys.createError.format(false, new String[0]),
				AttributeKeys.errorTitle.format(false, new String[0]),
				JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	// Read the code from a line-oriented source.
	// Skip lines beginning with '#', strip whitespace and concatenate lines.
	private static String readCodeLines(InputStream is) throws IOException {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String line = br.readLine();
		while (line != null) {
			// Only a '#' in the first column marks a comment; an indented '#' line is kept as
			// code.
			if (!line.startsWith("#")) sb.append(stripWhitespace(line));
			line = br.readLine();
			// Return null if the code is more than 512 characters
			if (sb.length() > 512) {
				return null;
			}
		}
		return sb.toString();
	}

	/**
	 * StringTokenizer's default delimiters are space, tab, newline, carriage return and form feed;
	 * for example "AB CD\tEF" becomes "ABCDEF".
	 */
	private static StringBuffer stripWhitespace(String s) {
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = new StringTokenizer(s);
		while (st.hasMoreTokens()) {
			sb.append(st.nextToken());
		}
		return sb;
	}
}

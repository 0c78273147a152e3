package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

/**
 * Alarm history export to CSV and the other table exports: the rows go to a .csv file,
 * cells quoted, separated by the separator the user chose in the separator dialog.
 */
public class CsvExporterTest {

    @Test
    public void exportsQuotedCellsWithTheChosenSeparator() throws Exception {
        String saved = AppPreferences.get(AppState.SEPARATOR);
        File dir = Files.createTempDirectory("csv").toFile();
        try {
            // What the separator dialog stores when the user picks ';'.
            AppPreferences.put(AppState.SEPARATOR, ";");
            CsvExporter exporter = new CsvExporter();
            exporter.addRow(new Object[] {"Alarm", "Raised"});
            exporter.addRow(new Object[] {"say \"hi\"", null});
            exporter.exportCsv(new File(dir, "history"));
            File csv = new File(dir, "history.csv");
            String text = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
            assertEquals("\"Alarm\";\"Raised\"" + System.lineSeparator() + "\"say 'hi'\";\" \"", text);
        } finally {
            if (saved == null)
                AppPreferences.root().remove(AppState.SEPARATOR.toString());
            else
                AppPreferences.put(AppState.SEPARATOR, saved);
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++)
                files[i].delete();
            dir.delete();
        }
    }
}

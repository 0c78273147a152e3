/*
 * Collects rows of values in memory and writes them as CSV text, with every cell wrapped in double
 * quotes. Callers add rows, then call exportCsv. exportCsv gives the file a csv extension,
 * replaces any existing file and calls writeRows. writeRows reads the cell separator from the
 * application settings and writes each row through formatRow.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.app.AppSettings;
import wmt.common.app.AppState;
import wmt.common.gui.utilities.FormRow;

/** 
 * An object that writes a report in Comma Separated Value (CSV) format.
 */
public final class CsvExporter
{
  private final List rows;
  private String lineSeparator;

  /**
   * Creates an exporter with no rows.
   */
  public CsvExporter()
  {
    this.rows = new ArrayList();
  }

  
  /**
   * Stores a copy of the array, so later changes to the caller's array don't alter the stored row;
   * the cell objects themselves are shared.
   */
  public final void addRow(final Object[] _values)
  {
    final Object[] _copy = new Object[_values.length];
    System.arraycopy(_values, 0, _copy, 0, _copy.length);
    this.rows.add(_copy);
  }

  
  public final void exportCsv(final File _file) throws IOException
  {
    // Nothing is written, and no exception is thrown, unless FormRow.isFirstRun() returns true.
    if (!FormRow.isFirstRun())
    {
      return;
    }
    Preconditions.requireNonNull(_file);
    
    final File _csvFile = FileUtils.withExtension(_file, "csv");
    boolean _exists;
    boolean _canWrite;
    try {
      _exists = _csvFile.exists();
      _canWrite = _csvFile.canWrite();
    } catch (final Exception exception) {
      throw new IOException(exception.getMessage());
    }
    // An existing file that can't be written is rejected before anything is deleted.
    if (_exists && !_canWrite)
    {
      throw new IOException(new StringBuffer().append("File '").append(_csvFile.getName()).append("' is read only.").toString());
    }
    try {
      if (_exists)
      {
        _csvFile.delete();
      }
    } catch (final Exception exception) {
      throw new IOException(exception.getMessage());
    }
    try {
      _csvFile.createNewFile();
    } catch (final Exception exception) {
      throw new IOException(exception.getMessage());
    }
    
    this.writeRows(_csvFile);
  }

  
  private void writeRows(final File _csvFile) throws IOException {
    assert _csvFile != null;
    
    // This setting goes between cells, not between lines; when it is unset, cells are written back
    // to back, as "a""b".
    String lineSeparator2 = AppSettings.get(AppState.CSV_SEPARATOR);
    if (lineSeparator2 == null)
    {
      lineSeparator2 = "";
    }
    this.lineSeparator = lineSeparator2;
    
    final BufferedWriter _writer = new BufferedWriter(new FileWriter(_csvFile));
    try {
      Iterator _iterator;
      for (_iterator = this.rows.listIterator(); _iterator.hasNext(); )
      {
        _writer.write(this.formatRow((Object[])_iterator.next()));
        // Line breaks go only between rows, so the file has no trailing newline.
        if (_iterator.hasNext())
        {
          _writer.newLine();
        }
      }
    }
    finally {
      _writer.close();
    }
  }

  
  private String formatRow(final Object[] _values)
  {
    final StringBuffer _sb = new StringBuffer("");
    for (int _i = 0; _i < _values.length; ++_i) {
      // A null cell becomes a single space; e.g. {"x", null, 5} with separator ; is written as
      // "x";" ";"5".
      String _text = (_values[_i] != null) ? _values[_i].toString() : " ";
      if (_text == null)
      {
        _text = "";
      }
      final StringBuffer _cell = new StringBuffer(_text);
      replaceAll(_cell, "∞", AttributeKeys.INFINITY.getText(false, new String[0]));
      // Inner double quotes become single quotes so the cell's own quoting holds: a"b is written
      // as "a'b".
      replaceAll(_cell, "\"", "'");
      
      final String _cellText = _cell.toString();
      _sb.append(new StringBuffer().append("\"").append(_cellText).append("\"").toString());
      
      if (_i < _values.length - 1) {
       _sb.append(this.lineSeparator);
      }
    }
    return _sb.toString();
  }

  /**
   * Replaces every occurrence of a single-character target in the buffer.
   */
  private static StringBuffer replaceAll(final StringBuffer _buffer, final String _target, final String _replacement)
  {
    while (_buffer.indexOf(_target) >= 0)
    {
      final int _index = _buffer.indexOf(_target);
      _buffer.replace(_index, _index + 1, _replacement);
    }
    return _buffer;
  }

  
  public final void addEmptyRow()
  {
    this.addRow(new Object[] { "" });
  }
}

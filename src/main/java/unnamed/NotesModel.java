package unnamed;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

/**
 * NotesModel provides storage for the site label, site grid, and custom
 * notes.
 *
 */
public final class NotesModel extends ModelService implements SettingsStore, StatusListener
{
  /**
   * Fixed number of note slots. Every slot index must lie in 0..4, or the arrays throw
   * ArrayIndexOutOfBoundsException.
   */
  private static final int MAX_NOTES = 5;
  private String[] descriptions;
  private String[] names;
  private String label;
  private String title;
  private boolean editable;

  /**
   * Creates a new <code>NotesModel</code> instance.
   *
   * @param context framework
   */
  public NotesModel(NamedStateHolder context)
  {
    super(context);
    label = Messages.DEFAULT_LABEL.format(false);
    title = "95 LAT 20 LONGD";
    // A null description marks its slot as disabled. Names keep their localized defaults.
    descriptions = new String[MAX_NOTES];
    names = new String[] { Messages.DEFAULT_NOTE_1.format(false), Messages.DEFAULT_NOTE_2.format(false),
                           Messages.DEFAULT_NOTE_3.format(false), Messages.DEFAULT_NOTE_4.format(false),
                           Messages.DEFAULT_NOTE_5.format(false) };
    // All slots start disabled until showMessage gives each one a description.
    descriptions[0] = null;
    descriptions[1] = null;
    descriptions[2] = null;
    descriptions[3] = null;
    descriptions[4] = null;
    // showMessage rejects description changes until setEnabled(true) is called.
    editable = false;
  }

  /**
   * Getter for the site label.
   *
   * @return site label
   */
  public final String getLabel()
  {
    return label;
  }

  /**
   * Setter for the site label.
   *
   * @param l site label, with a max length of 64
   * @exception ArgumentException if the label is longer than 64 characters
   */
  public final void setLabel(String l)
  {
    // Labels of up to 64 characters are accepted. A null label throws NullPointerException here.
    if (l.length() > 64)
    {
      throw new ArgumentException();
    }
    label = l;
    StringBuffer msg = new StringBuffer();
    msg.append(Messages.LABEL_PREFIX.format(false));
    msg.append(" ");
    msg.append(label);

    fireModelChange(true);
  }

  /**
   * Getter for the site grid.
   *
   * @return site grid
   */
  public final String getTitle()
  {
    return title;
  }

  /**
   * Setter for the site grid.
   *
   * @param t site grid, with a max length of 40
   * @exception ArgumentException if the site grid is longer than 40
   *            characters
   */
  public final void setTitle(String t)
  {
    // Site grid of up to 40 characters.
    if (t.length() > 40)
    {
      throw new ArgumentException();
    }
    title = t;
    StringBuffer msg = new StringBuffer();
    msg.append("site grid =");
    msg.append(title);

    fireModelChange(true);
  }

  /**
   * This method checks whether the note is enabled. If the description string
   * is not null for a specific slot of notes, the note is considered enabled.
   *
   * @param slot of notes of interest
   * @return whether this note is enabled
   */
  public final boolean isEnabledAt(int slot)
  {
    // A slot is enabled exactly when its description is non-null.
    return (descriptions[slot] != null) ? true : false;
  }

  /**
   * The text describing a note (the terminal's message for its slot), or null while the note is
   * disabled.
   */
  public final String getMessageAt(int slot)
  {
    return descriptions[slot];
  }

  /**
   * This method retrieves a note.
   *
   * @param slot of the note of interest
   * @return value of the note
   */
  public final String getValueAt(int slot)
  {
    // Reading a disabled slot throws, even though its default name is stored.
    if (!isEnabledAt(slot))
    {
      throw new IllegalStateException();
    }
    return names[slot];
  }

  /**
   * This method sets a note.  Throws an IllegalStateException if the
   * underlying note is not enabled. Throws an exception if the note is
   * valid but too long.
   *
   * @param slot of the note of interest
   * @param value the note to be set
   * @exception IllegalStateException if the note is not enabled
   * @exception ArgumentException if the note is longer than 64 characters
   */
  public final void setValueAt(int slot, String value)
  {
    // Editing a note value depends only on the slot being enabled, not on the editable flag.
    if (!isEnabledAt(slot))
    {
      throw new IllegalStateException();
    }
    if (value.length() > 64)
    {
      throw new ArgumentException();
    }
    names[slot] = value;
    StringBuffer msg = new StringBuffer();
    msg.append(Messages.NOTE_PREFIX.format(false));
    msg.append(slot);
    msg.append(" = ");
    msg.append(names[slot]);

    fireModelChange(true);
  }

  /**
   * This method enables the ability to edit notes.
   *
   * @param value whether the notes should be editable
   */
  public final void setEnabled(boolean value)
  {
    editable = value;
  }

  /**
   * Set <code>text</code> as the text describing note <code>
   * slot</code>. If <code>text</code> is <code>null</code>, the note is
   * disabled.
   *
   * @throws IllegalStateException if the notes are not editable
   * @throws ArgumentException if <code>text</code> is too long.
   */
  public final void showMessage(int slot, String text)
  {
    // Only description changes are gated by the editable flag.
    if (!editable)
    {
      throw new IllegalStateException("Note description is not editable.");
    }
    // A null description is allowed and disables the slot. Non-null text is limited to 32
    // characters.
    if (text != null && text.length() > 32)
    {
      throw new ArgumentException();
    }
    descriptions[slot] = text;
    fireModelChange(true);
  }
}

package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A set of setting entries, keyed by interface type, that can describe its
 * differences from another such set.
 */
public final class SettingsDiff
{
  /**
   * A TreeMap keeps entries sorted by type, so iteration and descriptions follow key order, and a
   * later entry of the same type replaces the earlier one.
   */
  private final Map entries = new TreeMap();

  /**
   * @return an Iterator over the contained entries
   */
  public final Iterator iterator()
  { return(entries.values().iterator()); }

  /**
   * Adds an entry to this set, keyed by its type.
   */
  public final void add(final InterfaceConfig entry)
  { entries.put(entry.getType(),entry); }

  /**
   * Compares this <code>SettingsDiff</code> with another object.
   *
   * @param o the object to compare, or <code>null</code>.
   * @return <code>true</code> if <code>o</code> is a <code>SettingsDiff</code> containing equal entries
   */
  public final boolean equals(final Object o)
  {
    final SettingsDiff other;

    if(this==o) return(true);
    if(o==null||getClass()!=o.getClass()) return(false);

    other = (SettingsDiff)o;
    if(entries!=null?(!entries.equals(other.entries)):(other.entries!=null))
      return(false);

    return(true);
  }

  /**
   * @return as required by the <code>equals()</code> implementation.
   */
  public final int hashCode()
  { return(entries!=null?(entries.hashCode()):(0)); }

  
  /**
   * Returns null when the sets are equal or no reported difference was found, otherwise HTML-like
   * text with a header, the per-key lines and a trailing note.
   */
  public final String describeDifference(final SettingsDiff other)
  {
    final Set keySet;
    final Set existingKeys;
    final StringBuffer buffer;
    boolean difference;

    // if there is no difference, return null
    if(equals(other)) return(null);

    // nothing to compare against
    if(other==null)
    {
      // A null peer gives the fixed no-peer message rather than a per-key listing.
      return((new StringBuffer()).append(Messages.settingsNoPeerHeader.format(false))
                 .append(Messages.settingsNoPeerText.format(false)).append(" ")
                 .append(wmt.common.app.AppBranding.getApplicationShortName())
                 .append(Messages.applicationSuffix.format(false)).toString());
    }

    // The two key sets are merged into one sorted TreeSet so every type from either side is
    // visited once.
    existingKeys = new TreeSet(entries.keySet());
    keySet = new TreeSet(other.entries.keySet());

    // go through the keys of both sets
    keySet.addAll(existingKeys);
    buffer = new StringBuffer();
    difference = false;

    for(Iterator it=keySet.iterator();it.hasNext();)
    {
      final InterfaceType key = (InterfaceType)it.next();
      final InterfaceConfig existing = (InterfaceConfig)entries.get(key);
      final InterfaceConfig replacement = (InterfaceConfig)other.entries.get(key);

      // An entry that exists only locally counts as a difference.
      if(existing!=null&&replacement==null)
      {
        buffer.append(Messages.settingsItemOnlyLocal.format(false,key.getName()));
        difference = true;
      }

      else if(replacement!=null)
        if(replacement.equals(existing))
          buffer.append(Messages.settingsItemUnchanged.format(false,key.getName()));
        else
        {
          // A changed entry shows the other side's value and description.
          buffer.append(Messages.settingsItemChanged.format(false, key.getName(),replacement.getValue(),
                                                                   replacement.getDescription()))
                .append("<br>");
          difference = true;
        }
    }

    // Unchanged lines alone never produce output; at least one difference must be found.
    if(difference&&buffer.length()!=0)
    {
      buffer.insert(0, Messages.settingsDifferencesHeader.format(false));
      buffer.append((new StringBuffer()).append(Messages.settingsDifferencesText.format(false)).append(" ").
                        append(wmt.common.app.AppBranding.getApplicationShortName())
                        .append(Messages.applicationSuffix.format(false)).toString());

      return(buffer.toString());
    }

    return(null);
  }

  /**
   * outputs the contents of this SettingsDiff object.
   *
   * @return a human-readable string describing the fields of this object
   */
  public final String toString()
  { return(super.toString()+entries); }
}

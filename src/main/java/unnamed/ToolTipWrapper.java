/*
 * Range that wraps a CheckBoxToolTips built from the two tip strings and forwards both tool-tip
 * lookups to it. Equality and hashing also come from that inner object, so two wrappers match
 * exactly when their inner tool tips do.
 */
package unnamed;

public final class ToolTipWrapper implements CheckToolTips,Range
{
  private final CheckToolTips _booleanRendererInformation;
  public ToolTipWrapper(final String tipWhenChecked,
                        final String tipWhenUnchecked)
  {
    Preconditions.requireNonNull(tipWhenChecked, tipWhenUnchecked);
    _booleanRendererInformation =
      new CheckBoxToolTips(tipWhenUnchecked, tipWhenChecked);
  }

  public final String getCheckedToolTip(final int i,
                                        final boolean bool)
  {
    return _booleanRendererInformation.getCheckedToolTip(i,bool);
  }

  public final String getUncheckedToolTip(final int i,
                                          final boolean bool)
  {
    return _booleanRendererInformation.getUncheckedToolTip(i,bool);
  }

  public final boolean equals(final Object obj)
  {
    final boolean rVal;
    // The same reference is equal at once; null or any other class is unequal, which keeps the
    // cast below from failing.
    if(this == obj)
    {
      rVal = true;
    }
    else if(obj == null || getClass() != obj.getClass())
    {
      rVal = false;
    }
    else
    {
      final ToolTipWrapper that = (ToolTipWrapper)obj;
      if(!(_booleanRendererInformation.equals(that._booleanRendererInformation)))
      {
        rVal = false;
      }
      else
      {
        rVal = true;
      }
    }
    return rVal;
  }

  public final int hashCode()
  {
    return _booleanRendererInformation.hashCode();
  }
}

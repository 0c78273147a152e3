/*
 * Produces QueueSetting values for one attribute: from a table by reading that column in every
 * row, from preferences by parsing a stored integer list, or the fallback for a module type.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;

import unnamed.Applicator;
import unnamed.AttributeKeys;
import unnamed.CombinedValuePublisher;
import unnamed.Decimal;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.ValueMapper;

import wmt.common.framework.ModuleType;

public final class ValueListFactory implements ValueMapper
{


  public ValueListFactory(final Attribute attribute, final QueueSetting queueSetting)
  {
    super();
    valueColumn = attribute;
    fallback = queueSetting;
  }

  /**
   * Reads each row's Decimal as an int in row order; a table with no rows gives a QueueSetting
   * with an empty list.
   */
  public final Applicator map(final Object obj)
  {
    final ColumnTable columnTable = (ColumnTable) obj;
    final ValueListFactory listfactory = this;
    final List list = new ArrayList();
    for (int i = 0; i < columnTable.getRowCount(); i++) {
      list.add(CheckBoxSlotSelectorWidget
        .boxInteger(((Decimal) columnTable.getValue(i, listfactory.valueColumn))
          .intValue()));
    }

    return new QueueSetting(listfactory.valueColumn, list);
  }

  /**
   * The module type is not read; the fallback given to the constructor is always returned.
   */
  public final Object loadFrom(final ModuleType moduleType)
  {
    final portal.config.ethernet.qos.ValueListFactory listfactory = this;
    return listfactory.fallback;
  }

  /**
   * The key is built by QUEUE_PREF_KEY.format with false and no arguments, and a missing entry
   * reads as "". When the parsed list is empty, the fallback is returned instead of an empty
   * setting.
   */
  public final Object loadFrom(final Preferences preferences)
  {
    final Preferences preferences1 = preferences;
    final portal.config.ethernet.qos.ValueListFactory listfactory1 = this;
    final List list = CombinedValuePublisher.parseIntList(preferences1.get(
      AttributeKeys.QUEUE_PREF_KEY.format(false, new String[0]), ""));
    return (list.isEmpty()) ? listfactory1.fallback : new QueueSetting(listfactory1.valueColumn, list);
  }

  private final portal.publishers.Attribute valueColumn;
  private final QueueSetting fallback;
}

/*
 * Collects what a definition parser reports through its listener callbacks into the shared
 * ObjectDefinitions catalog. Each definition is indexed by name and by boxed object id. Each alarm
 * is indexed by event id and also filed in a two-level map from group to name to a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.AlarmDescriptor;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefListener;

final class CatalogLoader
  implements ObjectDefListener
{
  private ObjectDefinitions catalog;
  
  private CatalogLoader(ObjectDefinitions catalog, byte marker)
  {
    this.catalog = catalog;
  }
  
  public final void objectDefined(ObjectDef definition)
  {
    if (definition == null) {
      return;
    }
    // Both maps are overwritten before the duplicate check, so a repeated name or id keeps the
    // newest definition and only a console line records the clash.
    Object previousByName = this.catalog.definitionsByName.put(definition.getName(), definition);
    Object previousById = this.catalog.definitionsByIndex.put(CheckBoxSlotSelectorWidget.boxInteger(definition.getObjectId()), definition);
    if ((previousByName != null) || (previousById != null)) {
      System.out.println(new StringBuffer().append("Warning: Detected duplicate object objectDefinition for").append(definition).toString());
    }
  }
  
  public final void handleEvent(String group, String name, AlarmDescriptor alarm)
  {
    if (group == null) {
      return;
    }
    if (name == null) {
      return;
    }
    if (alarm == null) {
      return;
    }
    // Alarms with the same event id replace each other here, yet each one is still appended to its
    // group-and-name list.
    this.catalog.eventInfos.put(alarm.getEventId(), alarm);
    Map map;
    if ((map = (Map)this.catalog.tablesByGroup.get(group)) == null)
    {
      map = new HashMap();
      this.catalog.tablesByGroup.put(group, map);
    }
    Collection collection;
    if ((collection = (Collection)map.get(name)) == null)
    {
      collection = new ArrayList();
      map.put(name, collection);
    }
    collection.add(alarm);
  }
  
  public final void handleMessage(String message)
  {
    // The end-of-parse notice is not a version.
    if (!ParseEvent.DONE.equals(message))
      this.catalog.version = message;
  }
  
  CatalogLoader(ObjectDefinitions catalog)
  {
    this(catalog, (byte)0);
  }
}

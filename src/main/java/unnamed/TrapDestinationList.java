/*
 * Keeps an ordered list of trap settings for a model service and reports edits through
 * fireModelChange. The index-based setters change a field of the stored entry only when the new
 * value differs, and only then fire a change, so repeating a value sends no event. setSelected
 * appends an entry and lets the caller choose whether to fire.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

public final class TrapDestinationList extends ModelService implements SelectionHolder
{
   public TrapDestinationList(NamedStateHolder holder)
   {
      super(holder);

      items = new ArrayList();
   }

   /**
    * Later entries shift down one index, and a change is always fired.
    */
   public final void removeItem(int index)
   {
      items.remove(index);

      fireModelChange(true);
   }

   public final TrapSettings getItem(int index)
   {
      return (TrapSettings) items.get(index);
   }

   /**
    * Clears the list without firing a model change.
    */
   public final void clear2()
   {
      items.clear();
   }

   /**
    * The same object can be added more than once.
    */
   public final void setSelected(TrapSettings trap, boolean eventOnChange)
   {
      Preconditions.requireNonNull(trap);

      items.add(trap);

      fireModelChange(eventOnChange);
   }

   public final int size3()
   {
      return items.size();
   }

   /**
    * Returns a fresh array whose elements are the stored objects, so edits made directly on them
    * fire no change.
    */
   public final TrapSettings[] getSelected()
   {
      TrapSettings[] trapList = new TrapSettings[items.size()];

      for (int i = 0; i < items.size(); i++)
      {
         trapList[i] = (TrapSettings) items.get(i);
      }

      return trapList;
   }

   public final void setChecked(int index, boolean enabled)
   {
      TrapSettings trapSettings = (TrapSettings) items.get(index);

      if (trapSettings.isEnabled() != enabled)
      {
         trapSettings.setEnabled(enabled);

         fireModelChange(true);
      }
   }

   public final void setTitle(int index, IpAddress address)
   {
      TrapSettings trapSettings = (TrapSettings) items.get(index);

      if (!trapSettings.getAddress().equals(address))
      {
         trapSettings.setAddress(address);

         fireModelChange(true);
      }
   }

   /**
    * Writes the entry's port.
    */
   public final void setWidth(int index, int width)
   {
      TrapSettings trapSettings = (TrapSettings) items.get(index);

      if (trapSettings.getPort() != width)
      {
         trapSettings.setPort(width);

         fireModelChange(true);
      }
   }

   /**
    * Writes the entry's timeout.
    */
   public final void setHeight(int index, int height)
   {
      TrapSettings trapSettings = (TrapSettings) items.get(index);

      if (trapSettings.getTimeout() != height)
      {
         trapSettings.setTimeout(height);

         fireModelChange(true);
      }
   }

   public final void setIcon(int index, TrapSecurityLevel security)
   {
      TrapSettings trapSettings = (TrapSettings) items.get(index);

      if (!trapSettings.getSecurity().equals(security))
      {
         trapSettings.setSecurity(security);

         fireModelChange(true);
      }
   }

   /**
    * A raw list of TrapSettings, cast on each read.
    */
   private List items;
}

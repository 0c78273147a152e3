package portal.ui.widgets;

import wmt.common.framework.ContextId;

/**
 * Describes an item with a title, description, hint and payload.
 */
public interface WidgetInfo
  {
   /**
    * Implementations supply the display text for an item and whether it can be chosen.
    */
   void refresh();
   String getTitle();
   String getDescription();
   ContextId getPayload();
   String getHint();
   boolean isEnabled();
   String getSubtitle();
  }

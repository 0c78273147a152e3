/*
 * Builds a three-column text row: the item the queue locates for the context id, or the id's own
 * text when none is found, then the label, then an empty string.
 */
package unnamed;

final class TributaryValueSource {
   private wmt.common.framework.ContextId contextId;
   private String label;
   private DeferredRequestQueue queue;

   public TributaryValueSource(DeferredRequestQueue queue, wmt.common.framework.ContextId contextId, syviza.definition.ObjectDef[] definitions, String label) {
      this.queue = queue;
      this.contextId = contextId;
      this.label = label;
   }

   public final String[] toRow() {
      wmt.common.framework.NamedItem item;
      // The located item's text is used when there is one; otherwise the context id's text stands
      // in.
      return new String[]{(item = this.queue.locate(this.contextId)) == null?this.contextId.toString():item.toString(), this.label, ""};
   }
}

/*
 * Lazily builds the section's channel panel and adds it to the section's panel. This happens on
 * the first change seen after the publisher holds a framework node.
 */
package unnamed;

import portal.publishers.Publisher;

final class DeferredComponentCreator implements Notifiable {
   private Publisher publisher;
   private ProtocolFactory factory;
   private Section section;

   DeferredComponentCreator(Section section, Publisher publisher, ProtocolFactory factory) {
      this.section = section;
      this.publisher = publisher;
      this.factory = factory;
   }

   public final void onChange() {
      // The null check on handler makes this body run at most once. Notifications that arrive
      // before the publisher has a value, or after the handler exists, do nothing.
      if (this.publisher.hasValue() && this.section.handler == null) {
         FrameworkNode node = (FrameworkNode)this.publisher.getValue();
         PairedSource pairedSource = Section.access$800(this.section, this.factory, node);
         PageSpecFactory first = new PageSpecFactory(1, node, this.factory, false, PageSpecFactory.getFlagsA());
         PageSpecFactory second = new PageSpecFactory(2, node, this.factory, false, PageSpecFactory.getFlagsB());
         // The panel gets two report sources: first, a pair built from two page specs that differ
         // in number (1 and 2) and flag set; second, the pair the section built for the same node.
         this.section.handler = new ChannelPanel(new Scope(this.factory, node),
               new ReportSource[]{new PairedSource(first.describe(), first.describeStartable(), first, second), pairedSource}, true,
               wmt.common.framework.ModuleType.RAC);
         this.section.panel.add(this.section.handler.getPanel());
      }

   }
}

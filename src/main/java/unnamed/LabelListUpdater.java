/*
 * Keeps the owner's indicator panel in step with a publisher's list of connection options, one
 * label per option carrying its text and tooltip. A private copy of the last list shown lets run
 * skip rebuilding when nothing changed. The owner is revalidated only after a rebuild or a clear.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import portal.publishers.Publisher;
import wmt.common.framework.ConnectionOption;

final class LabelListUpdater implements Notifiable {
   /**
    * Holds a copy rather than the publisher's own list, so later changes to that list still show
    * up as differences.
    */
   private List cachedLabels;
   private Publisher publisher;
   private ValidationStatusPanel owner;

   LabelListUpdater(ValidationStatusPanel owner, Publisher publisher) {
      this.owner = owner;
      this.publisher = publisher;
      this.cachedLabels = new ArrayList();
   }

   public final void run() {
      ConnectionOption option;
      JLabel label;
      if(this.publisher.hasValue()) {
         if(this.cachedLabels.equals(this.publisher.getValue())) {
            return;
         }

         this.cachedLabels.clear();
         this.cachedLabels.addAll((Collection)this.publisher.getValue());
         this.owner.indicatorPanel.removeAll();

         // Each label is added in the loop's update step, after its tooltip has been set in the
         // body.
         for(Iterator iterator = ((List)this.publisher.getValue()).iterator(); iterator.hasNext(); this.owner.indicatorPanel.add(label)) {
            option = (ConnectionOption)iterator.next();
            label = new JLabel(option.getLabelText());
            label.setToolTipText(option.getToolTipText());
         }
      } else {
         // Equal to a new empty list only when the cache is empty, so a missing value clears the
         // panel just once.
         if(this.cachedLabels.equals(new ArrayList<ConnectionOption>())) {
            return;
         }

         this.cachedLabels.clear();
         this.owner.indicatorPanel.removeAll();
      }

      this.owner.revalidate();
   }
}

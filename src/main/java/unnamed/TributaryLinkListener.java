/*
 * On each update, copies the publisher's string into the owner's sub-label and reapplies the
 * owner's hint font for that text.
 */
package unnamed;

final class TributaryLinkListener implements Notifiable {
   private portal.publishers.Publisher value;
   private IdentifierLabelPanel owner;

   TributaryLinkListener(IdentifierLabelPanel owner, portal.publishers.Publisher value) {
      this.owner = owner;
      this.value = value;
   }

   public final void onUpdate() {
      // A single space, not empty text, is shown when the publisher has no value.
      String text = " ";
      if(this.value.hasValue()) {
         text = (String)this.value.getValue();
      }

      this.owner.subLabel.setText(text);
      IdentifierLabelPanel.applyHintFont(this.owner, text);
   }
}

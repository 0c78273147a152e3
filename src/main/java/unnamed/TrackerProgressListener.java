/*
 * Drives a progress indicator and a modal dialog from tracker events. The dialog is shown later on
 * the Swing event thread, progress events update a percentage, and the four end types each set the
 * indicator's final state and then either hide the dialog or fill it with a result prompt. Once an
 * end event has been handled the listener is finished, and any further event throws.
 */
package unnamed;

import java.awt.EventQueue;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;

public final class TrackerProgressListener implements TrackerListener {
   private boolean started = false;
   private boolean finished = false;
   final ModalDialog dialog;
   private final ProgressIndicator progress;

   public TrackerProgressListener(ProgressIndicator progressIndicator, ModalDialog dialog) {
      MacAddressTablePanel.checkNotNull(dialog);
      MacAddressTablePanel.checkNotNull(progressIndicator);
      this.dialog = dialog;
      this.progress = progressIndicator;
      EventQueue.invokeLater(new ShowWindowTask(this));
   }

   public final void trackerEventArrived(ProgressEvent progressEvent) {
      if(this.finished) {
         throw new LocalizedException("Assert Failed");
      } else {
         if(!this.started) {
            this.started = true;
            // The first event of any type resets the indicator before that event is handled.
            this.progress.onSizeChanged(0, 0);
         }

         if(progressEvent.getType() == 0) {
            // Integer percentage, or 0 when the total is 0: 3 of 8 completed gives 300 / 8 = 37.
            this.progress.onSizeChanged(1, progressEvent.getTotalToComplete() == 0?
					0:
					progressEvent.getCompleted() * 100 / progressEvent.getTotalToComplete());
         } else {
            // Types other than 0, 2, 3, 4 and 5 change nothing beyond the first-event reset and do
            // not finish the listener.
            if(progressEvent.getType() == 2) {
               this.progress.onChanged();
               this.progress.onSizeChanged(2, 100);
               this.dialog.hide();
               this.finished = true;
               return;
            }

            // Types 3 and 5 keep the dialog open to show a prompt; type 3 shows one only when keys
            // were supplied, while type 5 always passes the keys.
            if(progressEvent.getType() == 3) {
               this.progress.onChanged();
               this.progress.onSizeChanged(2, 100);
               if(progressEvent.getKeys() != null) {
                  ModalDialog dialog = this.dialog;
                  String title = AttributeKeys.completedWithMessagesTitle.toText(false, new String[0]);
                  dialog.setupPrompt(title, progressEvent.getKeys());
               }

               this.finished = true;
               return;
            }

            if(progressEvent.getType() == 4) {
               this.progress.onChanged();
               this.progress.onSizeChanged(-1, 0);
               this.dialog.hide();
               this.finished = true;
               return;
            }

            if(progressEvent.getType() == 5) {
               this.progress.onChanged();
               this.progress.onSizeChanged(-1, 0);
               ModalDialog dialog = this.dialog;
               String title = AttributeKeys.failedTitle.toText(false, new String[0]);
               dialog.setupPrompt(title, progressEvent.getKeys());
               this.finished = true;
            }
         }

      }
   }
}

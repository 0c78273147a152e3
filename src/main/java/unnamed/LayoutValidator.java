package unnamed;

/**
 * When run, validates the owner's inner panel so that its invalidated children are laid out again.
 */
final class LayoutValidator implements Runnable {
   private CircuitListPanel owner;

   LayoutValidator(CircuitListPanel panel) {
      this.owner = panel;
   }

   public final void run() {
      this.owner.panel.getPanel().validate();
   }
}

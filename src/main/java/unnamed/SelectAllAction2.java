package unnamed;

/**
 * Selects all text in the owner's dialog input field.
 */
final class SelectAllAction2 implements Runnable {
    
        SelectAllAction2(FirstFocusListener a1) {
            owner = a1;
        }

        public void run() {
            owner.dialog.usernameField.selectAll();
        }

        final private FirstFocusListener owner;

}

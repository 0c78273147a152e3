package unnamed;

/**
 * Selects all text in the owner's dialog input field.
 */
final class UsernameSelectAllTask implements Runnable {
    
        UsernameSelectAllTask(FirstFocusListener a1) {
            owner = a1;
        }

        public void run() {
            owner.dialog.usernameField.selectAll();
        }

        final private FirstFocusListener owner;

}

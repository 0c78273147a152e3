/*
 * Runnable that selects all text in the username field of the dialog held by its
 * FirstFocusListener.
 */
package unnamed;

final class UsernameSelectAllTask implements Runnable {
    
        UsernameSelectAllTask(FirstFocusListener listener) {
            owner = listener;
        }

        public void run() {
            owner.dialog.usernameField.selectAll();
        }

        final private FirstFocusListener owner;

}

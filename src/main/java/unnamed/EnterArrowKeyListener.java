package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key releases to the owner's change firer: Enter without an up or down arrow key fires the change at once, any other key schedules it.
 */
final class EnterArrowKeyListener extends KeyAdapter
{
    private LimitedPasswordField owner;

    EnterArrowKeyListener(LimitedPasswordField owner)
    {
        this.owner = owner;
    }

    /**
     * Sets enterPressed on every release, so it is cleared by any other key.
     */
    public final void keyReleased(KeyEvent e)
    {
        final int keyCode = e.getKeyCode();
        owner.enterPressed = keyCode == KeyEvent.VK_ENTER;

        final boolean navigationKey = ( keyCode == KeyEvent.VK_DOWN ) || ( keyCode == KeyEvent.VK_UP );
        // Enter goes to handleEnter; every other key, arrows included, goes to handleKey.
        if ( owner.enterPressed && !navigationKey )
            owner.eventFirer.fireNow();
        else
            owner.eventFirer.schedule();
    }
}

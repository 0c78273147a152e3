package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Steps the field's value up with the up arrow and down with the down arrow.
 */
final class ArrowKeyAdapter extends KeyAdapter {
    private final DecimalSpinField owner;

    ArrowKeyAdapter(DecimalSpinField owner) {
        this.owner = owner;
    }

    public final void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_UP:
            case KeyEvent.VK_KP_UP:
                owner.increment(true);
                e.consume();
                break;
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_KP_DOWN:
                owner.increment(false);
                e.consume();
                break;
            default:
                break;
        }
    }
}

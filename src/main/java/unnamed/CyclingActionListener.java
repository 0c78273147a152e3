/*
 * Advances an animation label to its next frame on each action event, wrapping back to the first
 * frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CyclingActionListener implements ActionListener
{
    private AnimationLabel owner;

    CyclingActionListener(AnimationLabel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // The modulo wraps the index: with 3 frames, index 2 becomes 0. frames must not be empty,
        // or the int modulo throws ArithmeticException.
        owner.frameIndex = (owner.frameIndex + 1) % owner.frames.size();
        owner.updateIcon();
    }
}

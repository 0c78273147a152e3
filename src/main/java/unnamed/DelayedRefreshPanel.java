/*
 * Shows a progress spinner built from nine icons: the first is the still image and the next eight
 * are the animation frames. setActive hands each change to the Swing event thread. A one-shot
 * timer with a 250 ms delay drives StopClickListener.
 */
package unnamed;

import java.awt.EventQueue;

import javax.swing.JComponent;
import javax.swing.Timer;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

public final class DelayedRefreshPanel {
    final AnimationLabel carousel = new AnimationLabel(80);
    final ListenerList listeners = new ListenerList();
    final Timer timer;
    boolean active;

    public DelayedRefreshPanel() {
        this.timer = new Timer(250, new StopClickListener(this));
        this.timer.setRepeats(false);
        IconLoader[] iconLoaderArray = ActionIcons.progressSpinner.createRange();
        this.carousel.setStaticImage(iconLoaderArray[0].loadImage(this));
        // createRange must return at least nine loaders, because frames are read from indexes 1
        // through 8.
        for (int i = 0; i < 8; ++i) {
            this.carousel.addFrame(iconLoaderArray[i + 1].loadImage(this));
        }
    }

    public final JComponent getComponent() {
        return this.carousel.getComponent();
    }

    public final void setActive(boolean bl) {
        EventQueue.invokeLater(new PauseToggleTask(this, bl));
    }
}

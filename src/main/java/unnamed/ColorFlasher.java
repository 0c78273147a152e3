/*
 * Serves as a ready, never-busy operand whose dependencies are the publishers bound to components,
 * and hands itself to each marker it creates. A 300 ms repeating timer starts when the first
 * listener is added. It is set to stop after its next tick once the last listener is removed. A
 * separate one-shot timer uses a random delay.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.Timer;

import portal.publishers.Dependency;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.Operand;
import portal.publishers.Publisher;

public final class ColorFlasher implements Operand {
    final Map componentValues;
    private final FlagPublisher publisher;
    final Random random;
    final Color onColor;
    final Color offColor;
    final Timer flashTimer;
    private final Timer repaintTimer;

    public ColorFlasher(Color onColor1, Color offColor1) {
        super();
        this.componentValues = new HashMap();
        this.publisher = new FlagPublisher();
        this.random = new Random();
        // nextInt(100) yields 0 to 99, so the delay lies between 50 and 149 ms and can differ from
        // one flasher to the next.
        this.flashTimer = new Timer(50 + this.random.nextInt(100), new HighlightResetListener(this));
        this.repaintTimer = new Timer(300, new HighlightBlinkListener(this));
        this.onColor = onColor1;
        this.offColor = offColor1;
        this.flashTimer.setRepeats(false);
    }

    public final Diagnostics getDiagnostics() {
        return Diagnostics.EMPTY;
    }

    public final boolean isReady() {
        return true;
    }

    public final boolean isBusy() {
        return false;
    }

    public final void bindComponent(JComponent component, Publisher publisher1) {
        this.componentValues.put(component, publisher1);
        // Each call rebuilds the flag publisher's dependencies from every bound publisher. Binding
        // the same component again replaces its earlier publisher.
        this.publisher.setDependencies((Dependency[])this.componentValues.values().toArray(new Dependency[0]));
    }

    public final void addListener(Notifiable callback) {
        // This is checked before the add, so only the first listener restarts the repaint timer.
        if (!this.publisher.hasListeners()) {
            ColorFlasher flasher1 = this;
            flasher1.repaintTimer.setRepeats(true);
            flasher1.repaintTimer.start();
        }
        this.publisher.addListener(callback);
    }

    public final LayeredMarker createMarker(Slot slot, Publisher p1, Publisher p2, Publisher p3) {
        LayeredMarker marker;
        return marker = new LayeredMarker(slot, p1, p2, p3, this);
    }

    public final boolean hasListeners() {
        return this.publisher.hasListeners();
    }

    public final void removeListener(Notifiable callback) {
        this.publisher.removeListener(callback);
        // With no listeners left, the repaint timer becomes non-repeating and fires at most once
        // more before it stops.
        if (!this.publisher.hasListeners()) {
            ColorFlasher flasher1 = this;
            if (flasher1.repaintTimer != null)
                flasher1.repaintTimer.setRepeats(false);
        }
    }
}

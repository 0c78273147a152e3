package unnamed;

import javax.swing.SwingUtilities;

import portal.publishers.Dependency;
import portal.publishers.Operand;
import wmt.common.framework.ContextId;

/**
 * Notifier module that hands protection changes to a replacement rule on the event thread. It is
 * bound while every dependency of the rule is.
 */
public final class ReplacementRuleNotifier implements Notifier {
    final ReplacementRule source;

    /**
     * The module's update publisher, driven by {@link ExecutionAction} as CircuitMigration's
     * notifier is by its ModelUpdater.
     */
    final portal.publishers.FlagPublisher publisher = new portal.publishers.FlagPublisher();

    public ReplacementRuleNotifier(ReplacementRule source) {
        this.source = source;
    }

    public final boolean isBound() {
        Dependency[] dependencies = source.getDependencies();
        for (int i = 0; i < dependencies.length; i++) {
            if (dependencies[i] instanceof Operand && !((Operand) dependencies[i]).isBound()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isStale() {
        return false;
    }

    public final void addListener(Notifiable listener) {
        Dependency[] dependencies = source.getDependencies();
        for (int i = 0; i < dependencies.length; i++) {
            dependencies[i].addListener(listener);
        }
    }

    public final void removeListener(Notifiable listener) {
        Dependency[] dependencies = source.getDependencies();
        for (int i = 0; i < dependencies.length; i++) {
            dependencies[i].removeListener(listener);
        }
    }

    public final void notifyOne(final ContextId removed) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                source.replaceAll(removed);
            }
        });
    }

    public final void notifyThree(ContextId ring, ContextId primary, ContextId secondary) {
        SwingUtilities.invokeLater(new ReplaceOnChangeTask(this, ring, primary, secondary));
    }

    public final void notifyFour(ContextId protection, ContextId first, ContextId second, ContextId changed) {
        SwingUtilities.invokeLater(new ReplaceOnEditTask(this, protection, first, second, changed));
    }
}

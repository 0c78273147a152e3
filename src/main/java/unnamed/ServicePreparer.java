/*
 * Prepares a ModelService inside a transaction: marks it stopped and attaches its ready check to
 * each pending model. The failed check is fired afterwards, outside the transaction.
 * ModelStateDisposer clears the stopped flag again.
 */
package unnamed;

import java.util.Collection;

final class ServicePreparer implements Runnable
{
    ServicePreparer(final ModelService owner) {
        this.owner = owner;
    }

    public final void run() {
        TransactionManager.begin();
        try {
            // A second prepare before the flag is cleared only logs a notice; the steps below
            // still run.
            if (this.owner.stopped) {
                System.out.println("ModelPublisherAdapter::onPrepareService" + Messages.prepareServiceNotice.translate(false, new String[0]));
            }
            this.owner.stopped = true;
            for (final portal.publishers.Operand operand : (Collection<portal.publishers.Operand>)this.owner.pendingModels) {
                operand.addListener(this.owner.readyCheck);
            }
        }
        finally {
            // Ending in finally closes the transaction even if adding a listener throws, in which
            // case failedCheck is not fired.
            TransactionManager.end();
        }
        this.owner.failedCheck.fire();
    }

    private ModelService owner;
}

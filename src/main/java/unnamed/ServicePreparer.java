package unnamed;

import java.util.Collection;

final class ServicePreparer implements Runnable
{
    ServicePreparer(final ModelService owner) {
        this.owner = owner;
    }

    /**
     * The flag is set and the models are attached inside one transaction. The failed check fires
     * only after the transaction ends.
     */
    public final void run() {
        TransactionManager.begin();
        try {
            // Entering while already stopped only logs a notice and then continues.
            if (((ModelService)this.owner).stopped) {
                System.out.println("ModelPublisherAdapter::onPrepareService" + Messages.prepareServiceNotice.translate(false, new String[0]));
            }
            ((ModelService)this.owner).stopped = true;
            for (final portal.publishers.Operand operand : (Collection<portal.publishers.Operand>)((ModelService)this.owner).pendingModels) {
                operand.addListener(((ModelService)this.owner).readyCheck);
            }
        }
        finally {
            TransactionManager.end();
        }
        ((ModelService)this.owner).failedCheck.fire();
    }

    private ModelService owner;
}

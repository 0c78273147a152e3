/*
 * A Notifiable that, only when the controller reports a valid model, calls access$800 with false
 * and then access$1000 with MODEL_WRITE and null, in that order.
 */
package unnamed;

final class ValidModelAction implements Notifiable
{
    private ServiceController controller;

    ValidModelAction(ServiceController controller) {
        this.controller = controller;
    }
    
    public final void call() {
        if (controller.isModelValid())
        {
            ServiceController.access$800(controller, false);
            ServiceController.access$1000(controller, wmt.common.framework.ChangeEventType.MODEL_WRITE, null);
        }
    }

}

package unnamed;

final class CommitTargetChangeListener
    implements wmt.common.framework.ModelChangeListener
{
    private ServiceController controller;
    
    CommitTargetChangeListener(ServiceController controller) {
        this.controller = controller;
    }
    
    public final void modelChanged(wmt.common.framework.ParameterEvent e) {
        // The event source must be a NamedModel or the cast throws.
        ServiceController.access$1400(controller, (wmt.common.framework.NamedModel) e.getSource());
    }
}

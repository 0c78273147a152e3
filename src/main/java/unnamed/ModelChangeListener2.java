package unnamed;

final class ModelChangeListener2
    implements wmt.common.framework.ModelChangeListener
{
    private ServiceController controller;
    
    ModelChangeListener2(ServiceController controller) {
        this.controller = controller;
    }
    
    public final void modelChanged(wmt.common.framework.ParameterEvent e) {
        // The event source must be a ModelChangeSource or the cast throws.
        controller.refresh((wmt.common.framework.ModelChangeSource) e.getSource());
    }
}

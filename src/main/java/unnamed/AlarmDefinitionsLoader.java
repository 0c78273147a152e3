package unnamed;

import java.util.Iterator;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.ModuleType;

/**
 * Fills an alarm definitions model with the alarms the object definitions list for one module
 * type of the terminal. It is the model's provider (the model resets its provider when it stops),
 * with nothing to request: the definitions are read when it is set.
 */
public final class AlarmDefinitionsLoader extends ServiceComponent {
    private final ResourceState terminal;
    private final ModuleType moduleType;
    private final ModelAggregate target;

    public AlarmDefinitionsLoader(String name, ResourceState terminal, ModuleType moduleType, ModelAggregate target) {
        super(name);
        Preconditions.requireNonNull(terminal, moduleType, target);
        this.terminal = terminal;
        this.moduleType = moduleType;
        this.target = target;
    }

    /** Replaces the model's definitions with those of the module type, then tells its listeners. */
    public final void load() {
        target.clear2();
        for (Iterator i = ObjectDefinitions.getInstance().getTemplates(terminal.getDescriptor(), moduleType).iterator(); i.hasNext();) {
            target.onEvent((AlarmDescriptor) i.next());
        }
        target.notifyModelChangeListeners();
    }

    protected void onStart() {
    }

    protected void onPause() {
    }

    protected void onShutdown() {
    }

    public final String toString() {
        return getName3() + "[" + moduleType + "]";
    }
}

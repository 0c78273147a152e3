package unnamed;

/**
 * Shows the availability of the selected module's context, unless a newer selection has been
 * scheduled meanwhile or nothing is selected.
 */
final class ModuleUpdateTask implements Runnable {
    private final PluginConfigView view;
    private final ContextState selection;

    ModuleUpdateTask(PluginConfigView view, ContextState selection) {
        this.view = view;
        this.selection = selection;
    }

    public final void run() {
        if (view.pendingUpdate == this && selection != null) {
            view.refreshAvailability(selection.getContextId());
        }
    }
}

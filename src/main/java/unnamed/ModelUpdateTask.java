/*
 * Runs when its operands change. It pairs the task's own state with the primary state inside a
 * transaction and builds a Scope over the new, old and primary states. It then picks an apply
 * operation by module type and shows its progress. Finally it queues a deferred update on the
 * Swing thread, and notifyHandlers later passes the resulting states to each Notifier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

public final class ModelUpdateTask implements portal.publishers.RunnableOperands {

  /**
   * The state this task was built for; run passes it on as the old state.
   */
  final wmt.common.framework.ContextId state;
  private final portal.publishers.Publisher primaryInput;
  private final portal.publishers.Publisher secondaryInput;
  private final portal.publishers.Publisher controlInput;
  private final ProtectionPairManager context;
  final Notifier[] handlers;
  private final Scope factory;

  public ModelUpdateTask(Scope factory, wmt.common.framework.ContextId state, portal.publishers.Publisher controlInput,
                         portal.publishers.Publisher primaryInput, portal.publishers.Publisher secondaryInput, ProtectionPairManager context,
                         Notifier[] handlers) {
    this.factory = factory;
    this.state = state;
    this.controlInput = controlInput;
    this.primaryInput = primaryInput;
    this.secondaryInput = secondaryInput;
    this.context = context;
    this.handlers = handlers;
  }

  /**
   * The operands are the primary, control and secondary publishers, the pairing manager and every
   * handler, in that order.
   */
  public final portal.publishers.Operand[] getOperands() {
    List list = new ArrayList();
    list.add(primaryInput);
    list.add(controlInput);
    list.add(secondaryInput);
    list.add(context);
    list.addAll(Arrays.asList(handlers));
    return (portal.publishers.Operand[]) list.toArray(new portal.publishers.Operand[0]);
  }

  public final void run() {
    wmt.common.framework.ContextId primaryState = (wmt.common.framework.ContextId) primaryInput.getValue();
    // The local state shadows the field, hence ModelUpdateTask.this.state for the old state.
    wmt.common.framework.ContextId state = resolveState(ModelUpdateTask.this.state, primaryState, (wmt.common.framework.ProtectionType) secondaryInput.getValue());
    Scope factory = this.factory.withContext(new FrameworkNode(state,
        new FrameworkNode(ModelUpdateTask.this.state), new FrameworkNode(primaryState)));
    portal.publishers.RunnableOperands activeRunnable = null;
    // RAC module types take the permission-table observer and DAC_GE3 takes the policer widget.
    // Any other type applies nothing and skips the progress dialog.
    if (((wmt.common.framework.ModuleType) controlInput.getValue()).isRac()) {
      activeRunnable = new ActionPermissionTable().selectFor(factory, (wmt.common.framework.ProtectionType) secondaryInput.getValue()).createObserver();
    } else {
      if (controlInput.getValue() == wmt.common.framework.ModuleType.DAC_GE3) {
        activeRunnable = new portal.config.ethernet.qos.PolicerWidget(factory);
      }
    }
    final DeferredUpdateTask task = new DeferredUpdateTask(this, primaryState, state);

    if (activeRunnable != null) {
      portal.publishers.ProgressDialogs.showProgress(activeRunnable, AttributeKeys.APPLY_PROGRESS.getText(false, new String[0]), MainFrame.getInstance());
    }
    // The dispatch is queued on the Swing event thread, after any events already waiting there.
    SwingUtilities.invokeLater(new DeferredDispatchTask(this, task));
  }

  private wmt.common.framework.ContextId resolveState(wmt.common.framework.ContextId oldState, wmt.common.framework.ContextId primaryState, wmt.common.framework.ProtectionType protection) {
    // end runs in finally, so the transaction closes even when addPairing throws.
    TransactionManager.begin();
    try {
      return context.addPairing(oldState, primaryState, protection);
    } finally {
      TransactionManager.end();
    }
  }

  // Passes a state change on to every handler; without a new state nothing is reported.
  static void notifyHandlers(ModelUpdateTask task, wmt.common.framework.ContextId oldState,
                             wmt.common.framework.ContextId primaryState, wmt.common.framework.ContextId newState) {
    // Handlers get the new state first, then the old, then the primary, which differs from this
    // method's parameter order.
    if (newState != null) {
      Notifier[] handlers = task.handlers;
      for (int i = 0; i < handlers.length; i++) {
        handlers[i].handleUpdate(newState, oldState, primaryState);
      }
    }
  }

}

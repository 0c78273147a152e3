/*
 * Resolves which context the owner's module combo should show. run first asks the rule for an
 * allowed context near the current one and falls back to the allowed root. It then selects the
 * result, refreshes the model and updates availability. getOperands names the publishers this
 * depends on, passed through SetUtils.nonNullArray.
 */
package unnamed;

import java.util.Map;

final class ContextSwitcher implements portal.publishers.RunnableOperands
{
    private portal.publishers.Operand target;
    private ContextState context;
    private PluginConfigView owner;
    
    ContextSwitcher(final PluginConfigView owner, final portal.publishers.Operand target, final ContextState context) {
        super();
        this.owner = owner;
        this.target = target;
        this.context = context;
    }
    
    public final portal.publishers.Operand[] getOperands() {
        return (portal.publishers.Operand[])SetUtils.nonNullArray(new portal.publishers.Operand[] { this.owner.pairManager, this.owner.channelSet, this.owner.publisher, this.target });
    }
    
    public final void run() {
        // A missing context state counts as no current context.
        final wmt.common.framework.ContextId current = (this.context == null) ? null : this.context.getContextId();
        wmt.common.framework.ContextId resolved = this.owner.rule.findAllowed(current, this.owner.pairManager, this.owner.channelSet, this.target);
        if (resolved == null) {
            resolved = this.owner.rule.findAllowedRoot(this.owner.pairManager, this.owner.channelSet, this.target);
        }
        if (resolved != null) {
            // The screen event carries the old context and is posted only when the selection moves
            // away from a context the rule no longer allows.
            if (!Preconditions.equalsNullSafe(resolved, current) && !this.owner.rule.isAllowed(current, this.owner.pairManager, this.owner.channelSet, this.target)) {
                this.owner.registry.post(new ShowScreenEvent(this, 1001, new ScreenIdentifier(this.owner.pluginName, this.context)));
            }
            this.owner.moduleCombo.setSelection(new ContextState(resolved, (Map)this.owner.publisher.getValue()));
        }
        // Runs even when nothing resolved, so refreshAvailability may receive null.
        this.owner.onModelChange(null, null);
        this.owner.refreshAvailability(resolved);
    }
}

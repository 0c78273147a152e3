/*
 * Forwards every component change to TributaryDiagnosticsModel.markChanged with the owner and the
 * index fixed at construction, so each listener reports changes for one indexed entry of that
 * model.
 */
package unnamed;

import wmt.common.framework.ComponentChangeListener;
import wmt.common.framework.ProtectionObserver;

final class IndexEventListener
          implements ComponentChangeListener
{
    private int index;
    private TributaryDiagnosticsModel owner;

    IndexEventListener(TributaryDiagnosticsModel owner,
                       int index)
    {
        this.owner = owner;
        this.index = index;
    }

    public final void onChange(ProtectionObserver context)
    {
        TributaryDiagnosticsModel.markChanged(owner, index);
    }
}

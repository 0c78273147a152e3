package unnamed;

import java.util.Map;
import java.util.TreeMap;

final class ModelUpdater
        implements Callback2 {

    private ProtectionPairManager model;

    ModelUpdater(ProtectionPairManager protectionpairmanager) {
        model = protectionpairmanager;
    }

    /**
     * Rebuilds the pairings from the current rows in ContextId order, skipping invalid contexts;
     * if there is no value, the pairings are cleared.
     */
    public final void update() {
        if (model.publisher.isBound()) {
            Map map = new TreeMap();
            for (int i = 0; i < model.publisher.getRowCount(); i++) {
                wmt.common.framework.ContextId contextId = (wmt.common.framework.ContextId) model.publisher.getValue(i, ProtectionPairManager.CONTEXT_COLUMN);

                if (contextId == wmt.common.framework.ContextId.INVALID)
                    continue;

                portal.publishers.Cell rowView = new portal.publishers.BundleEntry(model.publisher, i);

                if (contextId == wmt.common.framework.ContextId.PROT0)
                    wmt.common.framework.ModuleType.applyHotStandbyLabels((wmt.common.framework.ProtectionType) rowView.get(ProtectionPairManager.TYPE_COLUMN));

                ProtectionInfo protectionInfo = new ProtectionInfo(rowView);
                map.put(contextId, protectionInfo);
            }

            // Checked before the new value is set, so the initial pairings are applied only on the
            // first fill.
            boolean flag = model.pairings.hasValue();

            model.pairings.setValue(map);

            if (!flag)
                ProtectionPairManager.applyInitialPairings(model, map);

            return;
        }
        model.pairings.clear();
    }
}

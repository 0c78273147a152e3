/*
 * On each update, rebuilds the model's pairings from the publisher's rows when the publisher is
 * bound, and clears them otherwise. Each row's context becomes a ContextId, numbers 0 to 9 being
 * mapped by name and other numbers to INVALID, and each valid row becomes a ProtectionInfo in a
 * map sorted by context. The first time pairings receive a value, the initial pairings are also
 * applied.
 */
package unnamed;

import java.util.Map;
import java.util.TreeMap;

final class ModelUpdater
        implements Notifiable {

    private ProtectionPairManager model;

    ModelUpdater(ProtectionPairManager protectionPairManager) {
        model = protectionPairManager;
    }

    public final void update() {
        if (model.publisher.isBound()) {
            Map map = new TreeMap();
            for (int i = 0; i < model.publisher.getRowCount(); i++) {
                Object context = model.publisher.getValue(i, ProtectionPairManager.CONTEXT_COLUMN);
                // The device sends the protection context as its number (guess: n is "prot" + n).
                wmt.common.framework.ContextId contextId = context instanceof Number
                    ? (((Number) context).intValue() >= 0 && ((Number) context).intValue() < 10 ? wmt.common.framework.ContextId.forName("prot" + ((Number) context).intValue()) : wmt.common.framework.ContextId.INVALID)
                    : (wmt.common.framework.ContextId) context;

                // Rows whose context can't be mapped are skipped entirely.
                if (contextId == wmt.common.framework.ContextId.INVALID)
                    continue;

                portal.publishers.Cell rowView = new portal.publishers.BundleEntry(model.values, i);

                // Only the PROT0 row's protection type feeds the hot-standby labels.
                if (contextId == wmt.common.framework.ContextId.PROT0)
                    wmt.common.framework.ModuleType.applyHotStandbyLabels((wmt.common.framework.ProtectionType) rowView.get(ProtectionPairManager.TYPE_COLUMN));

                ProtectionInfo protectionInfo = new ProtectionInfo(rowView);
                map.put(contextId, protectionInfo);
            }

            // Read before setValue so that applyInitialPairings runs only when pairings had no
            // value, at first use or after a clear.
            boolean flag = model.pairings.hasValue();

            model.pairings.setValue(map);

            if (!flag)
                ProtectionPairManager.applyInitialPairings(model, map);

            return;
        }
        model.pairings.clear();
    }
}

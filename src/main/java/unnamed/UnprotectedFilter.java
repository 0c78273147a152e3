/*
 * Returns a new ProtectionInfoMap holding the entries of the model's current pairings whose
 * protection type is not unit protection, read from the model at each evaluation.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class UnprotectedFilter
        implements portal.publishers.ExpressionFunction {

    private ProtectionPairManager model;

    UnprotectedFilter(ProtectionPairManager protectionPairManager) {
        model = protectionPairManager;
    }

    public final Object evaluate(portal.publishers.Publisher[] inputs) {
        HashMap map = new HashMap();

        for (Iterator iterator = ((Map) model.pairings.getValue()).entrySet()
                .iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();

            if (!((ProtectionInfo) entry.getValue()).getProtectionType().isUnitProtection())
                map.put(entry.getKey(), entry.getValue());
        }

        return new ProtectionInfoMap(map);
    }
}

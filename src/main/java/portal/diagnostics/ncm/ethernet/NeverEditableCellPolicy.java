/*
 * An Attribute whose isEditable always returns false; the controller argument is not kept.
 */
package portal.diagnostics.ncm.ethernet;

import portal.publishers.Attribute;

final class NeverEditableCellPolicy
    implements Attribute
{

    NeverEditableCellPolicy(DiagnosticStatusController controller)
    {
    }

    public final boolean isEditable()
    {
        return false;
    }
}

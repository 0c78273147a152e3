/*
 * Chooses which description of a protection type to show, based on whether the current scope's
 * context is the primary side.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ProtectionType;

final class DescriptionSelector implements ExpressionFunction
{
    DescriptionSelector( Publisher infoSource, Scope scopeSource )
    {
        source = infoSource;
        scope = scopeSource;
    }

    /**
     * Reads a ProtectionInfo from the stored source. For a protected info it returns the primary
     * description when the primary id matches the scope context's id, and the secondary
     * description otherwise. An unprotected info gives an empty string.
     */
    public final Object evaluate( Publisher[] operands )
    {
        ProtectionInfo info;
        ProtectionType capacity =
                ((info = (ProtectionInfo) source.getValue())).getProtectionType();

        if ( info.isProtected() )
        {
            return info.getPrimaryId() == scope.getContext().getId() ?
                    capacity.getPrimaryDescription() :
                    capacity.getSecondaryDescription();
        }
        else
        {
            return "";
        }
    }

    private Publisher source;
    private Scope scope;
}

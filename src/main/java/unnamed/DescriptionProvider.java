/*
 * Produces protection description text for the ProtectionInfo held by the source publisher, judged
 * against the scope's context type. The checks run in order. Unprotected, ring protection, or
 * super protection in a primary context yield an empty string. A source protection equal to the
 * context type yields the primary description, and any other yields the secondary one.
 */
package unnamed;

final class DescriptionProvider implements portal.publishers.ExpressionFunction {
    private portal.publishers.Publisher source;
    private Scope context;

    DescriptionProvider(portal.publishers.Publisher source, Scope context) {
        this.source = source;
        this.context = context;
    }

    public final Object describe(portal.publishers.Publisher arguments[]) {
        DescriptionProvider outer = this;
        // The publisher's value must be a ProtectionInfo, or this cast throws ClassCastException.
        ProtectionInfo info = (ProtectionInfo) outer.source.getValue();
        wmt.common.framework.ProtectionType protection = info.getProtectionLevel();
        if (!info.isProtected2()){
            return "";
        }else if(protection.isRingProtection()){
            return "";
        }else if(protection.isSuperProtection() && outer.context.getContext().getType().isPrimary()){
        	return "";
        }else if(info.getSourceProtection() == outer.context.getContext().getType()){
            return protection.getPrimaryDescription();
        }else{
            return protection.getSecondaryDescription();
        }
    }
}

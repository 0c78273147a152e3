/*
 * Protection view over one Cell, reading and writing ProtectionPairManager properties: the type,
 * the two protecting contexts (gwProperty and mzProperty), their Decimal values and a description.
 * A null cell acts as a placeholder whose end and level getters answer INVALID or NON_PROTECTED.
 * setPairing and unprotect wrap their several writes in TransactionManager.begin and end, and
 * setPairing derives the stored type from the two ends. validateAgainst checks one end against
 * other contexts and, at the first failed rule, writes a message to a ParameterSet.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import portal.publishers.Cell;
import portal.publishers.ParameterSet;
import portal.publishers.WidgetUpdateListener;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

public final class ProtectionInfo implements ProtectionLevelInfo {
    /**
     * The backing cell; unprotect rejects a null one and setPairing asserts against it.
     */
    private final Cell context;
    private static Class componentClass;
    /**
     * True when assertions are off for this class, so the checks guarded by it in
     * getProtectionLevel and setPairing throw AssertionError only when assertions are enabled.
     */
    private static boolean assertionsDisabled = !(componentClass == null ?
            (componentClass = ((new ProtectionInfo[0]).getClass().getComponentType())) :
            componentClass).desiredAssertionStatus();

    public ProtectionInfo(Cell cell) {
        context = cell;
    }

    /**
     * Unlike the end getters, which give ContextId.INVALID, a null cell yields null here.
     */
    public final ContextId getContext() {
        if (context == null) {
            return null;
        }
        return (ContextId) context.get(ProtectionPairManager.protContextProperty);
    }

    /**
     * Always stores the type; for an unprotected type it also blanks the description and resets
     * both ends to INVALID, so no stale pairing is left behind.
     */
    final void setProtection(ProtectionType protectionType) {
        context.set(ProtectionPairManager.typeProperty, protectionType);
        if (!protectionType.isProtected()) {
            context.set(ProtectionPairManager.defaultProtectionType, "");
            context.set(ProtectionPairManager.gwProperty, ContextId.INVALID);
            context.set(ProtectionPairManager.mzProperty, ContextId.INVALID);
        }
    }

    /**
     * Rejects a null cell or an unprotected level with IllegalArgumentException, then hands the
     * unit/paired and ring/linear property pairs to WidgetUpdateListener.swapCell in one
     * transaction; the finally keeps begin and end balanced if a swap throws.
     */
    public final void unprotect() {
        if (context == null || !getProtectionLevel().isProtected()) {
            throw new IllegalArgumentException();
        }
        TransactionManager.begin();
        try {
            WidgetUpdateListener.swapCell(context, ProtectionPairManager.unitProtectionType, ProtectionPairManager.pairedProtectionType);
            WidgetUpdateListener.swapCell(context, ProtectionPairManager.ringProtectionType, ProtectionPairManager.linearProtectionType);
        } finally {
            TransactionManager.end();
        }
    }

    public final ContextId getSourceProtection() {
        if (context == null) {
            return ContextId.INVALID;
        }
        return (ContextId) context.get(ProtectionPairManager.gwProperty);
    }

    public final ContextId getDestinationProtection() {
        if (context == null) {
            return ContextId.INVALID;
        }
        return (ContextId) context.get(ProtectionPairManager.mzProperty);
    }

    /**
     * A null cell gives NON_PROTECTED; a cell with no stored type throws AssertionError when
     * assertions are on and otherwise also gives NON_PROTECTED.
     */
    public final ProtectionType getProtectionLevel() {
        if (context == null) {
            return ProtectionType.NON_PROTECTED;
        }
        ProtectionType protectionType;
        if ((protectionType =
                (ProtectionType) context.get(ProtectionPairManager.typeProperty)) != null) {
            return protectionType;
        }
        if (!assertionsDisabled) {
            throw new AssertionError();
        }
        return ProtectionType.NON_PROTECTED;
    }

    /**
     * True only when protected and either end equals the id by equals(). For a null cell the level
     * is NON_PROTECTED, so the && stops before the cell is read.
     */
    public final boolean isProtectedBy(ContextId contextId) {
        return getProtectionLevel().isProtected() &&
                (((ContextId) context.get(ProtectionPairManager.gwProperty)).equals(contextId) ||
                ((ContextId) context.get(ProtectionPairManager.mzProperty)).equals(contextId));
    }

    public final boolean isProtected2() {
        return getProtectionLevel().isProtected();
    }

    public final void clearProtection() {
        setProtection(ProtectionType.NON_PROTECTED);
    }

    /**
     * The source value lives under ringProtectionType and the destination value under
     * linearProtectionType, the same properties unprotect passes to swapCell.
     */
    public final Decimal getSourceValue() {
        return (Decimal) context.get(ProtectionPairManager.ringProtectionType);
    }

    public final Decimal getDestinationValue() {
        return (Decimal) context.get(ProtectionPairManager.linearProtectionType);
    }

    /**
     * Stored under defaultProtectionType, which setProtection blanks when the type is unprotected.
     */
    public final String getDescription() {
        return (String) context.get(ProtectionPairManager.defaultProtectionType);
    }

    public final void setDescription(String string) {
        context.set(ProtectionPairManager.defaultProtectionType, string);
    }

    public final void setSourceValue(BigDecimal bigDecimal) {
        setSourceValueObject(new Decimal(bigDecimal));
    }

    public final void setSourceValueObject(Decimal decimal) {
        context.set(ProtectionPairManager.ringProtectionType, decimal);
    }

    public final void setDestinationValueObject(Decimal decimal) {
        context.set(ProtectionPairManager.linearProtectionType, decimal);
    }

    public final void setDestinationValue(BigDecimal bigDecimal) {
        setDestinationValueObject(new Decimal(bigDecimal));
    }

    /**
     * With assertions on, requires a real cell and, for a protected type, that the context's ring
     * status matches the type's ring protection, since this method cannot switch between the two.
     */
    final void setPairing(ContextId source, ContextId destination, ProtectionType protectionType) {
        if (!assertionsDisabled && context == null) {
            throw new AssertionError("can't set context on fake protection info");
        }
        if (!assertionsDisabled &&
                (protectionType.isProtected() && getContext().isRing() !=
                        protectionType.isRingProtection() ? true : false)) {
            throw new AssertionError("cannot change to/from ring protection");
        }
        // The ends are written before setProtection, so if the derived type is unprotected
        // setProtection resets them to INVALID; all writes share one transaction.
        TransactionManager.begin();
        try {
            context.set(ProtectionPairManager.gwProperty, source);
            context.set(ProtectionPairManager.mzProperty, destination);
            // If either end answers isRingOrProt(), the type is turned into its super form,
            // otherwise its non-super form; e.g. a ring source with a plain destination goes
            // through toSuperProtection.
            boolean bool = (!source.isRingOrProt() && !destination.isRingOrProt()) ?
                    false : true;
            if (bool) {
                setProtection(protectionType.toSuperProtection());
            } else {
                setProtection(protectionType.toNonSuperProtection());
            }
        } finally {
            TransactionManager.end();
        }
    }

    /**
     * Checks the source end, labelled with AttributeKeys.GW, when checkSource is true, else the
     * destination, labelled Mz, and returns false at the first broken rule after setting the
     * title: end INVALID, end already in set, the isRingOrProt rules below, then both ends
     * identical. ContextIds are compared with ==, so only the same instance matches.
     */
    public final boolean validateAgainst(boolean checkSource, Set set, Map map, ParameterSet parameterSet) {
        ContextId contextId = getContext();
        ContextId protecting;
        String string;
        if (checkSource) {
            protecting = getSourceProtection();
            string = AttributeKeys.GW.text(false, new String[0]);
        } else {
            protecting = getDestinationProtection();
            string = AttributeKeys.Mz.text(false, new String[0]);
        }
        // The name shown in the INVALID message comes from unitProtectionType on the source side
        // and pairedProtectionType on the destination side.
        String protectionTypeName = checkSource ?
                (String) context.get(ProtectionPairManager.unitProtectionType) :
                (String) context.get(ProtectionPairManager.pairedProtectionType);
        if (protecting == ContextId.INVALID) {
            parameterSet.setTitle(
                    new StringBuffer().append(AttributeKeys.uo.text(false, new String[0])).append(" ").append(string).append(" context '").append(protectionTypeName).append(AttributeKeys.HC.text(false, new String[0])).append(" ").append(contextId).append(AttributeKeys.JR.text(false, new String[0])).toString());
            return false;
        }
        if (set.contains(protecting)) {
            parameterSet.setTitle(
                    new StringBuffer().append(AttributeKeys.Tn.text(false, new String[0])).append(" ").append(string).append(" context").append(protecting).append(AttributeKeys.vG.text(false, new String[0])).append(" ").append(contextId).append(AttributeKeys.JR.text(false, new String[0])).toString());
            return false;
        }
        // An isRingOrProt end must not be this context itself, and must map in map to a protected
        // ProtectionInfo that neither protects this context back nor has an isRingOrProt end of
        // its own.
        if (protecting.isRingOrProt()) {
            if (protecting == contextId) {
                parameterSet.setTitle(
                        new StringBuffer().append(AttributeKeys.Tn.text(false, new String[0])).append(" ").append(string).append(" context").append(protecting).append(AttributeKeys.vY.text(false, new String[0])).append(" ").append(contextId).append(AttributeKeys.JR.text(false, new String[0])).toString());
                return false;
            }
            // Example: if this context is C and its checked end R maps to a protected info whose
            // gw or mz is C, isProtectedBy(C) is true, so the HT message is set and false
            // returned.
            ProtectionInfo protectingInfo = (ProtectionInfo) map.get(protecting);
            if (protectingInfo != null && protectingInfo.getProtectionLevel().isProtected()) {
                if (protectingInfo.isProtectedBy(contextId)) {
                    parameterSet.setTitle(
                            new StringBuffer().append(AttributeKeys.Tn.text(false, new String[0])).append(" ").append(string).append(" context").append(protecting).append(AttributeKeys.HT.text(false, new String[0])).append(" ").append(contextId).append(AttributeKeys.JR.text(false, new String[0])).toString());
                    return false;
                }
                if (protectingInfo.getSourceProtection().isRingOrProt() || protectingInfo.getDestinationProtection().isRingOrProt()) {
                    parameterSet.setTitle(
                            new StringBuffer().append(AttributeKeys.Tn.text(false, new String[0])).append(" ").append(string).append(" context").append(protecting).append(AttributeKeys.HU.text(false, new String[0])).append(" ").append(contextId).append(AttributeKeys.JR.text(false, new String[0])).toString());
                    return false;
                }
            } else {
                // A missing or unprotected entry in map also fails, with the vT message.
                parameterSet.setTitle(
                        new StringBuffer().append(AttributeKeys.Tn.text(false, new String[0])).append(" ").append(string).append(" context").append(protecting).append(AttributeKeys.vT.text(false, new String[0])).append(" ").append(contextId).append(AttributeKeys.JR.text(false, new String[0])).toString());
                return false;
            }
        }
        // Runs for either side and compares the two ends by reference, so pairing one context
        // instance on both ends fails.
        if (getSourceProtection() == getDestinationProtection()) {
            parameterSet.setTitle(
                    new StringBuffer().append(AttributeKeys.Ui.text(false, new String[0])).append(" ").append(protecting).append(AttributeKeys.HB.text(false, new String[0])).append(" ").append(contextId).append(AttributeKeys.JR.text(false, new String[0])).toString());
            return false;
        }
        return true;
    }

    /** Same as {@link #getProtectionLevel}. */
    public final ProtectionType getProtectionType() {
        return getProtectionLevel();
    }

    /** Same as {@link #getProtectionLevel}. */
    public final ProtectionType getProtectionMode() {
        return getProtectionLevel();
    }

    /** Same as {@link #getProtectionLevel}. */
    public final ProtectionType getScheme() {
        return getProtectionLevel();
    }

    /** Same as {@link #isProtected2}. */
    public final boolean isProtected() {
        return isProtected2();
    }

    /** Same as {@link #getSourceProtection}. */
    public final ContextId getSource() {
        return getSourceProtection();
    }

    /** Same as {@link #getSourceProtection}. */
    public final ContextId getPrimaryId() {
        return getSourceProtection();
    }

    /** Same as {@link #getDestinationProtection}. */
    public final ContextId getDestination() {
        return getDestinationProtection();
    }

    /** Same as {@link #getDestinationProtection}. */
    public final ContextId getPeer() {
        return getDestinationProtection();
    }

    /** Same as {@link #getDescription}. */
    public final String getText() {
        return getDescription();
    }

    /** Same as {@link #setDescription}. */
    public final void setText(String text) {
        setDescription(text);
    }

    /**
     * Unprotected infos print only the level; unit protection prints "context = level"; other
     * protected levels list destination before source, e.g. "C = (D,S ) level".
     */
    public final String toString() {
        if (getProtectionLevel().isProtected()) {
            if (this.getProtectionLevel().isUnitProtection()) {
                return new StringBuffer().append(this.getContext()).append(" = ").append(this.getProtectionLevel()).toString();
            }
            return new StringBuffer().append(this.getContext()).append(" = (").append(this.getDestinationProtection()).append(",").append(this.getSourceProtection()).append(" ) ").append(this.getProtectionLevel()).toString();
        }
        return this.getProtectionLevel().toString();
    }

    /**
     * Fixed-size list of source then destination; for a null cell both entries are
     * ContextId.INVALID.
     */
    public final List getProtectionPair() {
        return Arrays.asList(new ContextId[]{this.getSourceProtection(), this.getDestinationProtection()});
    }
}

/*
 * Accepts a row only when the owner rule gives it capacity type None and resolveCategory gives it
 * modulation type none.
 */
package unnamed;

final class ApplicableFilter implements Applicability
{
    private MappedRule owner;
    
    ApplicableFilter(final MappedRule owner) {
        super();
        this.owner = owner;
    }
    
    public final boolean applies(final Object o) {
        final portal.publishers.Row item = (portal.publishers.Row)o;
        return syviza.definition.CapacityType.None.equals(MappedRule.access$700(this.owner, item)) && syviza.definition.ModulationType.none.equals(this.owner.resolveCategory(item));
    }
}

package unnamed;

final class ApplicableFilter implements Applicability
{
    private MappedRule owner;
    
    ApplicableFilter(final MappedRule owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Applies only to items whose mode is None and whose category is none.
     */
    public final boolean applies(final Object o) {
        final portal.publishers.Item item = (portal.publishers.Item)o;
        return syviza.definition.ModeType.None.equals(MappedRule.access$700(this.owner, item)) && syviza.definition.Category.none.equals(this.owner.resolveCategory(item));
    }
}

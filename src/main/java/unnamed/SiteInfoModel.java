package unnamed;

import wmt.common.framework.NamedStateHolder;

/**
 * The site information of the terminal, read in the given scope.
 */
public final class SiteInfoModel extends wmt.common.framework.ModelService {
    private final Scope scope;

    public SiteInfoModel(NamedStateHolder holder, Scope scope) {
        super(holder);
        Preconditions.requireNonNull(scope);
        this.scope = scope;
    }
}

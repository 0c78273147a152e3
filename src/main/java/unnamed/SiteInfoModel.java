package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.NamedStateHolder;

/**
 * The site information of the terminal, read in the given scope: the site, the description the
 * identity's holders show next to the terminal's name (the status bar's site name). An edit is held
 * by the scope until Commit All writes it.
 */
public final class SiteInfoModel extends ModelService {
    private final Publisher siteSource;

    public SiteInfoModel(NamedStateHolder holder, Scope scope) {
        super(holder, null);
        Preconditions.requireNonNull(scope);
        this.siteSource = scope.getCachedPublisher(syviza.definition.ProtocolAttributes.DESCRIPTION);
        addModels(siteSource);
    }

    /** The site, or empty while it is not read yet. */
    public String getSite() {
        return siteSource.hasValue() ? (String) siteSource.getValue() : "";
    }

    public void setSite(String site) {
        siteSource.setValue(site);
    }
}

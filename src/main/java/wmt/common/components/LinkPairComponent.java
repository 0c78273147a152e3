package wmt.common.components;

import wmt.common.framework.ComponentKey;
import wmt.common.framework.ModelComponent;

/**
 * The pair of links of both link ends, each with its link element.
 */
public final class LinkPairComponent implements ModelComponent {
    private final LinkPublisher nearLink;
    private final LinkPublisher farLink;
    private final LinkElementPublisher nearElement;
    private final LinkElementPublisher farElement;
    private final ComponentKey key;

    public LinkPairComponent(LinkPublisher nearLink, LinkPublisher farLink, LinkElementPublisher nearElement,
            LinkElementPublisher farElement, ComponentKey key) {
        this.nearLink = nearLink;
        this.farLink = farLink;
        this.nearElement = nearElement;
        this.farElement = farElement;
        this.key = key;
    }
}

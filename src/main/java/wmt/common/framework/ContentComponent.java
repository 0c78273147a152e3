package wmt.common.framework;

/**
 * The content component of a factory target: the target's ContentProvider under its key.
 */
public final class ContentComponent implements ModelComponent {
    private final ComponentKey key;
    private final ContentProvider provider;

    public ContentComponent(ComponentKey key, ContentProvider provider) {
        this.key = key;
        this.provider = provider;
    }
}

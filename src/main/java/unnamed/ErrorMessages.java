package unnamed;

/**
 * The texts of the error messages, by message key (for example "math.01"). Like the other
 * language texts, they are not part of this source (see {@link LocalizedString}).
 */
final class ErrorMessages {

    private ErrorMessages() {
    }

    /** @return the text of the message with the given key. */
    static String getMessage(final String key) {
        final Object text = AttributeKeys.cache.get(key);
        return (text instanceof LocalizedString ? (LocalizedString) text : new LocalizedString(key)).text();
    }
}

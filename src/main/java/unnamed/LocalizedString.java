package unnamed;

import java.io.UnsupportedEncodingException;

import portal.publishers.Publisher;

public final class LocalizedString
{
    private String key;
    private String translation;
    private String englishText;
    
    /**
     * Registers itself in the shared cache under its key when constructed; a later instance with
     * the same key replaces it.
     */
    public LocalizedString(final String name) {
        this.translation = "";
        this.englishText = "";
        this.key = name;
        AttributeKeys.cache.put(this.key, this);
    }
    
    public final String text(final String... params) {
        return this.text(false, params);
    }
    
    /**
     * Uses English when forced or when the language is "en". A missing translation falls back to
     * English, in braces when markUntranslated is set. If the text is still empty, "[key]" is
     * returned so the gap shows in the UI.
     */
    public final String text(final boolean forceEnglish, final String... params) {
        String resolvedText;
        if (forceEnglish || AttributeKeys.language.equals("en")) {
            resolvedText = this.englishText;
        }
        else {
            resolvedText = this.translation;
            if (this.translation.length() == 0) {
                System.err.println("Unable to find resource for key: " + this.key + " with locale: " + AttributeKeys.language + " defaulting to english");
                if (AttributeKeys.markUntranslated) {
                    resolvedText = "{" + this.englishText + "}";
                }
                else {
                    resolvedText = this.englishText;
                }
            }
        }
        if (resolvedText.length() == 0) {
            System.err.println("Error, Cannot find resource for key=" + this.key);
            return "[" + this.key + "]";
        }
        return AttributeKeys.format(resolvedText, params);
    }
    
    /** Callers know {@link #text(boolean, String...)} under these names too. */
    public final String format(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String getText(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String resolve(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String get(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String translate(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String toText(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String a(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String apply(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String build(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String getBoolean(final boolean forceEnglish, final String... params) {
        return this.text(forceEnglish, params);
    }
    
    public final String labelText(final String... params) {
        final StringBuffer label = new StringBuffer();
        return label.append(this.text(false, params)).append(":").toString();
    }
    
    /**
     * Null arguments stay null; everything else is passed through toString.
     */
    public final String textOf(final Object... params) {
        final String[] strArgs = new String[params.length];
        for (int i = 0; i < params.length; ++i) {
            strArgs[i] = ((params[i] == null) ? null : params[i].toString());
        }
        return this.text(false, strArgs);
    }
    
    public final String getKey() {
        return this.key;
    }
    
    /**
     * Reads the ISO-8859-1 bytes again as UTF-8, for text loaded as Latin-1 that holds UTF-8. On
     * failure the old text is kept.
     */
    public final void setEnglish(final String value) {
        try {
            this.englishText = new String(value.getBytes("ISO-8859-1"), "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            System.err.println("Unsupported encoding for LanguageConstant " + this.key + "=" + value);
            ex.printStackTrace();
        }
    }
    
    public final void setTranslation(final String value) {
        try {
            this.translation = new String(value.getBytes("ISO-8859-1"), "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            System.err.println("Unsupported encoding for LanguageConstant " + this.key + "=" + value);
            ex.printStackTrace();
        }
    }
    
    public final String toString() {
        return this.text(false, new String[0]);
    }
    
    public final Publisher toNode(final Publisher... nodes) {
        return AttributeKeys.createNode(this.key, nodes);
    }
    
    public final Publisher toPublisher(final Publisher... nodes) {
        return this.toNode(nodes);
    }
    
    public final Publisher create(final Publisher... nodes) {
        return this.toNode(nodes);
    }
}

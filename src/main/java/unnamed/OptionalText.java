package unnamed;

import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * A text value together with a flag telling whether the text is "present".
 */
public final class OptionalText
{
    /**
     * Publisher of a present, empty text.
     */
    public static final Publisher EMPTY = new Constant(new OptionalText(true, ""));

    /**
     * Indicates whether the text is "present".
     */
    private boolean present;
    /**
     * Current text value.
     */
    private String text;

    /**
     * Constructor.
     */
    public OptionalText(boolean present, String text)
    {
        this.present = present;
        this.text = text;
    }

    /**
     * Indicates whether the text is "present".
     *
     * @return whether the text is present
     */
    public final boolean isPresent()
    {
        return present;
    }

    /**
     * Returns the current text value.
     *
     * @return the current text value
     */
    public final String getText()
    {
        return text;
    }

    /**
     * Creates a view of the given publisher, derived with the given text.
     *
     * @param beaconPublisher source publisher
     * @param text            text used by the derivation
     * @return derived publisher
     */
    public static Publisher filterByText(Publisher beaconPublisher, String text)
    {
        // The source publisher is passed both to the function and as the dependency of the derived
        // publisher, so the value is recomputed whenever it changes.
        return new OperationExpression(
            new ConditionalStatusFunction(beaconPublisher, text),
            beaconPublisher);
    }

    /**
     * Returns a publisher derived from the given text and enabled-state publishers.
     *
     * @param textSource    source of the text
     * @param enabledSource source of the enabled state
     * @return derived publisher
     */
    public static Publisher combineWith(Publisher textSource, Publisher enabledSource)
    {
        // Both sources are dependencies, so a change in either the text or the enabled state
        // recomputes the value.
        return new OperationExpression(
            new ConditionalSourceFunction(textSource, enabledSource),
            textSource, enabledSource);
    }

    /**
     * Returns a view of the given publisher for validating and extracting the text.
     *
     * @param source source
     * @return derived publisher
     */
    public static Publisher validated(Publisher source)
    {
        return new OperationExpression(new BoolStatusFunction(source), source);
    }

    /**
     * Returns a normalized view of the given publisher.
     *
     * @param source source
     * @return derived publisher
     */
    public static Publisher normalized(Publisher source)
    {
        return new OperationExpression(new StatusValueFunction(source), source);
    }

    /**
     * Returns a sanitized view of the given publisher.
     *
     * @param source source
     * @return derived publisher
     */
    public static Publisher sanitized(Publisher source)
    {
        return new OperationExpression(new SourceEvaluator(source), source);
    }

    /**
     * Indicates whether the text string is neither null nor blank.
     *
     * @return whether the text is not blank
     */
    public final boolean isNotBlank()
    {
        // Whitespace-only text counts as blank; for example " " gives false and " a" gives true.
        return text != null && text.trim().length() > 0;
    }
}

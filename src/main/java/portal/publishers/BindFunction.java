package portal.publishers;

import unnamed.Applicability;

/**
  * Wraps the value of the specified applicability source into a binding for the specified attribute.
  */
final class BindFunction implements ExpressionFunction
{

    /**
     * Creates a new bind function to use the specified applicability.
     *
     * @param location                  The location of the cell being bound.
     * @param applicability             The applicability to use.
     */
    BindFunction (Attribute location, Publisher applicability)
    {
        this.attribute = location;
        this.source = applicability;
    } //constructor

    /**
     * The location of the cell being bound.
     */
    private Attribute attribute;

    /**
     * The source to use.
     */
    private Publisher source;

    /**
     * Returns a binding for the attribute and the source's applicability.
     *
     * @param publishers        The operands (ignored).
     * @return The binding.
     */
    public final Object evaluate (Publisher[] publishers)
    {
        // The source must be bound to an Applicability, or the cast fails.
        return new ColumnApplicability (this.attribute, (Applicability) source.getValue ());
    } //evaluate()

} //class BindFunction

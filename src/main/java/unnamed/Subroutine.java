package unnamed;

/**
 * A subroutine of written bytecode; labels inside it resolve to its entry label.
 */
final class Subroutine
{
    final BytecodeLabel entryLabel;

    Subroutine(BytecodeLabel entryLabel)
    {
        this.entryLabel = entryLabel;
    }
}

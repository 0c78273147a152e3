/*
 * Abstract base holding a fixed name and level, for which subclasses supply a text per alarm
 * severity.
 */
package wmt.common.framework;

abstract class NamedDescriptor
{

    public NamedDescriptor(String name, int level)
    {
        this.name = name;
        this.level = level;
    }

    public final String getName()
    {
        return name;
    }

    public final int getLevel()
    {
        return level;
    }

    public abstract String describe(AlarmSeverity severity);

    private final String name;
    private final int level;
}

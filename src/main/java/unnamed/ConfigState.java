/*
 * Mutable state record for one configuration item: a fixed label and locked flag plus a changeable
 * level, active flag and priority. The level and active setters report whether the value actually
 * changed, so callers can skip work on a no-op update.
 */
package unnamed;

/**
 * Holds state of a configuration item.
 */
public final class ConfigState implements Cloneable
{
    private int level = 0;
    private boolean active = false;
    private final String label;
    private final boolean locked;
    private int priority = 0;

    public ConfigState(String label, boolean locked)
    {
        this(0, false, label, locked, 0);
    }

    private ConfigState(int level, boolean active, String label, boolean locked, int priority)
    {
        this.level = level;
        this.active = active;
        this.label = label;
        this.locked = locked;
        this.priority = priority;
    }
    
    public final int getLevel()
    {
        return level;
    }

    public final boolean setLevel(int level)
    {
        if (this.level != level)
        {
            this.level = level;
            return true;
        }
        return false;
    }

    public final boolean isActive()
    {
        return active;
    }

    public final boolean setActive(boolean active)
    {
        if (this.active != active)
        {
            this.active = active;
            return true;
        }
        return false;
    }

    public final int getPriority()
    {
        return priority;
    }

    public final void setPriority(int priority)
    {
        // Values above 0xFF (255) throw; for example 256 is rejected and 255 is stored.
        if (priority > 0xFF)
            throw new IllegalArgumentException();
        this.priority = priority;
    }

     /**
      * Equality compares level, active, locked and label but not priority, so two states differing
      * only in priority are equal; a null label makes this throw.
      */
     public final boolean equals(Object o)
     {
         if (this == o) return true;
          if (o == null || getClass() != o.getClass()) return false;

          final ConfigState that = (ConfigState)o;

          if (active != that.active) return false;
          if (locked != that.locked) return false;
          if (level != that.level) return false;
          if (!label.equals(that.label)) return false;

        return true;
      }

     public final int hashCode()
      {
          int result;
          // Uses the same four fields as equals with multiplier 29, so equal states get equal
          // hashes.
          result = level * 29 + (active ? 1 : 0);
          result = 29 * result + label.hashCode();
          result = 29 * result + (locked ? 1 : 0);
          return result;
      }
}

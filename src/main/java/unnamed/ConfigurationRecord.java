/*
 * Holds one configuration entry of six fields, defaulting to id 0, an empty name, disabled, type
 * and priority NONE, and timestamp 0. Name, type and priority go through checking setters, while
 * id, enabled and timestamp accept any value. equals and hashCode cover the same six fields, and
 * clone copies them into a new record.
 */
package unnamed;

public final class ConfigurationRecord implements Cloneable {
    private int id;
    private String name;
    private boolean enabled;
    private wmt.common.framework.ServiceCondition type;
    private long timestamp;
    private wmt.common.framework.LineCode priority;

    public ConfigurationRecord() {
        this.id = 0;
        this.name = "";
        this.enabled = false;
        this.type = wmt.common.framework.ServiceCondition.NONE;
        this.timestamp = 0L;
        this.priority = wmt.common.framework.LineCode.NONE;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(final String name) {
        // Exactly 128 characters is still accepted; a null name throws NullPointerException from
        // length().
        if (name.length() > 128) {
            throw new ArgumentException();
        }
        this.name = name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final wmt.common.framework.ServiceCondition getType() {
        return this.type;
    }

    public final void setType(final wmt.common.framework.ServiceCondition type) {
        // Rejecting null keeps equals and hashCode, which call methods on type and priority, from
        // meeting a null field.
        if (type == null) {
            throw new NullPointerException();
        }
        this.type = type;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public final wmt.common.framework.LineCode getPriority() {
        return this.priority;
    }

    public final void setPriority(final wmt.common.framework.LineCode priority) {
        if (priority == null) {
            throw new NullPointerException();
        }
        this.priority = priority;
    }

    /**
     * Compares all six fields. hashCode uses the same fields, so equal records hash alike.
     */
    public final boolean equals(final Object o) {
        if (o instanceof ConfigurationRecord) {
            if (this == o) {
                return true;
            }
            final ConfigurationRecord configurationRecord = (ConfigurationRecord)o;
            // The class is final, so instanceof here is as strict as comparing classes.
            return configurationRecord.enabled == this.enabled && configurationRecord.priority.equals(this.priority) && configurationRecord.id == this.id && configurationRecord.type.equals(this.type) && configurationRecord.timestamp == this.timestamp && configurationRecord.name.equals(this.name);
        }
        return false;
    }

    public final int hashCode() {
        int result = this.id;
        // Each field is folded in with multiplier 31. Example: id 1, an empty name (hash 0) and
        // disabled give 31 after the name step and 961 after the enabled step, before type is
        // added.
        result = 31 * result + this.name.hashCode();
        result = 31 * result + (this.enabled ? 1 : 0);
        result = 31 * result + this.type.hashCode();
        // XOR of the high and low halves of the timestamp, as Long.hashCode does.
        result = 31 * result + (int)(this.timestamp ^ (this.timestamp >>> 32));
        result = 31 * result + this.priority.hashCode();
        return result;
    }

    public final Object clone() {
        // Built from a fresh record rather than super.clone; the checking setters re-check values
        // that already passed them, so the copy does not throw.
        final ConfigurationRecord configurationRecord = new ConfigurationRecord();
        configurationRecord.id = this.id;
        configurationRecord.setName(this.name);
        configurationRecord.enabled = this.enabled;
        configurationRecord.setType(this.type);
        configurationRecord.timestamp = this.timestamp;
        configurationRecord.setPriority(this.priority);
        return configurationRecord;
    }
}

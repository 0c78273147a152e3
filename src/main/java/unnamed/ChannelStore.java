/*
 * Declares a store of attributes addressed by int ids, combining NamedModel and
 * ServiceAvailability. It offers typed get and set pairs for strings, booleans, ints, enums,
 * records, lists, slot keys, options and tokens. Implementations decide how ids map to values.
 */
package unnamed;

public interface ChannelStore extends wmt.common.framework.NamedModel, wmt.common.framework.ServiceAvailability {

    public abstract void setString(int attrId, String string);

    public abstract String getString(int attrId);

    public abstract void setBoolean(int attrId, boolean value);

    public abstract boolean isFlag(int attrId);

    public abstract boolean hasValue(int attrId, int value);

    public abstract void setInt(int attrId, int value);

    public abstract int getInt(int attrId);

    public abstract ModeEnum getEnumValue(int attrId);

    public abstract void setEnumValue(int attrId, ModeEnum value);

    public abstract ModeEntry getRecord(int attrId);

    public abstract void setRecord(int attrId, ModeEntry entry);

    public abstract ModeEntry getRecordList(int attrId);

    /**
     * Unlike setRecord, this method is named to add an entry for the id rather than replace one.
     */
    public abstract void addRecord(int attrId, ModeEntry entry);

    public abstract SerialInterfaceType getList(int attrId);

    public abstract void setList(int attrId, SerialInterfaceType list);

    /**
     * size, getAll and getAllTokens are the only members that take no attribute id.
     */
    public abstract int size();

    public abstract CircuitSlotKey[] getAll();

    public abstract void setItem(int attrId, CircuitSlotKey key);

    public abstract CircuitSlotKey getEntry(int attrId);

    public abstract String getLabel(int attrId);

    public abstract int[] getIndices(int attrId);

    public abstract OptionKind getValueObject(int attrId);

    public abstract void setValue(int attrId, OptionKind value);

    public abstract SourceType[] getAllTokens();

    public abstract void setToken(int attrId, SourceType token);

    public abstract SourceType getItem(int attrId);

    public abstract OptionKind[] getGroups(int attrId);

}

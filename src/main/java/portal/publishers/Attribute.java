package portal.publishers;

import unnamed.Notifiable;

/**
 * A column of a table: rows hold one value under each attribute. Its one flag tells whether the
 * column's values are written back (tracked for edits); implementors give it under one of the names
 * below, and a call under any name reaches it.
 */
public interface Attribute
{
    /** The names callers and implementors use for the flag. */
    Notifiable.Implementation FLAG = new Notifiable.Implementation(boolean.class, new Class[0], new String[] {
        "isWritable", "isSettable", "isTracked", "isVisible", "isEditable", "isSupported", "isSet",
        "isActive"}, null, true);

    default boolean isWritable() { return ((Boolean) FLAG.invoke(this)).booleanValue(); }

    default boolean isSettable() { return ((Boolean) FLAG.invoke(this)).booleanValue(); }

    default boolean isTracked() { return ((Boolean) FLAG.invoke(this)).booleanValue(); }

    default boolean isVisible() { return ((Boolean) FLAG.invoke(this)).booleanValue(); }
}

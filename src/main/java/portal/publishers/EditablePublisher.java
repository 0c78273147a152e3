package portal.publishers;

/**
 * A publisher whose value is edited first and written when the edit is committed.
 */
public interface EditablePublisher extends Publisher {

    /** @return The value being edited. */
    Object getEditValue();

    /** Sets the value being edited. */
    void setEditValue(Object value);

    /** Writes the value being edited. */
    void commitEdit();
}

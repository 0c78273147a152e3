package unnamed;

/**
 * A model of slots, each of which has a selectable source and its own options.
 */
public interface SlotContainer extends wmt.common.framework.NamedModel,
        wmt.common.framework.ServiceAvailability {
    SourceType[] getSources();

    void setSource(int i, SourceType sourceType);

    SourceType getSource(int i);

    OptionKind[] getOptions(int i);
}

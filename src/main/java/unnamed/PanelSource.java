/*
 * Interface for a target that creates tag writers, accepts segments and can be reset.
 */
package unnamed;

public interface PanelSource
{
    TagWriter createWriter(String tagName, boolean state);

    void add(Segment segment);
    void reset();
}

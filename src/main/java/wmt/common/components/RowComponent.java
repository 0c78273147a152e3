/*
 * Contract for row objects that report an enabled flag, as TimingSettings does.
 */
package wmt.common.components;

public interface RowComponent
{
    public boolean isEnabled();
}

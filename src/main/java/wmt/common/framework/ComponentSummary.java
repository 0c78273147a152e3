package wmt.common.framework;

import javax.swing.Icon;

/**
 * A description of a component and its state.
 */
public interface ComponentSummary extends Comparable, LabeledIcon, Describable {
    /**
     * The display name of the component.
     */
    public String getName();
    
    public Icon getIcon();
    
    public String getDescription();
}

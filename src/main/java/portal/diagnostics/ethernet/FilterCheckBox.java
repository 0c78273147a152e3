/*
 * Check box that carries a Slot; getType and getValue both return that same slot.
 */
package portal.diagnostics.ethernet;

import javax.swing.JCheckBox;

import unnamed.Slot;

final class FilterCheckBox extends JCheckBox
{
	private Slot type;
    
	public FilterCheckBox(String name, Slot value)
	{
		super(name);
        
		this.type = value;
	}
    
	public Slot getType()
	{
		return this.type;
	}
    
	public Slot getValue()
	{
		return this.type;
	}
}

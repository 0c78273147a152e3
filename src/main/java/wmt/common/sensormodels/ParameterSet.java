/*
 * Supplies an array of parameter definitions and a length value.
 */
package wmt.common.sensormodels;

public interface ParameterSet
{
    public abstract ParameterDefinition[] getParameters();
    public abstract int getLength();
}

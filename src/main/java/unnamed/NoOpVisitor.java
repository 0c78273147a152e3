/*
 * Implements four writer and emitter interfaces with no effect. Every void method discards its
 * arguments, and every method that would open a nested writer, item, group or tag returns this
 * same instance. A full report, panel or bytecode walk can therefore run against it, and each
 * chained call lands on a sink that records nothing.
 */
package unnamed;

public final class NoOpVisitor implements ReportSink, PanelSource, TagWriter, CodeEmitter
{
    public final void addRow(int columns, int align, String header, String key, String tooltip, String[] values)
    {
    }

    public final void setValue(String key, String value)
    {
    }

    public final void setTypedValue(String key, String value, String type)
    {
    }

    /**
     * Returns this whatever the name or create flag, so a lookup never yields null and writes into
     * the returned node are also discarded.
     */
    public final TagWriter getNode(String name, boolean create)
    {
        return this;
    }

    public final void addListener(Segment listener)
    {
    }

    public final void addField(String key, String value, String header, int columns)
    {
    }

    /**
     * Item and group creation ignore sizes, names and initial values and hand back this instance,
     * which serves as both the PanelSource and the CodeEmitter.
     */
    public final PanelSource createItem(int width, String name, String description, String idProperty, Object initialValue)
    {
        return this;
    }

    public final CodeEmitter createGroup(int rows, String name, String description, String idProperty, String[] toolbarItems)
    {
        return this;
    }

    public final void clear()
    {
    }

    public final TagWriter openDefaultTag()
    {
        return this;
    }

    public final TagWriter openParameterTag(int parameter, String desc, boolean visible)
    {
        return this;
    }

    /**
     * The emit methods read none of their operands, so null arrays or labels pass through. No
     * label has to be placed before a jump refers to it.
     */
    public final void emitState(int type, int nLocal, Object local[], int nStack, Object stack[])
    {
    }

    public final void emitOp(int opcode)
    {
    }

    public final void emitIntOp(int opcode, int operand)
    {
    }

    public final void emitLocalOp(int opcode, int var)
    {
    }

    public final void emitTypeOp(int opcode, String type)
    {
    }

    public final void emitFieldOp(int opcode, String owner, String name, String desc)
    {
    }

    public final void emitMethodOp(int opcode, String owner, String name, String desc)
    {
    }

    public final void emitJump(int opcode, BytecodeLabel cst)
    {
    }

    public final void placeLabel(BytecodeLabel label)
    {
    }

    public final void emitConstant(Object o)
    {
    }

    public final void emitIncrement(int var, int increment)
    {
    }

    public final void emitTableSwitch(int min, int max, BytecodeLabel dflt, BytecodeLabel labels[])
    {
    }

    public final void emitLookupSwitch(BytecodeLabel dflt, int keys[], BytecodeLabel labels[])
    {
    }

    public final void emitMultiArray(String desc, int dims)
    {
    }

    public final void emitTryCatch(BytecodeLabel start, BytecodeLabel end, BytecodeLabel handler, String desc)
    {
    }

    public final void emitLocalVariable(String desc, String sig, String type, BytecodeLabel start, BytecodeLabel end, int slot)
    {
    }

    public final void emitLineNumber(int opcode, BytecodeLabel label)
    {
    }

    public final void emitLimits(int stackSize, int localCount)
    {
    }

    public final void put(String key, Object value)
    {
    }

    public final void addValue(String key, String value, String type)
    {
    }

    public final TagWriter beginGroup(String name, String type)
    {
        return this;
    }

    public final TagWriter beginNode(String name)
    {
        return this;
    }

    public final TagWriter createWriter(String tagName, boolean state)
    {
        return this;
    }

    public final void add(Segment segment)
    {
    }

    public final void reset()
    {
    }

    public final TagWriter openTag(String descriptor, boolean visible)
    {
        return this;
    }

    public final void emitSegment(Segment segment)
    {
    }

    /**
     * end and reset have no state to close or clear, so they may be called any number of times and
     * in any order.
     */
    public final void end()
    {
    }
}

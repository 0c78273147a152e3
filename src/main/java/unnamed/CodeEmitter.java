/*
 * Declares a sink for one method's bytecode. It covers tag writers for the method and its
 * parameters, stack-map states and instructions grouped by operand shape. It also covers labels
 * and jumps, switch tables, exception ranges, local-variable and line-number entries, the stack
 * and local limits, and an end call.
 */
package unnamed;

public interface CodeEmitter {

    public abstract TagWriter openDefaultTag();

    public abstract TagWriter openTag(String descriptor, boolean visible);

    public abstract TagWriter openParameterTag(int parameter, String descriptor, boolean visible);

    public abstract void emitSegment(Segment segment);

    public abstract void emitState(int kind, int localCount, Object locals[], int stackCount, Object stack[]);

    public abstract void emitOp(int opcode);

    public abstract void emitIntOp(int opcode, int operand);

    public abstract void emitLocalOp(int opcode, int index);

    public abstract void emitTypeOp(int opcode, String type);

    public abstract void emitFieldOp(int opcode, String owner, String name, String descriptor);

    public abstract void emitMethodOp(int opcode, String owner, String name, String descriptor);

    public abstract void emitJump(int opcode, BytecodeLabel target);

    public abstract void placeLabel(BytecodeLabel label);

    public abstract void emitConstant(Object value);

    public abstract void emitIncrement(int index, int amount);

    /**
     * Under the JVM tableswitch rule, labels holds one target per key from low to high, so it has
     * high - low + 1 entries; low 3 and high 5 need three labels.
     */
    public abstract void emitTableSwitch(int low, int high, BytecodeLabel defaultLabel, BytecodeLabel labels[]);

    /**
     * keys and labels pair up by index.
     */
    public abstract void emitLookupSwitch(BytecodeLabel defaultLabel, int keys[], BytecodeLabel labels[]);

    public abstract void emitMultiArray(String descriptor, int dimensions);

    public abstract void emitTryCatch(BytecodeLabel start, BytecodeLabel end, BytecodeLabel handler, String type);

    public abstract void emitLocalVariable(String name, String descriptor, String signature, BytecodeLabel start, BytecodeLabel end, int index);

    public abstract void emitLineNumber(int line, BytecodeLabel start);

    public abstract void emitLimits(int stackSize, int localCount);

    public abstract void end();
}

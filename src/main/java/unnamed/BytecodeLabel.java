/*
 * Tracks a jump target inside emitted bytecode. A jump written before the target's position is
 * known leaves placeholder bytes and records where to patch them, and resolveForwardReferences
 * fills them in once the position is fixed. Bit 2 of flags marks the resolved state that writeJump
 * checks. refData holds pending references as pairs, and addUsage also uses it as a bit set that
 * it spreads along the forwardRefs list.
 */
package unnamed;

public final class BytecodeLabel
{
    int flags;
    int lineNumber;
    int position;
    private int refCount;
    private int refData[];
    int inputSize;
    int outputSize;
    Subroutine subroutine;
    BytecodeLabel canonicalLabel;
    ListNode forwardRefs;
    BytecodeLabel nextBasicBlock;

    final void writeJump(ByteArrayWriter writer, int sourcePosition, boolean wide)
    {
        if((flags & 2) == 0)
        {
            if(wide)
            {
                // A wide jump stores its source as -1 - sourcePosition, so the entry is negative
                // and takes the 4-byte path on resolution; a source of 10 is stored as -11.
                addForwardReference(-1 - sourcePosition, writer.position);
                writer.writeInt(-1);
            } else
            {
                addForwardReference(sourcePosition, writer.position);
                writer.writeShort(-1);
            }
        } else
        if(wide)
            writer.writeInt(position - sourcePosition);
        else
            writer.writeShort(position - sourcePosition);
    }

    /**
     * Appends a (source offset, patch position) pair, starting with room for three pairs and
     * growing by three pairs whenever the array is full.
     */
    private void addForwardReference(int sourceOffset, int patchPosition)
    {
        if(refData == null)
            refData = new int[6];
        if(refCount >= refData.length)
        {
            int grown[] = new int[refData.length + 6];
            System.arraycopy(refData, 0, grown, 0, refData.length);
            refData = grown;
        }
        refData[refCount++] = sourceOffset;
        refData[refCount++] = patchPosition;
    }

    /*
        Resolve any forward references to this label
    */
    final boolean resolveForwardReferences(final int byteOffset, final byte[] scr)
    {
        boolean hasChanged = false;

        // Set resolved
        this.flags |= 0x2;
        this.position = byteOffset;

        // Resolve all pending references.
        int i = 0;
        while(i < refCount)
        {
            final int refOffset = refData[i++];
            int dst = refData[i++];
            if(refOffset >= 0)
            {

                final int offset;
                // A short jump from source 10 to a label at 40000 gives 39990, beyond the signed
                // 16-bit range, so the opcode byte just before the placeholder is rewritten and
                // true is returned; only the low 16 bits of the offset are still written.
                if((offset = byteOffset - refOffset) < -32768 || offset > 32767)
                {
                    int i1;

                    // The offset does not fit in 16 bits: change the opcode byte before it.
                    if((i1 = scr[dst - 1] & 255) <= 168)
                        scr[dst - 1] = (byte)(i1 + 49);
                    else
                        scr[dst - 1] = (byte)(i1 + 20);
                    hasChanged = true;
                }

                scr[dst++] = (byte)(offset >>> 8);
                scr[dst] = (byte)offset;
            } else
            {
                final int offset;
                // For a wide entry stored as -11 with the label at 100, the offset is 100 - 11 + 1
                // = 90, which is the label position minus the source position.
                offset = byteOffset + refOffset+1;
                scr[dst++] = (byte)(offset >> 24);
                scr[dst++] = (byte)(offset >>> 16);
                scr[dst++] = (byte)(offset >>> 8);
                scr[dst] = (byte)offset;
            }
        }

        return hasChanged;
    }

    /**
     * A label that belongs to a subroutine is represented by that subroutine's entry label.
     */
    final BytecodeLabel getCanonical()
    {
        if(subroutine == null)
            return this;
        else
            return subroutine.entryLabel;
    }

    /**
     * With a null other, this sets the bit mask (int)l in word l >>> 32 of refData and returns
     * early if that bit is already set. On first use it sizes the set to (i - 1) / 32 + 1 words,
     * for example 3 words for i = 70. With another label, the work runs at most once per label,
     * guarded by flag 0x400. Either way, the call then repeats on each label in forwardRefs,
     * skipping the second node when flag 0x80 is set.
     */
    final void addUsage(BytecodeLabel other, long l, int i)
    {
        if(other != null)
        {
            if((flags & 0x400) != 0)
                return;
            flags |= 0x400;
            if((flags & 0x100) != 0)
            {
                boolean flag = false;
                int j = 0;
                do
                {
                    if(j >= refData.length)
                        break;
                    if((refData[j] & other.refData[j]) != 0)
                    {
                        flag = true;
                        break;
                    }
                    j++;
                } while(true);
                if(!flag)
                {
                    ListNode node;
                    (node = new ListNode()).index = inputSize;
                    node.value = other.forwardRefs.value;
                    node.next = forwardRefs;
                    forwardRefs = node;
                }
            }
        } else
        {
            if((flags & 0x400) != 0 && (refData[(int)(l >>> 32)] & (int)l) != 0)
                return;
            if((flags & 0x400) == 0)
            {
                flags |= 0x400;
                refData = new int[(i - 1) / 32 + 1];
            }
            refData[(int)(l >>> 32)] |= (int)l;
        }
        for(ListNode node = forwardRefs; node != null; node = node.next)
            if((flags & 0x80) == 0 || node != forwardRefs.next)
                node.value.addUsage(other, l, i);

    }

    public final String toString()
    {
        StringBuffer text;
        (text = new StringBuffer()).append("L");
        text.append(System.identityHashCode(this));
        return text.toString();
    }
}

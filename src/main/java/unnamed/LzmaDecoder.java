/*
 * Range decoder for LZMA data, reading through one 16 KB buffer. The constructor primes the 32-bit
 * code from the stream, and decodeBit decodes one bit against an adaptive probability. The tree
 * and length methods build multi-bit values from those bits.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class LzmaDecoder
{
  private byte buffer[];
  int range;
  private int bufferPos;
  private int bufferLength;
  int code;
  private InputStream input;

  LzmaDecoder(InputStream in)
    throws IOException
  {
    buffer = new byte[16384];
    input = in;
    code = 0;
    range = -1;
    // Five bytes are read, so the first is shifted out of the int and only the last four stay in
    // code; range -1 is 0xFFFFFFFF.
    for(int i = 0; i < 5; i++)
      code = code << 8 | readByte();

  }

  final int readByte() throws IOException
  {
    if(bufferLength == bufferPos){
      bufferLength = input.read(buffer);
      bufferPos = 0;
      if(bufferLength < 1) // nothing could be read
        throw new NodeIoException("LZMA : Data Error");
    }
    return buffer[bufferPos++] & 0xff;
  }

  final int decodeBit(int probs[], int index) throws IOException
  {
    int bound = (range >>> 11) * probs[index];
    // Both sides are masked into long values, so the comparison is unsigned.
    if((code & 0xffffffffL) < ((long)bound & 0xffffffffL))
    {
      range = bound;
      // Probabilities are out of 2048, and each update moves a 32nd of the gap toward the decoded
      // bit; for example, 1024 becomes 1056 after a 0.
      probs[index] += 2048 - probs[index] >>> 5;
      if((range & 0xff000000) == 0)
      {
        code = code << 8 | readByte();
        range <<= 8;
      }
      return 0;
    } else
    {
      range -= bound;
      code -= bound;
      probs[index] -= probs[index] >>> 5;
      if((range & 0xff000000) == 0)
      {
        code = code << 8 | readByte();
        range <<= 8;
      }
      return 1;
    }
  }

  final int decodeBitTree(int probs[], int startIndex, int nBits) throws IOException
  {
    int symbol = 1;
    for(int i = nBits; i > 0; i--)
      symbol = symbol + symbol + decodeBit(probs, startIndex + symbol);

    // symbol starts at 1 and gains one bit per step, so bits 1, 0, 1 give 3, 6 and 13, and 13 - 8
    // = 5.
    return symbol - (1 << nBits);
  }

  final int decodeReverseBitTree(int probs[], int startIndex, int nBits) throws IOException
  {
    int symbol = 1;
    int result = 0;
    for(int i = 0; i < nBits; i++)
    {
      int bit = decodeBit(probs, startIndex + symbol);
      symbol = symbol + symbol + bit;
      result |= bit << i;
    }

    return result;
  }

  final int decodeLength(int probs[], int startIndex, int posState) throws IOException
  {
    if(decodeBit(probs, startIndex) == 0)
      return decodeBitTree(probs, startIndex + 2 + (posState << 3), 3);
    if(decodeBit(probs, startIndex + 1) == 0)
      return 8 + decodeBitTree(probs, startIndex + 130 + (posState << 3), 3);
    else
      return 16 + decodeBitTree(probs, startIndex + 258, 8);
  }
}

/*
 * Fixed 16-bit memory banks with offsets 0x0000 to 0xF000 in 0x1000 steps, sixteen in all, each
 * labelled by its offset. Static BigDecimal constants give the 16-bit maximum, zero and one.
 * toUnsigned maps negative ints into that 16-bit range.
 */
package unnamed;

import java.math.BigDecimal;

public final class MemoryBank {
	private final String label;
	private final int offset;

	/**
	 * 65535; toUnsigned adds this plus one to negative inputs.
	 */
	private static final BigDecimal maxValue = BigDecimalMath.fromInt(0xFFFF);
	private static final BigDecimal zero = BigDecimalMath.fromInt(0);
	private static final BigDecimal one = BigDecimalMath.fromInt(1);

	/**
	 * Only origin is public; the other fifteen banks are private.
	 */
	public static MemoryBank origin = new MemoryBank(0x0000);
	private static MemoryBank block1 = new MemoryBank(0x1000);
	private static MemoryBank block2 = new MemoryBank(0x2000);
	private static MemoryBank block3 = new MemoryBank(0x3000);
	private static MemoryBank block4 = new MemoryBank(0x4000);
	private static MemoryBank block5 = new MemoryBank(0x5000);
	private static MemoryBank block6 = new MemoryBank(0x6000);
	private static MemoryBank block7 = new MemoryBank(0x7000);
	private static MemoryBank block8 = new MemoryBank(0x8000);
	private static MemoryBank block9 = new MemoryBank(0x9000);
	private static MemoryBank block10 = new MemoryBank(0xA000);
	private static MemoryBank block11 = new MemoryBank(0xB000);
	private static MemoryBank block12 = new MemoryBank(0xC000);
	private static MemoryBank block13 = new MemoryBank(0xD000);
	private static MemoryBank block14 = new MemoryBank(0xE000);
	private static MemoryBank block15 = new MemoryBank(0xF000);

	static {
		MemoryBank[] memory = { origin, block1, block2, block3,
				block4,
				block5, block6, block7, block8,
				block9,
				block10, block11, block12, block13, block14, block15 };
	}

	private MemoryBank(int offset) {
		this.offset = offset;
		// The label is the decimal form of the offset, so the bank at 0x1000 prints as 4096.
		label = String.valueOf(this.offset);
		final int low = this.offset - one.intValue() / 2;
		final int hi = this.offset + one.intValue() / 2 - 1;
	}

	public String toString() {
		return label;
	}

	public int getOffset() {
		return offset;
	}

	public static int toUnsigned(int sint) {
		// Negatives wrap into the 16-bit range: -1 gives 65535 + 1 - 1 = 65535, and -65536 gives
		// 0. Non-negative values pass through unchanged, even above 65535.
		if (sint < 0) {
			return maxValue.intValue() + 1
					+ sint;
		} else {
			return sint;
		}
	}

	public static BigDecimal getMaxValue() {
		return maxValue;
	}

	public static BigDecimal getZero() {
		return zero;
	}

	public static BigDecimal getOne() {
		return one;
	}
}

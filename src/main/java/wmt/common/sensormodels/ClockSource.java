/*
 * Fixed set of clock-source values, each pairing a display label with an integer code; getCode and
 * fromCode convert between the two, and toString yields the label.
 */
package wmt.common.sensormodels;

import unnamed.AttributeKeys;

public final class ClockSource {
	
	public static final ClockSource NONE           =
		new ClockSource("None", 0);
		
	public static final ClockSource FIRST_SOURCE   =
		new ClockSource(AttributeKeys.keyBo.resolve(false, new String [0]), 1);
      
	public static final ClockSource SECOND_SOURCE  =
		new ClockSource(AttributeKeys.keyBq.resolve(false, new String [0]), 2);

		
	private final String label;
	private final int code;


	/**
	 * Private, so the three constants are the only instances and can be compared by identity; a
	 * null label is caught only when assertions are enabled.
	 */
	private ClockSource(String label_, int code_) {
		assert(label_       != null);
		label       = label_;
		code        = code_;
	}
	

	public final String toString() {
                return label;
	}

        public final int getCode() { return code; }

        /**
         * Inverse of getCode: 2 returns SECOND_SOURCE, while a code such as 3 or -1 throws
         * IllegalArgumentException.
         */
        public static ClockSource fromCode(int clock) {
                switch(clock) {
                case 0 : return NONE;
                case 1 : return FIRST_SOURCE;
                case 2 : return SECOND_SOURCE;
                default :
                        throw new IllegalArgumentException(
                            "'NpcTdmClockSource '" + 
                            clock + 
                            "' not supported");
                }
        }
         
}

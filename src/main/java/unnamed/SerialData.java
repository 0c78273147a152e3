/*
 * Serializable holder of four parallel 50-slot arrays and four int counters that start at zero.
 */
package unnamed;

import java.io.Serializable;

final class SerialData implements Serializable {

	int[] indices;
	int[] keys;
	double[] amounts;
	double[] weights;
	int head;
	int tail;
	int count;
	int limit;

	/** Creates an instance */
	SerialData() {
		this.indices = new int[50];
		this.keys = new int[50];
		this.amounts = new double[50];
		this.weights = new double[50];
	}

}

/*
 * Wraps one deferred row write: when run, it copies the stored row back into the stored table at
 * the stored index through setRow.
 */
package portal.config.circuits;

import portal.publishers.BundleTable;
import portal.publishers.Row;

final class CircuitRowUpdateTask implements Runnable
{
	private BundleTable m_circuitTable;
	private Row m_circuit;
	private int m_row;
	
	CircuitRowUpdateTask(BundleTable circuitTable, Row circuit, int i)
	{
		m_circuitTable = circuitTable;
		m_circuit = circuit;
		m_row = i;
	}
	
	public final void run()
	{
		m_circuit.setRow(m_circuitTable, m_row);
	}
}

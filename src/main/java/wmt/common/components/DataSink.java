package wmt.common.components;

/**
 * Receives a data stream, either as text or as raw bytes.
 */
public interface DataSink
{

	/**
	 Process a datastream which is text.

	 @param strData A String containing the datastream.
	 */
	void accept(String strData);

	/**
	 Process a datastream which is binary.

	 @param data The datastream represented as a byte array.
	 */
	void accept(byte[] data);

}

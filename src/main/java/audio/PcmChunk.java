package audio;

/**
 * One block of 16-bit little-endian mono PCM, passed through a queue from a producer to a
 * consumer. END marks the end of the stream.
 */
public class PcmChunk {
	public static final PcmChunk END = new PcmChunk(new byte[0], 0);

	final byte[] data;
	final int size;

	PcmChunk(byte[] data, int size) {
		this.data = data;
		this.size = size;
	}
}

package audio;

/**
 * The side that puts chunks into the queue, on its own thread from start(), ending with
 * PcmChunk.END.
 */
public interface PcmProducer {
	void start();
}

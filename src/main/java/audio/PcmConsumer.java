package audio;

/**
 * The side that takes chunks from the queue, on its own thread from start(), until PcmChunk.END.
 */
public interface PcmConsumer {
	void start();
}

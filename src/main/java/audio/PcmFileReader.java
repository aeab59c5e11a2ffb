package audio;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.BlockingQueue;

/**
 * Reads a recording from its end back to its start, sample by sample, so that it plays reversed,
 * then ends the stream.
 */
public class PcmFileReader extends Thread implements PcmProducer {
	private static final int CHUNK_BYTES = 4096;

	private final BlockingQueue<PcmChunk> queue;
	private final RandomAccessFile file;
	private long position;

	public PcmFileReader(String path, BlockingQueue<PcmChunk> queue)
			throws FileNotFoundException, IOException {
		this.queue = queue;
		file = new RandomAccessFile(path, "r");
		// a trailing odd byte is no whole sample
		position = file.length() & ~1L;
	}

	public void run() {
		try {
			while (position > 0) {
				int size = (int) Math.min(CHUNK_BYTES, position);
				position -= size;
				byte[] read = new byte[size];
				file.seek(position);
				file.readFully(read);

				// the samples in reverse order, each keeping its two bytes in place
				byte[] reversed = new byte[size];
				for (int i = 0; i < size; i += 2) {
					reversed[size - 2 - i] = read[i];
					reversed[size - 1 - i] = read[i + 1];
				}
				queue.put(new PcmChunk(reversed, size));
			}
			file.close();
			queue.put(PcmChunk.END);
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}
}

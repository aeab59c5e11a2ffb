package audio;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;

/**
 * Writes each chunk to the file in turn until the stream ends, then closes it.
 */
public class PcmFileWriter implements PcmConsumer, Runnable {
	private final BlockingQueue<PcmChunk> queue;
	private final FileOutputStream out;
	private Thread thread;

	public PcmFileWriter(String path, BlockingQueue<PcmChunk> queue) throws FileNotFoundException {
		this.queue = queue;
		out = new FileOutputStream(path);
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	public void run() {
		try {
			for (PcmChunk chunk = queue.take(); chunk != PcmChunk.END; chunk = queue.take())
				out.write(chunk.data, 0, chunk.size);
			out.close();
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}

	// Returns once the stream has ended and the file is complete and closed.
	public void stop() throws InterruptedException {
		thread.join();
	}
}

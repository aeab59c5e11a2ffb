/*
 * Feeds the queue from the microphone. start() runs run() on a new thread, which queues each
 * non-empty read of one minimum-size buffer. When stop() clears the flag, run() stops and releases
 * the recorder and then queues PcmChunk.END. stop() joins that thread, so it must follow start().
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.BlockingQueue;

/**
 * Records the microphone into chunks until stop(), then releases the recorder and ends the stream.
 */
public class PcmRecorder implements PcmProducer, Runnable {
	// shared with PcmPlayer, so a recording plays back at its own speed
	static final int SAMPLE_RATE = 22050;

	private final BlockingQueue<PcmChunk> queue;
	private final AudioRecord record;
	private final int bufferSize;
	/**
	 * This is volatile so the recording thread sees the false written by stop() on another thread.
	 */
	private volatile boolean recording = true;
	private Thread thread;

	public PcmRecorder(BlockingQueue<PcmChunk> queue) {
		this.queue = queue;
		bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	public void run() {
		record.startRecording();
		try {
			while (recording) {
				// A fresh array is made on each pass because the queued chunk keeps this array
				// while the consumer may still be reading it.
				byte[] buffer = new byte[bufferSize];
				int read = record.read(buffer, 0, bufferSize);
				// A read of zero or less queues nothing, so silence or an error adds no empty
				// chunk.
				if (read > 0)
					queue.put(new PcmChunk(buffer, read));
			}
			record.stop();
			record.release();
			queue.put(PcmChunk.END);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void stop() throws InterruptedException {
		recording = false;
		thread.join();
	}
}

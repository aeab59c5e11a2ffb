/*
 * Plays the stream on its own thread. run() builds a mono 16-bit streaming AudioTrack at
 * PcmRecorder's sample rate with the minimum buffer size, starts it, and writes each chunk it
 * takes from the queue until PcmChunk.END.
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.BlockingQueue;

/**
 * Plays the chunks through an AudioTrack in stream mode until the stream ends, then stops and
 * releases it.
 */
public class PcmPlayer extends Thread implements PcmConsumer {
	private final BlockingQueue<PcmChunk> queue;

	public PcmPlayer(BlockingQueue<PcmChunk> queue) {
		this.queue = queue;
	}

	public void run() {
		int bufferSize = AudioTrack.getMinBufferSize(PcmRecorder.SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, PcmRecorder.SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
				AudioTrack.MODE_STREAM);
		track.play();
		try {
			for (PcmChunk chunk = queue.take(); chunk != PcmChunk.END; chunk = queue.take())
				track.write(chunk.data, 0, chunk.size);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// This runs after END or after an interrupt, so the track is stopped and released on both
		// paths.
		track.stop();
		track.release();
	}
}

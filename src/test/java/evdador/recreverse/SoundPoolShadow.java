/*
 * Replaces SoundPool's native load and play: each load returns the next id, and each play records
 * its id for tests.
 */
package evdador.recreverse;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Host setting: the app's sounds load from asset descriptors, and the ids played are kept. */
@Implements(SoundPool.class)
public class SoundPoolShadow extends ShadowSoundPool {
	/**
	 * Static, so plays from every pool share one list.
	 */
	static final List<Integer> played = new CopyOnWriteArrayList<>();
	private int loaded;

	@Implementation
	protected int _load(FileDescriptor fd, long offset, long length, int priority) {
		// Ids start at 1 for each pool, so the nth sound loaded gets id n.
		return ++loaded;
	}

	@Implementation
	protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerIId) {
		played.add(soundId);
		return soundId;
	}
}

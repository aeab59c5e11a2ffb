/*
 * Advances one countdown by a tenth of a second per timer tick on the UI thread and fires the
 * current mode's actions at fixed readings. Play and record count up from 0.0 to the part's
 * seconds. Reverse counts down from the sum of all parts to 0.0, starting each part's recording in
 * turn. At the end it cancels the task, resets the buttons, marks a recorded part and returns
 * gameMode to 0.
 */
package evdador.recreverse;

import android.view.View;

class GameCountdownTick implements Runnable {
	final GameCountdownTask task;

	GameCountdownTick(GameCountdownTask task) {
		this.task = task;
	}

	public void run() {
		// First tick only: tenths still holds the 50 sentinel.
		if (task.tenths == 50) {
			// Counting up starts at tenths -1 so the increment below shows 0.0 on this very first
			// tick.
			if (task.activity.gameMode == 1 || task.activity.gameMode == 2) {
				task.startSeconds = 0;
				task.finishSeconds = task.activity.currentPartSeconds;
				task.direction = 1;
				task.tenths = -1;
				task.seconds = 0;
			}

			if (task.activity.gameMode == 3) {
				// start from the sum of all parts seconds
				task.startSeconds = task.activity.partSeconds1 + task.activity.partSeconds2
						+ task.activity.partSeconds3 + task.activity.partSeconds4;
				task.finishSeconds = 0;
				task.direction = -1;
				// tenths 1 drops to 0 on this first tick, so the first reading is the full length,
				// e.g. 5.0 for parts of 2 and 3 s.
				task.tenths = 1;
				task.seconds = task.startSeconds;
			}
		}

		// incremental version count
		if (task.direction == 1)
			task.tenths++;
		// Tenths roll over into seconds both ways, e.g. 2.9 → 3.0 up and 3.0 → 2.9 down.
		if (task.direction == 1 && task.tenths == 10)
			task.seconds++;
		if (task.direction == 1 && task.tenths == 10)
			task.tenths = 0;

		// decrement version of count
		if (task.direction == -1)
			task.tenths--;
		if (task.direction == -1 && task.tenths == -1)
			task.seconds--;
		if (task.direction == -1 && task.tenths == -1)
			task.tenths = 9;

		task.activity.viewHelper.id(R.id.time)
				.text(task.seconds + "." + task.tenths + " сек");

		// start playing, recording and reverse part tasks
		if (task.activity.gameMode == 1 && task.seconds == 0
				&& task.tenths == 0) {
			task.activity.playCurrentTrack();
			task.activity.playZapAnimation();
		}

		// Recording starts one tick later, at 0.1; stopRecordingThread runs in the finish block
		// below.
		if (task.activity.gameMode == 2 && task.seconds == 0
				&& task.tenths == 1) {
			task.activity.startRecordingThread();
			task.activity.playZapAnimation();
		}

		// First reverse tick: select part 1, load its track and play rec1.pcm.
		if (task.activity.gameMode == 3 && task.seconds == task.startSeconds
				&& task.tenths == 0) {
			if (task.activity.currentRecord == 0) {
				task.activity.viewHelper.id(R.id.zap_s2)
						.visibility(View.VISIBLE);
				task.activity.viewHelper.id(R.id.zap_s2)
						.animate(R.anim.list_p12);
			}

			task.activity.currentRecord = 1;
			task.activity.viewHelper.id(R.id.r1)
					.background(R.drawable.nav_11);
			task.activity.viewHelper.id(R.id.r2)
					.background(R.drawable.nav_01);
			task.activity.viewHelper.id(R.id.r3)
					.background(R.drawable.nav_01);
			task.activity.viewHelper.id(R.id.r4)
					.background(R.drawable.nav_01);
			task.activity.viewHelper
					.id(R.id.next_m1).visibility(View.INVISIBLE);
			task.activity.viewHelper
					.id(R.id.next_p1).visibility(View.INVISIBLE);
			task.activity.currentPartSeconds = task.activity.partSeconds1;
			task.activity.soundPool.unload(task.activity.trackSoundId);
			task.activity.trackSoundId = task.activity.loadSound("game" + "/"
					+ task.activity.section + "/" + task.activity.levelNumber
					+ "/1" + ".mp3");
			task.activity.startPlaybackThread();
			task.activity.playZapAnimation();
		}

		// Each following part starts once the count has passed the earlier parts' seconds, e.g.
		// parts 2, 3 and 4 (sum 9) switch to part 2 at 7.0 and part 3 at 4.0. navigateRecord moves
		// currentRecord first, so startPlaybackThread picks the new file.
		if (task.activity.gameMode == 3
				&& task.activity.wordCount > 1
				&& task.seconds == task.startSeconds - task.activity.partSeconds1
				&& task.tenths == 0) {
			task.activity.navigateRecord(1);
			task.activity.startPlaybackThread();
			task.activity.playZapAnimation();
		}

		if (task.activity.gameMode == 3
				&& task.activity.wordCount > 2
				&& task.seconds == task.startSeconds - task.activity.partSeconds1
				- task.activity.partSeconds2 && task.tenths == 0) {
			task.activity.navigateRecord(1);
			task.activity.startPlaybackThread();
			task.activity.playZapAnimation();
		}

		if (task.activity.gameMode == 3
				&& task.activity.wordCount > 3
				&& task.seconds == task.startSeconds - task.activity.partSeconds1
				- task.activity.partSeconds2 - task.activity.partSeconds3
				&& task.tenths == 0) {
			task.activity.navigateRecord(1);
			task.activity.startPlaybackThread();
			task.activity.playZapAnimation();
		}

		// At 0.0 a multi-part run deselects all parts with currentRecord 0 and puts the total
		// length back on the label; play and record then wait for a part to be chosen.
		if (task.activity.gameMode == 3 && task.activity.wordCount > 1
				&& task.seconds == 0 && task.tenths == 0) {
			task.activity.currentRecord = 0;
			task.activity.viewHelper.id(R.id.r1)
					.background(R.drawable.nav_11);
			task.activity.viewHelper.id(R.id.r2)
					.background(R.drawable.nav_11);
			task.activity.viewHelper.id(R.id.r3)
					.background(R.drawable.nav_11);
			task.activity.viewHelper.id(R.id.r4)
					.background(R.drawable.nav_11);
			task.activity.viewHelper.id(R.id.zap_s2)
					.animate(R.anim.list_p11);
			task.activity.viewHelper.id(R.id.zap_s2).visibility(View.INVISIBLE);
			task.activity.viewHelper.id(R.id.next_p1).animate(R.anim.kn_up);

			if (task.activity.wordCount > 1) {
				task.activity.viewHelper
						.id(R.id.next_m1).visibility(View.INVISIBLE);
			}

			task.activity.viewHelper
					.id(R.id.next_p1).visibility(View.VISIBLE);
			task.activity.viewHelper.id(R.id.time)
					.text(task.activity.partSeconds1
							+ task.activity.partSeconds2
							+ task.activity.partSeconds3
							+ task.activity.partSeconds4 + ".0 сек");
		}

		// Counting up ends at finishSeconds.0 and counting down at 0.0, e.g. a 3 s part at a 100
		// ms period ends on the 31st tick.
		if (task.direction == 1
				&& task.seconds == task.finishSeconds && task.tenths == 0
				|| task.direction == -1 && task.seconds == 0
				&& task.tenths == 0) {
			task.cancel();

			// finish code
			task.activity.playSound(task.activity.endSoundId);

			if (task.activity.gameMode == 1)
				task.activity.viewHelper
						.id(R.id.kn_play).animate(R.anim.kn_daun);
			if (task.activity.gameMode == 2)
				task.activity.viewHelper.id(R.id.kn_rec)
						.animate(R.anim.kn_daun);
			if (task.activity.gameMode == 2)
				task.activity.stopRecordingThread();
			if (task.activity.gameMode == 3)
				task.activity.viewHelper
						.id(R.id.kn_reverse).animate(R.anim.kn_daun);

			task.activity.viewHelper.id(R.id.kn_play)
					.background(R.drawable.kn_play);
			task.activity.viewHelper.id(R.id.kn_rec)
					.background(R.drawable.kn_record);
			task.activity.viewHelper.id(R.id.kn_reverse)
					.background(R.drawable.kn_reverse);
			task.activity.viewHelper.id(R.id.ico)
					.background(R.drawable.ico_audio1);
			task.activity.viewHelper.id(R.id.ico).animate(R.anim.kn_daun);
			// Shows the walkthrough picture for the current podState on pod.
			task.activity.updatePodButtons(1);

			// mark the recorded part
			if (task.activity.gameMode == 2 && task.activity.currentRecord == 1)
				task.activity.recordedPart1 = 1;
			if (task.activity.gameMode == 2 && task.activity.currentRecord == 2)
				task.activity.recordedPart2 = 1;
			if (task.activity.gameMode == 2 && task.activity.currentRecord == 3)
				task.activity.recordedPart3 = 1;
			if (task.activity.gameMode == 2 && task.activity.currentRecord == 4)
				task.activity.recordedPart4 = 1;

			if (task.activity.gameMode == 2 && task.activity.currentRecord == 1)
				task.activity.viewHelper.id(R.id.r1)
						.background(R.drawable.nav_11);
			if (task.activity.gameMode == 2 && task.activity.currentRecord == 2)
				task.activity.viewHelper.id(R.id.r2)
						.background(R.drawable.nav_11);
			if (task.activity.gameMode == 2 && task.activity.currentRecord == 3)
				task.activity.viewHelper.id(R.id.r3)
						.background(R.drawable.nav_11);
			if (task.activity.gameMode == 2 && task.activity.currentRecord == 4)
				task.activity.viewHelper.id(R.id.r4)
						.background(R.drawable.nav_11);

			// With parts left, auto-advance to the next one; the posted navigation runs after this
			// tick, when gameMode is already 0.
			if (task.activity.gameMode == 2
					&& task.activity.currentRecord < task.activity.wordCount)
				task.activity.scheduleAutoAdvance();
			if (task.activity.wordCount > 1 && task.activity.recordedPart1 == 1
					&& task.activity.recordedPart2 == 1
					&& task.activity.recordedPart3 == 1
					&& task.activity.recordedPart4 == 1)
				task.activity.showMessage("Все части записаны!");

			// Reset last, since every check above reads gameMode.
			task.activity.gameMode = 0;
		}
	}
}

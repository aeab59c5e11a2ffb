/*
 * Holds one countdown's state and, on each timer tick, posts a GameCountdownTick to the UI thread
 * to advance it.
 */
package evdador.recreverse;

import java.util.TimerTask;

class GameCountdownTask extends TimerTask {
	final GameActivity activity;
	int seconds;
	int tenths = 50; // 50 marks the first tick, before setup
	int direction;
	int startSeconds;
	int finishSeconds;

	GameCountdownTask(GameActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		activity.runOnUiThread(new GameCountdownTick(this));
	}
}

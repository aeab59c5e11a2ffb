/*
 * Timer task for one part-switch slide; each tick posts a GameSlideTick to the UI thread, sharing
 * its tick counter and direction.
 */
package evdador.recreverse;

import java.util.TimerTask;

class GameSlideTask extends TimerTask
{
	final int direction;
	int ticks;
	final GameActivity activity;

	GameSlideTask(GameActivity activity, int direction)
	{
		super();
		this.ticks = -1;
		this.activity = activity;
		this.direction = direction;
	}

	public void run()
	{
		activity.runOnUiThread(new GameSlideTick(this));
	}
}

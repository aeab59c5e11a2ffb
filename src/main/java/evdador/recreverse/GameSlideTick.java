/*
 * Drives the switch between parts in two steps. The first tick starts the outgoing animations.
 * Tick 20 repaints the four part indicators, starts the incoming animation on zap_s2, shows the
 * new part's length and cancels the task. At the 10 ms period navigateRecord uses, that takes
 * about 200 ms. The indicators are drawn from currentRecord and the recordedPart flags, which
 * navigateRecord has already updated, and direction is its navigateWay.
 */
package evdador.recreverse;

import android.view.View;

// slide animation between record parts
class GameSlideTick implements Runnable
{
	final GameSlideTask task;

	GameSlideTick(GameSlideTask task)
	{
		this.task = task;
	}

	public void run()
	{
		// ticks starts at -1, so the first run is tick 0.
		task.ticks++;

		// cleaning labels, next part phase
		if (task.ticks == 0 && task.direction == 1)
		{
			// After a reverse run startOfRound is 1 and zap_s2 is already hidden, so the outgoing
			// animation is skipped.
			if (task.activity.startOfRound == 0)
				task.activity.viewHelper.id(R.id.zap_s2).animate(R.anim.list_p11);

			// During reverse playback the next button is hidden, so it isn't animated.
			if (task.activity.gameMode != 3)
				task.activity.viewHelper.id(R.id.next_p1).animate(R.anim.kn_up);
		}

		if (task.ticks == 20 && task.direction == 1)
		{
			// Four styles per indicator: nav_00 unrecorded, nav_01 recorded, nav_10 selected and
			// unrecorded, nav_11 selected and recorded. E.g. on part 2 of 3 with only part 1
			// recorded, r1 gets nav_01, r2 nav_10 and r3 nav_00.
			if (task.activity.recordedPart1 == 0 && task.activity.currentRecord != 1)
				task.activity.viewHelper.id(R.id.r1).background(R.drawable.nav_00);

			if (task.activity.recordedPart2 == 0 && task.activity.currentRecord != 2)
				task.activity.viewHelper.id(R.id.r2).background(R.drawable.nav_00);

			if (task.activity.recordedPart3 == 0 && task.activity.currentRecord != 3)
				task.activity.viewHelper.id(R.id.r3).background(R.drawable.nav_00);

			if (task.activity.recordedPart4 == 0 && task.activity.currentRecord != 4)
				task.activity.viewHelper.id(R.id.r4).background(R.drawable.nav_00);

			if (task.activity.recordedPart1 == 1 && task.activity.currentRecord != 1)
				task.activity.viewHelper.id(R.id.r1).background(R.drawable.nav_01);

			if (task.activity.recordedPart2 == 1 && task.activity.currentRecord != 2)
				task.activity.viewHelper.id(R.id.r2).background(R.drawable.nav_01);

			if (task.activity.recordedPart3 == 1 && task.activity.currentRecord != 3)
				task.activity.viewHelper.id(R.id.r3).background(R.drawable.nav_01);

			if (task.activity.recordedPart4 == 1 && task.activity.currentRecord != 4)
				task.activity.viewHelper.id(R.id.r4).background(R.drawable.nav_01);

			if (task.activity.recordedPart1 == 0 && task.activity.currentRecord == 1)
				task.activity.viewHelper.id(R.id.r1).background(R.drawable.nav_10);

			if (task.activity.recordedPart2 == 0 && task.activity.currentRecord == 2)
				task.activity.viewHelper.id(R.id.r2).background(R.drawable.nav_10);

			if (task.activity.recordedPart3 == 0 && task.activity.currentRecord == 3)
				task.activity.viewHelper.id(R.id.r3).background(R.drawable.nav_10);

			if (task.activity.recordedPart4 == 0 && task.activity.currentRecord == 4)
				task.activity.viewHelper.id(R.id.r4).background(R.drawable.nav_10);

			if (task.activity.recordedPart1 == 1 && task.activity.currentRecord == 1)
				task.activity.viewHelper.id(R.id.r1).background(R.drawable.nav_11);

			if (task.activity.recordedPart2 == 1 && task.activity.currentRecord == 2)
				task.activity.viewHelper.id(R.id.r2).background(R.drawable.nav_11);

			if (task.activity.recordedPart3 == 1 && task.activity.currentRecord == 3)
				task.activity.viewHelper.id(R.id.r3).background(R.drawable.nav_11);

			if (task.activity.recordedPart4 == 1 && task.activity.currentRecord == 4)
				task.activity.viewHelper.id(R.id.r4).background(R.drawable.nav_11);

			task.activity.viewHelper.id(R.id.zap_s2).visibility(View.VISIBLE);
			task.activity.viewHelper.id(R.id.zap_s2).animate(R.anim.list_p12);
		}

		// cleaning labels, back part phase
		if (task.ticks == 0 && task.direction == -1)
		{
			// Backward slides always animate zap_s2 out and animate the previous button.
			task.activity.viewHelper.id(R.id.zap_s2).animate(R.anim.list_m11);
			task.activity.viewHelper.id(R.id.next_m1).animate(R.anim.kn_up);
		}

		if (task.ticks == 20 && task.direction == -1)
		{
			// Same repaint as the forward branch; only the incoming animation differs.
			if (task.activity.recordedPart1 == 0 && task.activity.currentRecord != 1)
				task.activity.viewHelper.id(R.id.r1).background(R.drawable.nav_00);

			if (task.activity.recordedPart2 == 0 && task.activity.currentRecord != 2)
				task.activity.viewHelper.id(R.id.r2).background(R.drawable.nav_00);

			if (task.activity.recordedPart3 == 0 && task.activity.currentRecord != 3)
				task.activity.viewHelper.id(R.id.r3).background(R.drawable.nav_00);

			if (task.activity.recordedPart4 == 0 && task.activity.currentRecord != 4)
				task.activity.viewHelper.id(R.id.r4).background(R.drawable.nav_00);

			if (task.activity.recordedPart1 == 1 && task.activity.currentRecord != 1)
				task.activity.viewHelper.id(R.id.r1).background(R.drawable.nav_01);

			if (task.activity.recordedPart2 == 1 && task.activity.currentRecord != 2)
				task.activity.viewHelper.id(R.id.r2).background(R.drawable.nav_01);

			if (task.activity.recordedPart3 == 1 && task.activity.currentRecord != 3)
				task.activity.viewHelper.id(R.id.r3).background(R.drawable.nav_01);

			if (task.activity.recordedPart4 == 1 && task.activity.currentRecord != 4)
				task.activity.viewHelper.id(R.id.r4).background(R.drawable.nav_01);

			if (task.activity.recordedPart1 == 0 && task.activity.currentRecord == 1)
				task.activity.viewHelper.id(R.id.r1).background(R.drawable.nav_10);

			if (task.activity.recordedPart2 == 0 && task.activity.currentRecord == 2)
				task.activity.viewHelper.id(R.id.r2).background(R.drawable.nav_10);

			if (task.activity.recordedPart3 == 0 && task.activity.currentRecord == 3)
				task.activity.viewHelper.id(R.id.r3).background(R.drawable.nav_10);

			if (task.activity.recordedPart4 == 0 && task.activity.currentRecord == 4)
				task.activity.viewHelper.id(R.id.r4).background(R.drawable.nav_10);

			if (task.activity.recordedPart1 == 1 && task.activity.currentRecord == 1)
				task.activity.viewHelper.id(R.id.r1).background(R.drawable.nav_11);

			if (task.activity.recordedPart2 == 1 && task.activity.currentRecord == 2)
				task.activity.viewHelper.id(R.id.r2).background(R.drawable.nav_11);

			if (task.activity.recordedPart3 == 1 && task.activity.currentRecord == 3)
				task.activity.viewHelper.id(R.id.r3).background(R.drawable.nav_11);

			if (task.activity.recordedPart4 == 1 && task.activity.currentRecord == 4)
				task.activity.viewHelper.id(R.id.r4).background(R.drawable.nav_11);

			task.activity.viewHelper.id(R.id.zap_s2).visibility(View.VISIBLE);
			task.activity.viewHelper.id(R.id.zap_s2).animate(R.anim.list_m12);
		}

		// show new part value
		if (task.ticks == 20)
		{
			// Reverse mode leaves the label to the countdown, which is counting down the total.
			if (task.activity.currentRecord == 1 && task.activity.gameMode != 3)
				task.activity.viewHelper.id(R.id.time).text(task.activity.partSeconds1 + ".0 сек");

			if (task.activity.currentRecord == 2 && task.activity.gameMode != 3)
				task.activity.viewHelper.id(R.id.time).text(task.activity.partSeconds2 + ".0 сек");

			if (task.activity.currentRecord == 3 && task.activity.gameMode != 3)
				task.activity.viewHelper.id(R.id.time).text(task.activity.partSeconds3 + ".0 сек");

			if (task.activity.currentRecord == 4 && task.activity.gameMode != 3)
				task.activity.viewHelper.id(R.id.time).text(task.activity.partSeconds4 + ".0 сек");

			// One slide per task: cancelling at tick 20 stops the 10 ms repeats.
			task.cancel();
		}
	}
}

/*
 * Exercises the level menu under Robolectric: each test writes the app's files, enters a category
 * through the main menu, and checks what the grid draws, what a click starts or asks, and which ad
 * lines are logged under the tag "ads" as the screen is paused and resumed.
 */
package evdador.recreverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Menu2ActivityTest {
	/** The level menu of a category, opened from the main menu as the user does. */
	static ActivityController<Menu2Activity> open(int category) {
		Menu1Activity menu = App.launch();
		App.click(menu, category);
		return App.next(menu, Menu2Activity.class);
	}

	/**
	 * Counts the "ads" log lines that begin with what. Loading an ad logs "load <unit>" and
	 * showing one logs "shown <unit>", so ads("load") and ads("shown") count each kind.
	 */
	static long ads(String what) {
		return ShadowLog.getLogsForTag("ads").stream().filter(log -> log.msg.startsWith(what)).count();
	}

	@Test
	public void gridShowsLevelsByPriceAndProgress() {
		// With A102.txt holding 1, the second level of category A is drawn as menu2_2. The first
		// stays menu2_1 at price 100, the third is menu2_0 at 1500, and every level past the third
		// is invisible.
		App.write("A102.txt", "1");
		Menu2Activity levels = open(R.id.l1).get();

		assertEquals(R.drawable.menu2_1, App.background(levels, R.id.g1));
		assertEquals("100", App.text(levels, R.id.r1));
		assertEquals("1", App.text(levels, R.id.s1));
		assertEquals(R.drawable.menu2_2, App.background(levels, R.id.g2));
		assertEquals(R.drawable.menu2_0, App.background(levels, R.id.g3));
		assertEquals("1500", App.text(levels, R.id.r3));
		assertEquals("2", App.text(levels, R.id.s3));
		assertEquals(View.VISIBLE, levels.findViewById(R.id.g3).getVisibility());
		assertEquals(View.INVISIBLE, levels.findViewById(R.id.g4).getVisibility());
		assertEquals(View.INVISIBLE, levels.findViewById(R.id.g80).getVisibility());
		ImageView title = levels.findViewById(R.id.title);
		assertEquals(R.drawable.menu2_a, shadowOf(title.getDrawable()).getCreatedFromResId());
		assertEquals("1000", App.text(levels, R.id.r));
		assertEquals("0", App.text(levels, R.id.s));
	}

	@Test
	public void levelStateFollowsCoins() {
		// Raising the first line of oh.txt to 1500 turns the third level, priced 1500, to menu2_1.
		// With 99, the first level of category l6 is menu2_0 and its second level is hidden.
		App.write("oh.txt", "1500\n5");
		Menu2Activity levels = open(R.id.l1).get();
		assertEquals(R.drawable.menu2_1, App.background(levels, R.id.g3));

		App.write("oh.txt", "99\n5");
		levels = open(R.id.l6).get();
		assertEquals(R.drawable.menu2_0, App.background(levels, R.id.g1));
		assertEquals(View.INVISIBLE, levels.findViewById(R.id.g2).getVisibility());
		assertEquals(R.drawable.menu2_b, shadowOf(((ImageView) levels.findViewById(R.id.title)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void pickingALevelStartsItAsksToReplayOrRefuses() {
		App.write("A102.txt", "1");
		Menu2Activity levels = open(R.id.l1).get();

		App.click(levels, R.id.g1);
		assertEquals(R.drawable.menu2_ok, App.background(levels, R.id.g1));
		// The intent names the category letter as NB and the level number as NG, which is 101 for
		// the first level of A.
		Intent game = shadowOf(levels).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("A", game.getStringExtra("NB"));
		assertEquals(101, game.getIntExtra("NG", 0));

		// A finished level starts nothing until the positive button is pressed, and a level dearer
		// than the coins only shows a refusal.
		App.click(levels, R.id.g2);
		assertEquals("Эта игра уже пройдена.\nЗапустить игру повторно?", App.dialog());
		assertNull(shadowOf(levels).getNextStartedActivity());
		App.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(102, shadowOf(levels).getNextStartedActivity().getIntExtra("NG", 0));

		App.click(levels, R.id.g3);
		assertEquals("У вас недостаточно монет для запуска этой игры.", App.dialog());
		assertNull(shadowOf(levels).getNextStartedActivity());
	}

	@Test
	public void everyFourthResumeOfWordsShowsTheLoadedAd() {
		// The screen arrives already resumed, so the three pause-resume pairs below are resumes
		// two to four. Only the fourth shows the ad, after which a second ad loads and the fourth
		// line of info.txt is back to 0.
		ActivityController<Menu2Activity> levels = open(R.id.l1);
		assertEquals(1, ads("load"));
		levels.pause().resume();
		levels.pause().resume();
		assertEquals(0, ads("shown"));
		levels.pause().resume();
		App.await(() -> ads("shown") == 1, 5000);
		assertEquals(2, ads("load"));
		assertEquals("0", App.read("info.txt").split("\n")[3]);

		// the ticker stops once its ad is shown, though a new one has loaded
		levels.pause().resume();
		App.settle(700);
		assertEquals(1, ads("shown"));
	}

	@Test
	public void everyThirdResumeOfSongsShowsTheAd() {
		// In the songs category, the first resume plus two pause-resume pairs is enough to bring
		// the ad.
		App.write("oh.txt", "1000\n5");
		ActivityController<Menu2Activity> levels = open(R.id.l3);
		levels.pause().resume();
		levels.pause().resume();
		App.await(() -> ads("shown") == 1, 5000);
	}

	@Test
	public void premiumGetsNoAds() {
		// The fourth line of info.txt starts at 2 and the sixth at 1. One resume leaves the fourth
		// line at 0, and no load or show is logged within 700 ms.
		App.write("info.txt", "0\n0\n0\n2\n0\n1");
		ActivityController<Menu2Activity> levels = open(R.id.l1);
		levels.pause().resume();
		assertEquals("0", App.read("info.txt").split("\n")[3]);
		App.settle(700);
		assertEquals(0, ads("load"));
		assertEquals(0, ads("shown"));
	}

	@Test
	public void errorDialogShowsOnceAfterAnUnfinishedRound() {
		ActivityController<Menu2Activity> levels = open(R.id.l1);
		App.click(levels.get(), R.id.g1);
		levels.pause();
		// Starting the game sets the fifth line of info.txt to 1. The next resume shows the error
		// dialog and writes that line back to 0.
		App.next(levels.get(), GameActivity.class);
		assertEquals("1", App.read("info.txt").split("\n")[4]);

		levels.resume();
		assertTrue(App.dialog().startsWith("Ой! Произошла ошибка"));
		assertEquals("0", App.read("info.txt").split("\n")[4]);
		// Clearing the latest dialog makes the null check below prove that the later resume opened
		// no dialog.
		ShadowAlertDialog.reset();
		levels.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}

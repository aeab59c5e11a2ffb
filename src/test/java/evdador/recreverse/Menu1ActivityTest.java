/*
 * Robolectric tests of the main menu, driven through App. Each test seeds the saved files it needs
 * before launching: oh.txt holds coins then stars, info.txt holds six numeric lines, a level file
 * such as A102.txt holds 1 when solved, and time_coins.txt holds the start of the free-coin wait.
 * Each test then checks the views, dialogs, started intents and files the menu leaves behind. Menu
 * items are chosen by index, so reordering a dialog's items breaks these tests.
 */
package evdador.recreverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Menu1ActivityTest {
	/**
	 * This is the common start of the waiting dialog; tests append the remaining time to it.
	 */
	static final String WAIT = "1000 монет можно получить бесплатно\n\nчерез ";

	@Test
	public void startShowsCoinsStarsAndCountedLevels() {
		Menu1Activity menu = App.launch();

		// With no saved files the menu shows 1000 coins and 0 stars and writes both default files.
		// It counts 3 words, 2 songs and 1 film.
		assertEquals("1000", App.text(menu, R.id.r));
		assertEquals("0", App.text(menu, R.id.s));
		assertEquals("Всего слов наоборот: 3", App.text(menu, R.id.l11));
		assertEquals("Отгадано слов наоборот: 0", App.text(menu, R.id.l12));
		assertEquals("Всего песен наоборот: 2", App.text(menu, R.id.l31));
		assertEquals("Всего кино наоборот: 1", App.text(menu, R.id.l21));
		assertEquals("1000\n0", App.read("oh.txt"));
		assertEquals("0\n0\n0\n0\n0\n0", App.read("info.txt"));
		assertEquals(R.drawable.menu1_a, App.background(menu, R.id.l1));
	}

	@Test
	public void startKeepsSavedProgressAndPremium() {
		App.write("oh.txt", "250\n7");
		App.write("A102.txt", "1");
		App.write("info.txt", "5\n2\n2\n7\n1\n1");
		Menu1Activity menu = App.launch();

		assertEquals("250", App.text(menu, R.id.r));
		assertEquals("7", App.text(menu, R.id.s));
		assertEquals("Всего слов наоборот: 3", App.text(menu, R.id.l11));
		assertEquals("Отгадано слов наоборот: 1", App.text(menu, R.id.l12));
		// On start, the third and fifth lines of info.txt are reset from 2 and 1 to 0, and the
		// others keep their values. A sixth line of 1 shows the premium logo.
		assertEquals("5\n2\n0\n7\n0\n1", App.read("info.txt"));
		assertEquals(R.drawable.logo_premium, App.background(menu, R.id.logo));
	}

	@Test
	public void categoryAOpensLevelMenu() {
		Menu1Activity menu = App.launch();
		App.click(menu, R.id.l1);

		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Menu2Activity.class.getName(), started.getComponent().getClassName());
		assertEquals("A", started.getStringExtra("NB"));
	}

	@Test
	public void songsAndFilmsNeedFiveStars() {
		// With 4 stars both locked categories only show a dialog naming 5 stars. At 5 stars, l3
		// opens set C and l6 opens set B.
		App.write("oh.txt", "1000\n4");
		Menu1Activity menu = App.launch();
		App.click(menu, R.id.l3);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(App.dialog().contains("5★"));
		App.click(menu, R.id.l6);
		assertNull(shadowOf(menu).getNextStartedActivity());

		App.write("oh.txt", "1000\n5");
		menu = App.launch();
		App.click(menu, R.id.l3);
		assertEquals("C", shadowOf(menu).getNextStartedActivity().getStringExtra("NB"));
		App.click(menu, R.id.l6);
		assertEquals("B", shadowOf(menu).getNextStartedActivity().getStringExtra("NB"));
	}

	@Test
	public void freeCoinsStartTheWaitAndArePaidAfterThreeHours() {
		App.write("oh.txt", "300\n0");
		Menu1Activity menu = App.launch();
		App.click(menu, R.id.l7);
		assertEquals(Arrays.asList("1000 монет бесплатно", "3000 монет за 30 руб.",
						"\nPREMIUM-статус за 59 руб.\n\n(дает 10000 монет + полностью убирает всю рекламу)\n"),
				Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		// With 300 coins, free coins start a three-hour wait, saved as the current time in
		// milliseconds.
		App.choose(0);
		assertEquals(WAIT + "3 часа 0 минут", App.dialog());
		long started = Long.parseLong(App.read("time_coins.txt"));
		assertTrue(Math.abs(System.currentTimeMillis() - started) < 60000);

		// Backdating the start by 3 h plus 1 s ends the wait. 300 + 1000 = 1300 coins are paid and
		// saved, and time_coins.txt is overwritten with a fixed value.
		App.write("time_coins.txt", "" + (System.currentTimeMillis() - 3 * 3600000L - 1000));
		App.click(menu, R.id.l7);
		App.choose(0);
		assertEquals("Отлично! Вы получили 1000 монет.", App.dialog());
		assertEquals(" 1300", App.text(menu, R.id.r));
		assertEquals("1300\n0", App.read("oh.txt"));
		assertEquals("100000000000000", App.read("time_coins.txt"));
	}

	@Test
	public void freeCoinsWaitNamesHoursAndMinutes() {
		App.write("oh.txt", "0\n0");
		Menu1Activity menu = App.launch();
		long[][] cases = {{1, 21}, {2, 3}, {1, 11}, {0, 22}, {0, 0}};
		String[] expected = {"1 час 21 минуту", "2 часа 3 минуты", "1 час 11 минут", "22 минуты",
				null};
		for (int i = 0; i < cases.length; i++) {
			// left is the wanted remaining time plus 30 s, so the shown minutes are not a minute
			// short. For example, {1, 21} gives (60 + 21) * 60000 + 30000 = 4890000 ms. The start
			// is set at now + left - 3 h, so exactly left remains.
			long left = (cases[i][0] * 60 + cases[i][1]) * 60000 + 30000;
			App.write("time_coins.txt", "" + (System.currentTimeMillis() + left - 3 * 3600000L));
			App.click(menu, R.id.l7);
			App.choose(0);
			// The noun forms follow the counts: 1 and 21, 2 and 3, and 11 each take a different
			// form, and {0, 0} gets the less-than-a-minute text.
			assertEquals(expected[i] == null ? "1000 монет можно получить бесплатно\n\nменьше чем через минуту"
					: WAIT + expected[i], App.dialog());
		}
		// None of the waits had ended, so nothing was paid and the coins stay at 0.
		assertEquals("0\n0", App.read("oh.txt"));
	}

	@Test
	public void freeCoinsAboveThreeHundredAskToSpendFirst() {
		// 301 is just over the limit, since 300 in the earlier test starts the wait.
		App.write("oh.txt", "301\n0");
		Menu1Activity menu = App.launch();
		App.click(menu, R.id.l7);
		App.choose(0);
		assertEquals("Вы можете получить новые монеты бесплатно, только когда потратите старые.", App.dialog());

		App.click(menu, R.id.l7);
		App.choose(1);
		assertEquals("Покупка недоступна", ShadowToast.getTextOfLatestToast());
		App.click(menu, R.id.l7);
		// The toast is reset first, so the check cannot pass on the previous item's toast.
		ShadowToast.reset();
		App.choose(2);
		assertEquals("Покупка недоступна", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void auxMenuOpensLinksAndPremiumStatus() {
		// With the sixth info line at 1, item 2 reports premium as already active; items 0 and 1
		// open view intents.
		App.write("info.txt", "0\n0\n0\n0\n0\n1");
		Menu1Activity menu = App.launch();
		App.click(menu, R.id.l8);
		App.choose(0);
		Intent site = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://samplestudio.example", site.getDataString());
		App.click(menu, R.id.l8);
		App.choose(1);
		assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().contains("developer?id="));
		App.click(menu, R.id.l8);
		App.choose(2);
		assertEquals("PREMIUM-статус уже активирован!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetClearsSolvedLevelsCoinsAndStars() {
		// The reset sets solved-level files of every set back to 0, here A102 and C101, and
		// restores 1000 coins and 0 stars.
		App.write("oh.txt", "40\n9");
		App.write("A102.txt", "1");
		App.write("C101.txt", "1");
		Menu1Activity menu = App.launch();
		assertEquals("Отгадано слов наоборот: 1", App.text(menu, R.id.l12));

		App.click(menu, R.id.l8);
		App.choose(3);
		assertEquals("Сбросить все игры?", App.dialog());
		App.press(AlertDialog.BUTTON_POSITIVE);

		assertEquals("0", App.read("A102.txt"));
		assertEquals("0", App.read("C101.txt"));
		assertEquals("1000\n0", App.read("oh.txt"));
		assertEquals("1000", App.text(menu, R.id.r));
		assertEquals("0", App.text(menu, R.id.s));
		assertEquals("Отгадано слов наоборот: 0", App.text(menu, R.id.l12));
		assertEquals("Отгадано песен наоборот: 0", App.text(menu, R.id.l32));
	}

	@Test
	public void resetWithPremiumGivesTenThousandCoins() {
		// A sixth info line of 1 makes the same reset restore 10000 coins instead of 1000.
		App.write("info.txt", "0\n0\n0\n0\n0\n1");
		Menu1Activity menu = App.launch();
		App.click(menu, R.id.l8);
		App.choose(3);
		App.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("10000\n0", App.read("oh.txt"));
	}

	@Test
	public void premiumAndVkPanelsOpenTheirLinksAndClose() {
		Menu1Activity menu = App.launch();
		// The premium and vk buttons share the d_prem panel, and its background drawable tells
		// them apart.
		View panel = menu.findViewById(R.id.d_prem);
		assertEquals(View.INVISIBLE, panel.getVisibility());

		App.click(menu, R.id.l10);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(R.drawable.d_premium, App.background(menu, R.id.d_prem_panel));
		App.click(menu, R.id.k_prem);
		Intent link = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString().contains("reverse_fortwo"));
		App.click(menu, R.id.k_prem_close);
		assertEquals(View.INVISIBLE, panel.getVisibility());

		App.click(menu, R.id.vk);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(R.drawable.d_vk, App.background(menu, R.id.d_prem_panel));
		App.click(menu, R.id.k_prem);
		assertEquals("http://vk.com/samplestudio", shadowOf(menu).getNextStartedActivity().getDataString());
	}
}

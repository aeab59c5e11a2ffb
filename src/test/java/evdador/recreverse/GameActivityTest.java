/*
 * Robolectric tests of a game round, reached through the menus as a user would reach it. host()
 * replaces the microphone with the shared voice array, which is handed out once and then gives
 * silence, and it collects every byte the AudioTrack shadow is given into speaker. Helpers build
 * known sample patterns and their sample-wise reversal, so a test can record two parts, reverse
 * them and compare what was played. Tests that depend on the round's timers poll through App.await
 * with time limits of seconds, since recording, playback and file writing finish on other threads.
 */
package evdador.recreverse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/** What the microphone hears next, once; then silence. */
	static final AtomicReference<byte[]> voice = new AtomicReference<>(new byte[0]);
	/** What the speaker played, in order. */
	static final ByteArrayOutputStream speaker = new ByteArrayOutputStream();
	/**
	 * The listener runs on the player's thread. The lock is on speaker itself, the same monitor
	 * that ByteArrayOutputStream's own synchronized size() and toByteArray() use on the test
	 * thread.
	 */
	static final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, bytes, format) -> {
		synchronized (speaker) {
			speaker.write(bytes, 0, bytes.length);
		}
	};

	@Before
	public void host() {
		// played is static, so sounds recorded by an earlier test would otherwise still count
		// here.
		SoundPoolShadow.played.clear();
		// Every media source reports a 100 ms duration and no preparation delay, so media the
		// round plays ends quickly.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// getAndSet hands each voice array out once: the first read after voice.set gets
				// all of it, and later reads get an empty array.
				byte[] heard = voice.getAndSet(new byte[0]);
				System.arraycopy(heard, 0, data, offset, heard.length);
				// On silence a short sleep keeps the recorder's loop from spinning, since a
				// zero-length read queues nothing.
				if (heard.length == 0)
					App.sleep(5);
				return heard.length;
			}
		});
		ShadowAudioTrack.addAudioDataListener(listener);
	}

	@After
	public void release() {
		// The listener and speaker are static and outlive a test, so both are detached or emptied
		// here.
		ShadowAudioTrack.removeAudioDataListener(listener);
		speaker.reset();
	}

	/** A round of a level of set A, started from its cell in the level menu (replayed if solved). */
	static ActivityController<GameActivity> round(int cell) {
		Menu1Activity menu = App.launch();
		App.click(menu, R.id.l1);
		Menu2Activity levels = App.next(menu, Menu2Activity.class).get();
		App.click(levels, cell);
		// A dialog appears here only for a solved level. Pressing its positive button is what lets
		// the round start.
		if (ShadowAlertDialog.getLatestAlertDialog() != null)
			App.press(AlertDialog.BUTTON_POSITIVE);
		// App.next checks that the level menu really started GameActivity, then runs it up to
		// resumed.
		return App.next(levels, GameActivity.class);
	}

	static String message(GameActivity game) {
		return App.text(game, R.id.mess);
	}

	static void answer(GameActivity game, String text) {
		((EditText) game.findViewById(R.id.ans_edit)).setText(text);
		App.click(game, R.id.kn_ok);
	}

	static void back(GameActivity game) {
		// Only ACTION_DOWN is sent, and the test expects that alone to trigger the leave dialog.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle();
	}

	/**
	 * Sample i has low byte first+i and high byte 100+first+i, so within the ranges used here each
	 * byte is distinct and any reordering shows. For example, samples(1, 2) is {1, 101, 2, 102}.
	 */
	static byte[] samples(int first, int count) {
		byte[] bytes = new byte[count * 2];
		for (int i = 0; i < count; i++) {
			bytes[2 * i] = (byte) (first + i);
			bytes[2 * i + 1] = (byte) (100 + first + i);
		}
		return bytes;
	}

	/**
	 * This matches PcmFileReader's reversal: samples come in reverse order and each keeps its two
	 * bytes in place. For example, reversed({1, 101, 2, 102}) is {2, 102, 1, 101}.
	 */
	static byte[] reversed(byte[] samples) {
		byte[] bytes = new byte[samples.length];
		for (int i = 0; i < samples.length; i += 2) {
			bytes[samples.length - 2 - i] = samples[i];
			bytes[samples.length - 1 - i] = samples[i + 1];
		}
		return bytes;
	}

	/**
	 * This is the file the tests expect part n to be recorded into, in the app's private records
	 * directory; tests read it and write it directly.
	 */
	static File recording(GameActivity game, int part) {
		return new File(game.getDir("records", Context.MODE_PRIVATE), "rec" + part + ".pcm");
	}

	@Test
	public void roundStartsWithTitleTimeTabsAndUnsavedCharge() {
		GameActivity game = round(R.id.g1).get();

		assertEquals("Назови слово. Сложность: 1", App.text(game, R.id.name1));
		assertEquals("5.0 сек", App.text(game, R.id.time));
		// The charge of 100 shows at once (1000 to 900), while oh.txt still holds 1000 coins and 0
		// stars, so the charge is not yet saved.
		assertEquals(" 900", App.text(game, R.id.r));
		assertEquals("-100", App.text(game, R.id.PM2));
		assertEquals("1000\n0", App.read("oh.txt"));
		// r2 has width while r3 and r4 have none, which matches the two parts the recording test
		// fills.
		assertTrue(game.findViewById(R.id.r2).getLayoutParams().width > 0);
		assertEquals(0, game.findViewById(R.id.r3).getLayoutParams().width);
		assertEquals(0, game.findViewById(R.id.r4).getLayoutParams().width);
		assertEquals(R.drawable.nav_10, App.background(game, R.id.r1));
		assertEquals(View.VISIBLE, game.findViewById(R.id.next_p1).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.next_m1).getVisibility());
		assertEquals(R.drawable.pod0, App.background(game, R.id.pod_kn));
		assertEquals(View.VISIBLE, game.findViewById(R.id.pod_kn).getVisibility());
		// The microphone is requested with code 1001, the same code deniedMicrophoneEndsTheRound
		// answers with.
		ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
		assertEquals(1001, request.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
	}

	@Test
	public void playCountsUpPlaysThePartAndRestoresTheButtons() {
		GameActivity game = round(R.id.g1).get();
		App.click(game, R.id.kn_play);
		assertEquals(R.drawable.kn_play_on, App.background(game, R.id.kn_play));
		assertEquals(R.drawable.ico_play, App.background(game, R.id.ico));
		// A second click while the part plays is refused with the busy message.
		App.click(game, R.id.kn_play);
		assertEquals("Я занят!", message(game));

		// The play button returning to its idle drawable marks the end of playback. The time then
		// shows part 1's length of 2.0 s, and the start, track and end sounds have all played.
		App.await(() -> App.background(game, R.id.kn_play) == R.drawable.kn_play, 5000);
		assertEquals("2.0 сек", App.text(game, R.id.time));
		assertEquals(R.drawable.ico_audio1, App.background(game, R.id.ico));
		assertTrue(SoundPoolShadow.played.contains(game.startSoundId));
		assertTrue(SoundPoolShadow.played.contains(game.trackSoundId));
		assertTrue(SoundPoolShadow.played.contains(game.endSoundId));
	}

	@Test
	public void busyButtonsRefuseWhileAPartPlays() {
		GameActivity game = round(R.id.g1).get();
		App.click(game, R.id.kn_play);
		for (int button : new int[]{R.id.kn_rec, R.id.kn_reverse, R.id.kn_answer, R.id.next_p1}) {
			((TextView) game.findViewById(R.id.mess)).setText("");
			App.click(game, button);
			assertEquals("Я занят!", message(game));
		}
		// kn_answer was refused, so the answer panel never opened.
		assertEquals(View.INVISIBLE, game.findViewById(R.id.answer).getVisibility());
		App.await(() -> App.background(game, R.id.kn_play) == R.drawable.kn_play, 5000);
	}

	@Test
	public void recordedPartsPlayBackReversedInOrder() throws Exception {
		GameActivity game = round(R.id.g1).get();
		byte[] first = samples(1, 8);
		byte[] second = samples(40, 6);

		// voice is set before the click, so the first microphone read returns these 8 samples (16
		// bytes) and every later read is silence.
		voice.set(first);
		App.click(game, R.id.kn_rec);
		assertEquals(R.drawable.kn_record_on, App.background(game, R.id.kn_rec));
		// The round moves on to part 2, whose time is 3.0 s. r2 takes nav_10, which marks the
		// current part in movingBetweenPartsRepaintsTabsAndTime, and r1 shows nav_01 here instead
		// of nav_00 there, because it is recorded.
		App.await(() -> "3.0 сек".equals(App.text(game, R.id.time)), 6000);
		assertEquals(R.drawable.nav_01, App.background(game, R.id.r1));
		assertEquals(R.drawable.nav_10, App.background(game, R.id.r2));
		// The file writer finishes on its own thread, so the test waits for the 16 bytes before
		// comparing them with the input.
		App.await(() -> recording(game, 1).length() == first.length, 2000);
		assertArrayEquals(first, Files.readAllBytes(recording(game, 1).toPath()));

		voice.set(second);
		App.click(game, R.id.kn_rec);
		App.await(() -> "Все части записаны!".equals(message(game)), 6000);
		App.await(() -> recording(game, 2).length() == second.length, 2000);

		App.click(game, R.id.kn_reverse);
		assertEquals(R.drawable.kn_reverse_on, App.background(game, R.id.kn_reverse));
		// Reversing plays both parts, so the limit is longer. Afterwards the time shows 5.0 s, the
		// sum of 2.0 and 3.0, and both tabs show nav_11.
		App.await(() -> App.background(game, R.id.kn_reverse) == R.drawable.kn_reverse, 8000);
		assertEquals("5.0 сек", App.text(game, R.id.time));
		assertEquals(R.drawable.nav_11, App.background(game, R.id.r1));
		assertEquals(R.drawable.nav_11, App.background(game, R.id.r2));
		// speaker fills from the player thread, so the test waits for all 28 bytes (16 + 12)
		// first.
		App.await(() -> speaker.size() == first.length + second.length, 2000);
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		// Each part is reversed on its own and the parts play in recording order; the recording as
		// a whole is not reversed end to end.
		expected.write(reversed(first));
		expected.write(reversed(second));
		assertArrayEquals(expected.toByteArray(), speaker.toByteArray());
	}

	@Test
	public void reverseIsRefusedWithPartsMissing() {
		GameActivity game = round(R.id.g1).get();
		// With nothing recorded, the g1 level refuses with one message and the g2 level with
		// another. Each text is checked exactly.
		App.click(game, R.id.kn_reverse);
		assertEquals("Не все записи готовы!", message(game));
		assertEquals(R.drawable.kn_reverse, App.background(game, R.id.kn_reverse));

		game = round(R.id.g2).get();
		App.click(game, R.id.kn_reverse);
		assertEquals("Запись не сделана!", message(game));
	}

	@Test
	public void movingBetweenPartsRepaintsTabsAndTime() {
		GameActivity game = round(R.id.g1).get();
		App.click(game, R.id.next_p1);
		// next_p1 hides on part 2 and next_m1 appears, so part 2 can only be left backwards.
		App.await(() -> "3.0 сек".equals(App.text(game, R.id.time)), 3000);
		assertEquals(R.drawable.nav_00, App.background(game, R.id.r1));
		assertEquals(R.drawable.nav_10, App.background(game, R.id.r2));
		assertEquals(View.VISIBLE, game.findViewById(R.id.next_m1).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.next_p1).getVisibility());

		App.click(game, R.id.next_m1);
		App.await(() -> "2.0 сек".equals(App.text(game, R.id.time)), 3000);
		assertEquals(R.drawable.nav_10, App.background(game, R.id.r1));
		assertEquals(R.drawable.nav_00, App.background(game, R.id.r2));
	}

	@Test
	public void correctAnswerPaysSavesAndMarksTheLevelSolved() {
		GameActivity game = round(R.id.g1).get();
		App.click(game, R.id.kn_answer);
		assertEquals(View.VISIBLE, game.findViewById(R.id.answer).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.game).getVisibility());
		assertEquals("Давай! Я верю в тебя.", App.text(game, R.id.text_answer));

		// The capitalised input is accepted, so letter case does not matter.
		answer(game, "Журналист");
		assertEquals("Правильно! Это\nжурналист", App.text(game, R.id.text_answer));
		assertEquals(R.drawable.logo_yes, App.background(game, R.id.ans_logo));
		// Solving pays the 100 back (900 to 1000) and gives one star. oh.txt saves both, and
		// A101.txt marks the level solved.
		assertEquals(" 1000", App.text(game, R.id.r));
		assertEquals(" 1", App.text(game, R.id.s));
		assertEquals("1000\n1", App.read("oh.txt"));
		assertEquals("1", App.read("A101.txt"));
		assertEquals(View.VISIBLE, game.findViewById(R.id.goto_menu).getVisibility());
		assertTrue(SoundPoolShadow.played.contains(game.winSoundId));

		// kn_daun2 closes the answer panel and brings back the game panel with its answer button.
		App.click(game, R.id.kn_daun2);
		assertEquals(View.INVISIBLE, game.findViewById(R.id.answer).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.game).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.kn_answer).getVisibility());
	}

	@Test
	public void answersAreGradedByMatchedLettersAndLength() {
		GameActivity game = round(R.id.g1).get();
		App.click(game, R.id.kn_answer);
		// A blank answer is refused as empty and costs nothing, so the coins stay at 900.
		answer(game, " ");
		assertEquals("Твой ответ пуст!", App.text(game, R.id.text_answer));
		assertEquals(" 900", App.text(game, R.id.r));

		String[] wrong = {"журна", "жжжжжжжжж", "журналистжурна"};
		// Each wrong answer costs 10: 890, 880 and 870 for i = 0, 1 and 2. Five of the letters,
		// nine repeats of one letter, and the word with extra letters all count as wrong.
		for (int i = 0; i < wrong.length; i++) {
			answer(game, wrong[i]);
			assertEquals("Это неправильный ответ!", App.text(game, R.id.text_answer));
			assertEquals(" " + (890 - 10 * i), App.text(game, R.id.r));
		}
		assertEquals("-10", App.text(game, R.id.PM2));

		// These near answers cost nothing, since the coins are still 870 after both.
		answer(game, "журнал");
		assertEquals("Тепло! Подумай еще.", App.text(game, R.id.text_answer));
		answer(game, "журнали");
		assertEquals("Очень близко!", App.text(game, R.id.text_answer));
		assertEquals(" 870", App.text(game, R.id.r));
		// This input differs from the word yet is graded correct, so grading is not an exact
		// string comparison.
		answer(game, "журнал-ис");
		assertEquals("Правильно! Это\nжурналист", App.text(game, R.id.text_answer));

		// A102's data.txt ends with an empty answer line, which is no accepted answer.
		game = round(R.id.g2).get();
		App.click(game, R.id.kn_answer);
		answer(game, "рыба");
		assertEquals("Это неправильный ответ!", App.text(game, R.id.text_answer));
	}

	@Test
	public void secondAndThirdAnswersAreAccepted() {
		for (String accepted : new String[]{"корреспондент", "репортер"}) {
			// A101 is reset to unsolved before each round, so every accepted answer is graded and
			// shown to mark the level solved again.
			App.write("A101.txt", "0");
			GameActivity game = round(R.id.g1).get();
			App.click(game, R.id.kn_answer);
			answer(game, accepted);
			assertEquals("Правильно! Это\nжурналист", App.text(game, R.id.text_answer));
			assertEquals("1", App.read("A101.txt"));
		}
	}

	@Test
	public void hintShowsForItsCost() {
		GameActivity game = round(R.id.g1).get();
		App.click(game, R.id.kn_answer);
		// The hint costs 20 (900 to 880). PM2 shows only this latest change rather than the round
		// total, and oh.txt is not written.
		App.click(game, R.id.kn_pod);
		assertEquals("Пишет статьи", App.text(game, R.id.text_answer));
		assertEquals(" 880", App.text(game, R.id.r));
		assertEquals("-20", App.text(game, R.id.PM2));
		assertEquals("1000\n0", App.read("oh.txt"));
	}

	@Test
	public void solvedLevelChangesNothing() {
		// A solved level makes the round free: there is no charge at start, and neither the hint
		// nor the answer costs or pays anything.
		App.write("A101.txt", "1");
		GameActivity game = round(R.id.g1).get();
		assertEquals("Назови слово. Вопрос отгадан", App.text(game, R.id.name1));
		assertEquals(" 1000", App.text(game, R.id.r));
		assertEquals("- 0", App.text(game, R.id.PM2));

		App.click(game, R.id.kn_answer);
		App.click(game, R.id.kn_pod);
		answer(game, "журналист");
		assertEquals(" 1000", App.text(game, R.id.r));
		assertEquals(" 0", App.text(game, R.id.s));
		assertEquals("+ 0", App.text(game, R.id.PM2));
		assertEquals("1000\n0", App.read("oh.txt"));
	}

	@Test
	public void walkthroughStepsOnWithPlay() {
		App.write("oh.txt", "10000\n0");
		GameActivity game = round(R.id.g1).get();
		// Accepting hides the offer and shows the walkthrough at pod1.
		App.click(game, R.id.pod_da);
		assertEquals(View.INVISIBLE, game.findViewById(R.id.pod_kn).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.pod).getVisibility());
		assertEquals(R.drawable.pod1, App.background(game, R.id.pod));

		App.click(game, R.id.kn_play);
		assertEquals(View.INVISIBLE, game.findViewById(R.id.pod).getVisibility());
		// The walkthrough hides while the part plays, then returns at the next step, pod2, once
		// playback ends.
		App.await(() -> game.findViewById(R.id.pod).getVisibility() == View.VISIBLE, 5000);
		assertEquals(R.drawable.pod2, App.background(game, R.id.pod));
	}

	@Test
	public void declinedWalkthroughIsSavedAndNotOfferedAgain() {
		App.write("oh.txt", "10000\n0");
		GameActivity game = round(R.id.g1).get();
		App.click(game, R.id.pod_net);
		assertEquals(View.INVISIBLE, game.findViewById(R.id.pod_kn).getVisibility());
		// The first line of info.txt saves the refusal as 1, and the next round no longer offers
		// the walkthrough.
		assertEquals("1", App.read("info.txt").split("\n")[0]);

		game = round(R.id.g1).get();
		assertEquals(View.INVISIBLE, game.findViewById(R.id.pod_kn).getVisibility());
	}

	@Test
	public void songC301OffersTheFollowUpHintThenTheRatingRequestOnce() {
		// Five stars open set C (see Menu1ActivityTest.songsAndFilmsNeedFiveStars). info.txt
		// starts at 1, the value a refusal leaves, yet this level still offers pod6.
		App.write("oh.txt", "10000\n5");
		App.write("info.txt", "1\n0\n0\n0\n0\n0");
		ActivityController<Menu2Activity> levels = Menu2ActivityTest.open(R.id.l3);
		App.click(levels.get(), R.id.g2);
		// Pausing the level menu here lets the later resume() run its resume-time check.
		levels.pause();
		GameActivity game = App.next(levels.get(), GameActivity.class).get();
		assertEquals("Назови песню. Сложность: 3", App.text(game, R.id.name1));
		assertEquals(R.drawable.pod6, App.background(game, R.id.pod_kn));
		assertEquals(View.VISIBLE, game.findViewById(R.id.pod_kn).getVisibility());

		App.click(game, R.id.pod_da);
		assertEquals(View.INVISIBLE, game.findViewById(R.id.pod_kn).getVisibility());
		assertEquals("2", App.read("info.txt").split("\n")[0]);

		App.click(game, R.id.kn_answer);
		answer(game, "в траве сидел кузнечик");
		App.click(game, R.id.goto_menu);
		assertTrue(game.isFinishing());
		// Leaving after solving sets the second line of info.txt to 2. Resuming the level menu
		// then shows the rating request and lowers the line to 1. A further pause and resume shows
		// nothing, so the request is made once.
		assertEquals("2", App.read("info.txt").split("\n")[1]);

		levels.resume();
		assertTrue(App.dialog().startsWith("Вам нравится игра?"));
		assertEquals("1", App.read("info.txt").split("\n")[1]);
		ShadowAlertDialog.reset();
		levels.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backAsksBeforeLeavingAndSavesTheCharge() {
		GameActivity game = round(R.id.g1).get();
		back(game);
		assertEquals("Вы хотите выйти?\nРезультат вашей игры -100 монет.", App.dialog());
		// The neutral button keeps the round and leaves oh.txt at 1000. Only leaving with the
		// positive button saves the charge, as 900.
		App.press(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(game.isFinishing());
		assertEquals("1000\n0", App.read("oh.txt"));

		back(game);
		App.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		assertEquals("900\n0", App.read("oh.txt"));
		assertEquals("0", App.read("info.txt").split("\n")[4]);
	}

	@Test
	public void solvedRoundAndMenuButtonLeaveAtOnce() {
		GameActivity game = round(R.id.g1).get();
		App.click(game, R.id.kn_answer);
		answer(game, "журналист");
		// The reset makes a null latest dialog prove that back raised none.
		ShadowAlertDialog.reset();
		back(game);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(game.isFinishing());

		game = round(R.id.g2).get();
		App.click(game, R.id.goto_menu);
		assertTrue(game.isFinishing());
	}

	@Test
	public void deniedMicrophoneEndsTheRound() {
		GameActivity game = round(R.id.g1).get();
		// The result handler is called directly with the requested code 1001 and a denial, as the
		// system would after a refusal.
		game.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO},
				new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("Игра не может быть продолжена без доступа к микрофону.", App.dialog());
		App.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void closingTheScreenDeletesTheRecordings() throws Exception {
		ActivityController<GameActivity> round = round(R.id.g1);
		File recorded = recording(round.get(), 1);
		// A fake part 1 is written, so its removal can be checked after the activity is destroyed.
		Files.write(recorded.toPath(), samples(1, 4));
		round.pause().stop().destroy();
		assertFalse(recorded.exists());
	}
}

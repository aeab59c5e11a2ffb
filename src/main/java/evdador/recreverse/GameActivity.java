/*
 * Runs one riddle level. It reads the question, part count, part lengths and accepted answers from
 * the level's assets and charges the level price. The player then plays each audio part, records
 * from the microphone per part into rec<N>.pcm, plays all recordings in sequence and types an
 * answer. onClick is the hub: it switches gameMode and starts a GameCountdownTask on the shared
 * timer, whose ticks call back into playCurrentTrack, startRecordingThread, stopRecordingThread,
 * startPlaybackThread and navigateRecord. Coins and stars persist in oh.txt through saveScore,
 * walkthrough and session flags in info.txt through saveProgress, and a per-level solved flag
 * through markSolved.
 */
package evdador.recreverse;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import audio.PcmChunk;
import audio.PcmConsumer;
import audio.PcmFileReader;
import audio.PcmFileWriter;
import audio.PcmPlayer;
import audio.PcmProducer;
import audio.PcmRecorder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

import viewquery.ViewQuery;

public class GameActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds the UI sounds and the current part's track, which navigateRecord and the reverse
	 * countdown unload and replace; released from onDestroy through releaseViewTree.
	 */
	SoundPool soundPool;
	AssetManager assets;
	int startSoundId;
	int endSoundId;
	int errorSoundId;
	int listSoundId;
	int winSoundId;
	int noSoundId;
	int coldSoundId;
	int trackSoundId;
	PcmRecorder recorder;
	PcmFileWriter writer;
	/**
	 * One Timer serves countdowns, slide tasks and auto-advance; its tasks run on the timer thread
	 * and post their work to the UI thread. Cancelled in onDestroy.
	 */
	Timer timer = new Timer();
	/**
	 * 0 idle, 1 playing the current part, 2 recording it, 3 playing all recordings, 4 answer
	 * screen; play, record, reverse, answer and part navigation act only at 0.
	 */
	int gameMode;
	String section = "A";
	int levelNumber;
	String question = ""; // question title
	String hint = ""; // hint text
	String answer1 = ""; // accepted answer 1
	String answer2 = ""; // accepted answer 2
	String answer3 = ""; // accepted answer 3
	String digits; // seconds of each part, one digit per part
	/**
	 * Best match of the last check: 1 correct, 2 very close, 3 warm, 0 wrong, -1 empty input;
	 * onKeyDown also reads it to skip the exit dialog after a correct answer.
	 */
	int answerResult;
	int wordCount = 4;
	/**
	 * Selected part, 1 to wordCount; 0 before setup and after a multi-part reverse run, when play
	 * and record refuse until a part is chosen again.
	 */
	int currentRecord;
	/**
	 * All four flags start at 1 so parts beyond wordCount count as recorded; setupRound clears
	 * only the parts in use.
	 */
	int recordedPart1 = 1; // part 1 recorded
	int recordedPart2 = 1; // part 2 recorded
	int recordedPart3 = 1; // part 3 recorded
	int recordedPart4 = 1; // part 4 recorded
	int partSeconds1; // seconds for part 1
	int partSeconds2; // seconds for part 2
	int partSeconds3; // seconds for part 3
	int partSeconds4; // seconds for part 4
	int currentPartSeconds; // seconds for current part
	/**
	 * Walkthrough step: 1 on a first visit, moved 1→2→3→4 by play, record and reverse, 5 for the
	 * later prompt that updatePodButtons(3) shows, 0 when off.
	 */
	int podState; // current hint state
	/**
	 * 1 while pod_kn shows an image from showAdvice; the pod_da and pod_net buttons then close
	 * that image instead of answering the walkthrough.
	 */
	int podActive; // advice shown
	int coins; // coin balance
	int stars; // star count
	/**
	 * Saved walkthrough progress: 0 not started, 1 after step 4 or after declining it, 2 once the
	 * step-5 prompt is answered either way.
	 */
	int progressStage;
	int ratingRequest;
	int savedLevel = 2;
	int adCounter;
	/**
	 * Set to 1 and saved when a round starts; each exit path sets it to 0 before saveAndExit.
	 */
	int dialogPending;
	int premium; // premium status value
	int prize; // prize value
	int difficulty; // difficulty number
	int guessed; // level solved checking
	int timeBonusActive; // time bonus status
	int startOfRound; // set when no part was selected
	int spareCounter;
	String dialogReason = ""; // dialog reason
	/**
	 * Created in onCreate before setupRound; every label, background, visibility and animation
	 * change in the game goes through it.
	 */
	ViewQuery viewHelper;
	// permission request code
	private int permissionRequestCode = 1001;

	private final int anchor = 0;
	/**
	 * Indexed by difficulty; loadPrices fills from index 1, so index 0 stays 0 and a difficulty-0
	 * level costs nothing.
	 */
	int[] prices = new int[101];

	/**
	 * Returns the SoundPool id for an asset path, or -1 when the asset can't be opened; playSound
	 * ignores ids below 1, so a missing UI sound stays silent.
	 */
	final int loadSound(String name) {
		AssetFileDescriptor afd = null;

		try {
			afd = assets.openFd(name);
		} catch (IOException e) {
			e.printStackTrace();
			showMessage("Нет файла *.mp3");
			return -1;
		}

		// The pool keeps its own copy of the descriptor, so ours is closed at once.
		int soundId = soundPool.load(afd, 1);
		try {
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return soundId;
	}

	// reverse playback thread
	final void startPlaybackThread() {
		Runnable playback = new Runnable() {
			public void run() {
				// Picks rec<currentRecord>.pcm; a currentRecord outside 1 to 4 falls back to
				// rec.pcm.
				String pathname = getRecordsPath() + "rec.pcm";

				if (currentRecord == 1)
					pathname = getRecordsPath() + "rec1.pcm";
				if (currentRecord == 2)
					pathname = getRecordsPath() + "rec2.pcm";
				if (currentRecord == 3)
					pathname = getRecordsPath() + "rec3.pcm";
				if (currentRecord == 4)
					pathname = getRecordsPath() + "rec4.pcm";

				try {
					// The reader fills a 10-chunk queue that the player drains; this thread only
					// starts both and then ends.
					ArrayBlockingQueue<PcmChunk> queue = new ArrayBlockingQueue<PcmChunk>(10);

					PcmConsumer player = new PcmPlayer(queue);
					PcmProducer reader = new PcmFileReader(pathname, queue);

					player.start();
					reader.start();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};

		new Thread(playback).start();
	}

	// recording thread
	final void startRecordingThread() {
		// Streams recorded chunks through a 10-chunk queue into rec<N>.pcm for the current part.
		// recorder and writer stay in fields so stopRecordingThread can stop them. currentRecord
		// must be 1 to 4 here, otherwise no writer is created.
		Runnable recording = new Runnable() {
			public void run() {
				try {
					ArrayBlockingQueue<PcmChunk> queue = new ArrayBlockingQueue<PcmChunk>(10);

					recorder = new PcmRecorder(queue);

					if (currentRecord == 1)
						writer = new PcmFileWriter(getRecordsPath() + "rec1.pcm", queue);
					if (currentRecord == 2)
						writer = new PcmFileWriter(getRecordsPath() + "rec2.pcm", queue);
					if (currentRecord == 3)
						writer = new PcmFileWriter(getRecordsPath() + "rec3.pcm", queue);
					if (currentRecord == 4)
						writer = new PcmFileWriter(getRecordsPath() + "rec4.pcm", queue);

					recorder.start();
					writer.start();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		};

		new Thread(recording).start();
	}

	// stopping recording
	final void stopRecordingThread() {
		// Runs from the countdown's end of a recording; recorder and writer are the ones
		// startRecordingThread set for that part, and an InterruptedException from stopping is
		// only logged.
		Runnable stopper = new Runnable() {
			public void run() {
				try {
					recorder.stop();
					writer.stop();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};

		new Thread(stopper).start();
	}

	// timer method
	private void startCountdown(int tick) {
		// tick is the period in ms: 100 for play and record, 80 for reverse. The task starts at
		// once and repeats until GameCountdownTick cancels it.
		playSound(startSoundId);
		timer.schedule(new GameCountdownTask(this), 0, tick);
	}

	// cleaning layout and release data
	private void releaseViewTree(View view) {
		// Depth-first, each view's background loses its callback to the view and each group is
		// emptied after its children are visited.
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);

		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				releaseViewTree(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}

		// Deletes the four part recordings and four zag files in the records directory;
		// File.delete on an absent file returns false without throwing, so parts never recorded
		// cause no error.
		File myFile1 = new File(getRecordsPath() + "rec1.pcm");
		File myFile2 = new File(getRecordsPath() + "rec2.pcm");
		File myFile3 = new File(getRecordsPath() + "rec3.pcm");
		File myFile4 = new File(getRecordsPath() + "rec4.pcm");

		File myFile5 = new File(getRecordsPath() + "zag1.pcm");
		File myFile6 = new File(getRecordsPath() + "zag2.pcm");
		File myFile7 = new File(getRecordsPath() + "zag3.pcm");
		File myFile8 = new File(getRecordsPath() + "zag4.pcm");

		myFile1.delete();
		myFile2.delete();
		myFile3.delete();
		myFile4.delete();

		myFile5.delete();
		myFile6.delete();
		myFile7.delete();
		myFile8.delete();

		soundPool.release();
	}

	// start initialization and round settings
	private void setupRound() {
		// loadScore runs before showAdvice, which reads coins; loadProgress then supplies
		// progressStage and premium for the steps after it.
		loadScore();
		loadSolvedState();
		showAdvice(1);
		loadProgress();

		if (progressStage == 0) {
			podState = 1;
			updatePodButtons(0);
		}

		if (progressStage == 1) {
			if (section.equals("C")) {
				if (levelNumber == 301) {
					updatePodButtons(3);
				}
			}
		}

		// Marks a round in progress and saves it at once.
		dialogPending = 1;
		saveProgress();

		if (premium == 1) {
			viewHelper.id(R.id.logo).background(R.drawable.logo_premium);
		}

		checkTimeBonus();

		if (premium == 1 || timeBonusActive == 1) {
			onPremiumStateChecked();
		}

		// get question data
		String questionFile = "game" + "/" + section + "/" + levelNumber
				+ "/data" + ".txt";

		try {
			AssetManager assetData = this.getAssets();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					assetData.open(questionFile)));

			String line;
			int lineCount = 0;
			while ((line = in.readLine()) != null) {
				lineCount++;
				if (lineCount == 1) {
					question = line;
				}
				if (lineCount == 2) {
					wordCount = Integer.valueOf(line);
				}
				if (lineCount == 3) {
					digits = line;
				}
				if (lineCount == 4) {
					hint = line;
				}
				if (lineCount == 5) {
					answer1 = line;
				}
				if (lineCount == 6) {
					answer2 = line;
				}
				if (lineCount == 7) {
					answer3 = line;
				}
			}

			in.close();
		} catch (IOException e) {
		}

		// get prices
		loadPrices();

		// getting difficulty and price
		if (!section.equals("E")) {
			// Level numbers carry difficulty in the hundreds, e.g. 301 gives difficulty 3 and
			// prize prices[3].
			difficulty = levelNumber / 100;
			prize = prices[difficulty];
		}

		// section E computes difficulty differently
		if (section.equals("E")) {
			// E.g. level 42 gives 42*5/100 = 2.
			difficulty = levelNumber * 5 / 100;
			prize = prices[difficulty];
		}

		// Unsaved charge (saveStatus 0) of the level's price; pm1 0 leaves stars untouched.
		applyScoreChange(0, -prize, 0);

		// Each digit character minus 48, the code of '0', gives seconds, e.g. digits "2345" gives
		// 2, 3, 4 and 5 s; parts beyond wordCount stay 0, so the sum shown below is the whole
		// length, here 14.0 s.
		if (wordCount > 0)
			partSeconds1 = digits.charAt(0) - 48;
		if (wordCount > 1)
			partSeconds2 = digits.charAt(1) - 48;
		if (wordCount > 2)
			partSeconds3 = digits.charAt(2) - 48;
		if (wordCount > 3)
			partSeconds4 = digits.charAt(3) - 48;

		viewHelper.id(R.id.time)
				.text(partSeconds1 + partSeconds2 + partSeconds3 + partSeconds4
						+ ".0 сек");

		// checking button groups
		viewHelper.id(R.id.next_p1).visibility(View.INVISIBLE);
		viewHelper.id(R.id.next_m1).visibility(View.INVISIBLE);

		// Only multi-part levels get a next button; previous stays hidden on part 1.
		if (wordCount != 1)
			viewHelper.id(R.id.next_p1).visibility(View.VISIBLE);

		// rec off
		if (wordCount > 0)
			recordedPart1 = 0;
		if (wordCount > 1)
			recordedPart2 = 0;
		if (wordCount > 2)
			recordedPart3 = 0;
		if (wordCount > 3)
			recordedPart4 = 0;

		// The round opens on part 1 with its track loaded, e.g. game/A/105/1.mp3.
		currentRecord = 1;
		currentPartSeconds = partSeconds1;
		trackSoundId = loadSound("game" + "/" + section + "/" + levelNumber
				+ "/1" + ".mp3");

		// nav_10 marks the selected unrecorded part and nav_00 the others, the same four-style
		// scheme GameSlideTick repaints.
		viewHelper.id(R.id.r1).background(R.drawable.nav_10);
		viewHelper.id(R.id.r2).background(R.drawable.nav_00);
		viewHelper.id(R.id.r3).background(R.drawable.nav_00);
		viewHelper.id(R.id.r4).background(R.drawable.nav_00);

		View v1 = findViewById(R.id.r1);
		View v2 = findViewById(R.id.r2);
		View v3 = findViewById(R.id.r3);
		View v4 = findViewById(R.id.r4);

		ViewGroup.LayoutParams param1 = v1.getLayoutParams();
		ViewGroup.LayoutParams param2 = v2.getLayoutParams();
		ViewGroup.LayoutParams param3 = v3.getLayoutParams();
		ViewGroup.LayoutParams param4 = v4.getLayoutParams();

		// Zero width hides unused part indicators: two parts hide r3 and r4, while a single part
		// hides all four, r1 included.
		if (wordCount <= 3)
			param4.width = 0;
		if (wordCount <= 2)
			param3.width = 0;
		if (wordCount <= 1)
			param2.width = 0;
		if (wordCount <= 1)
			param1.width = 0;

		v1.setLayoutParams(param1);
		v2.setLayoutParams(param2);
		v3.setLayoutParams(param3);
		v4.setLayoutParams(param4);

		viewHelper.id(R.id.mess).visibility(View.INVISIBLE);

		showMessage("Привет!");

		viewHelper.id(R.id.name1).text(question + ". Сложность: "
				+ difficulty);

		// A solved level's title replaces the difficulty title.
		if (guessed == 1) {
			viewHelper.id(R.id.name1).text(question + ". Вопрос отгадан");
		}
	}

	// start zap animation
	final void playZapAnimation() {
		viewHelper.id(R.id.zap_k).visibility(View.VISIBLE);

		// Only parts of 2 to 5 s have an animation; other lengths get none. Reverse mode uses the
		// le_ set, the other modes the pr_ set.
		if (gameMode != 3) {
			if (currentPartSeconds == 2)
				viewHelper.id(R.id.zap_k).animate(R.anim.pr_2sec);
			if (currentPartSeconds == 3)
				viewHelper.id(R.id.zap_k).animate(R.anim.pr_3sec);
			if (currentPartSeconds == 4)
				viewHelper.id(R.id.zap_k).animate(R.anim.pr_4sec);
			if (currentPartSeconds == 5)
				viewHelper.id(R.id.zap_k).animate(R.anim.pr_5sec);
		}

		if (gameMode == 3) {
			if (currentPartSeconds == 2)
				viewHelper.id(R.id.zap_k).animate(R.anim.le_2sec);
			if (currentPartSeconds == 3)
				viewHelper.id(R.id.zap_k).animate(R.anim.le_3sec);
			if (currentPartSeconds == 4)
				viewHelper.id(R.id.zap_k).animate(R.anim.le_4sec);
			if (currentPartSeconds == 5)
				viewHelper.id(R.id.zap_k).animate(R.anim.le_5sec);
		}

		viewHelper.id(R.id.zap_k).visibility(View.INVISIBLE);
	}

	// getting path for write record
	private String getRecordsPath() {
		// App-private directory named records, created by getDir if needed; the trailing slash
		// lets callers append names such as rec1.pcm.
		ContextWrapper cw = new ContextWrapper(getApplicationContext());

		File directory = cw.getDir("records", Context.MODE_PRIVATE);

		return directory.getAbsolutePath() + "/";
	}

	/**
	 * Used when a part finishes recording and more parts follow, so the next part is selected
	 * without a tap.
	 */
	void scheduleAutoAdvance() {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						navigateRecord(1);
						// cancel() here is the enclosing TimerTask's, so the 500 ms repeat stops
						// once the first posted navigation has run.
						cancel();

					}
				});
			}
		}, 0, 500);
	}

	// play sound
	protected void playSound(int index) {
		// Full volume on both channels, priority 10, no loop, normal rate; ids below 1, such as
		// loadSound's -1, are skipped.
		if (index > 0)
			soundPool.play(index, 1, 1, 10, 0, 1.0f);
	}

	/**
	 * Plays the level's 0.mp3 through a MediaPlayer instead of the pool; start offset and length
	 * select the entry inside the packaged assets, and the player releases itself when playback
	 * completes.
	 */
	public void playWinTrack() {
		AssetFileDescriptor afd = null;

		try {
			afd = assets.openFd("game" + "/" + section + "/" + levelNumber
					+ "/0" + ".mp3");

			long start = afd.getStartOffset();
			long length = afd.getLength();

			MediaPlayer player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), start, length);
			afd.close();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void checkRecordPermission() {
		// checking record permissions
		String msg;

		// Only from API 23 on is the system request shown; its answer arrives in
		// onRequestPermissionsResult with permissionRequestCode.
		if (checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(), Process.myUid())
				!= PackageManager.PERMISSION_GRANTED) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, permissionRequestCode);
			}
			msg = "Запись не разрешена!";
		} else msg = "Запись разрешена!";
		Log.d("t24", msg);
	}

	// for show message
	void showMessage(String text) {
		viewHelper.id(R.id.mess).visibility(View.VISIBLE);
		viewHelper.id(R.id.mess).text(text);
		viewHelper.id(R.id.mess).animate(R.anim.mess);
		viewHelper.id(R.id.mess).visibility(View.INVISIBLE);
	}

	// play current track
	public void playCurrentTrack() {
		Runnable rec = new Runnable() {
			public void run() {
				// Plays trackSoundId as last loaded by setupRound, navigateRecord or the reverse
				// countdown, without playSound's id check.
				soundPool.play(trackSoundId, 1, 1, 10, 0, 1.0f);
			}
		};

		new Thread(rec).start();
	}

	// answer verification function
	void checkAnswer(int v) {
		// Compares the typed text with accepted answer v after both drop spaces, dots, commas and
		// hyphens and are upper-cased, and raises answerResult only to a better rank (1 over 2, 2
		// over 3, 3 over 0). onClick resets it to 0 and calls this for answers 1 to 3.
		String checkReceived = "";
		String checkEtalon = "";

		checkReceived = ((EditText) findViewById(R.id.ans_edit))
				.getText().toString(); // получаем введенный текст как
		// строку
		checkReceived = checkReceived.replace(" ", "");
		checkReceived = checkReceived.replace(".", "");
		checkReceived = checkReceived.replace(",", "");
		checkReceived = checkReceived.replace("-", "");
		checkReceived = checkReceived.toUpperCase();

		if (v == 1)
			checkEtalon = answer1;
		if (v == 2)
			checkEtalon = answer2;
		if (v == 3)
			checkEtalon = answer3;

		checkEtalon = checkEtalon.replace(" ", "");
		checkEtalon = checkEtalon.replace(".", "");
		checkEtalon = checkEtalon.replace(",", "");
		checkEtalon = checkEtalon.replace("-", "");
		checkEtalon = checkEtalon.toUpperCase();

		int rt = checkReceived.length();
		int ln = checkEtalon.length();

		// Empty input sets -1, which none of onClick's result branches handle, so the text set
		// here is the only feedback.
		if (rt == 0) {
			viewHelper.id(R.id.ans_logo)
					.background(R.drawable.logo_ans);
			viewHelper.id(R.id.text_answer)
					.text("Твой ответ пуст!");
			viewHelper.id(R.id.text_answer).textColor(
					Color.argb(255, 33, 33, 33));
			playSound(coldSoundId);

			answerResult = -1;
			return;
		}

		int ar[] = new int[ln];
		for (int i = 0; i < ln; i++) {
			ar[i] = checkEtalon.charAt(i); // заполняем эталонный массив
		}

		int ab[] = new int[rt];
		for (int i = 0; i < rt; i++) {
			ab[i] = checkReceived.charAt(i); // заполняем массив
		}

		int bx[] = new int[ln]; // отмеченные символы эталона

		int bal = 0; // счетчик балов

		// each typed character uses up the first unused matching character of the answer
		for (int o = 0; o < rt; o++) {
			for (int i = 0; i < ln; i++) {
				if (ab[o] == ar[i] && bx[i] != 1) {
					bx[i] = 1;
					bal++;
					break;
				}
			}
		}

		// Whole-percent share of answer characters matched, order ignored; a typed length of 150%
		// of the answer or more never scores. E.g. answer HOUSE: EUSOH gives 100 and HOSE 80, both
		// correct; HOU gives 60, warm; HOUSEHOUSE gives 100 but at 200% length leaves the result
		// unchanged.
		int proc;
		proc = (bal * 100) / ln; // процент

		if (proc >= 80 && ((rt * 100) / ln) < 150) {
			answerResult = 1;
		}

		// Very close only upgrades a wrong or warm result; warm only upgrades wrong.
		if (80 > proc && proc >= 70 && ((rt * 100) / ln) < 150) {
			if (answerResult == 0 || answerResult == 3)
				answerResult = 2;
		}

		if (70 > proc && proc >= 60 && ((rt * 100) / ln) < 150) {
			if (answerResult == 0)
				answerResult = 3;
		}
	}

	/**
	 * Both backgrounds are cleared first. status -2 hides pod_kn, -1 hides pod, 0 shows the first
	 * step on pod_kn, and 1 shows the picture for the current podState on pod. podState 4 with
	 * status 1 completes the walkthrough and saves progressStage 1, while status 3 jumps to step 5
	 * whatever podState was.
	 */
	void updatePodButtons(int status) {
		viewHelper.id(R.id.pod_kn).background(R.drawable.none);
		viewHelper.id(R.id.pod).background(R.drawable.none);

		if (podState == 0) {
			viewHelper.id(R.id.pod).visibility(View.INVISIBLE);
			viewHelper.id(R.id.pod_kn).visibility(View.INVISIBLE);
		}

		if (podState != 0 && status == -2) {
			viewHelper.id(R.id.pod_kn).animate(R.anim.pod_off);
			viewHelper.id(R.id.pod_kn).visibility(View.INVISIBLE);
		}

		if (podState != 0 && status == -1) {
			viewHelper.id(R.id.pod).animate(R.anim.pod_off);
			viewHelper.id(R.id.pod).visibility(View.INVISIBLE);
		}

		if (podState == 1 && status == 0) {
			viewHelper.id(R.id.pod_kn).background(R.drawable.pod0);
			viewHelper.id(R.id.pod_kn).visibility(View.VISIBLE);
			viewHelper.id(R.id.pod_kn).animate(R.anim.pod_on);
		}

		if (podState == 1 && status == 1) {
			viewHelper.id(R.id.pod).background(R.drawable.pod1);
			viewHelper.id(R.id.pod).visibility(View.VISIBLE);
			viewHelper.id(R.id.pod).animate(R.anim.pod_on);
		}

		if (podState == 2 && status == 1) {
			viewHelper.id(R.id.pod).background(R.drawable.pod2);
			viewHelper.id(R.id.pod).visibility(View.VISIBLE);
			viewHelper.id(R.id.pod).animate(R.anim.pod_on);
		}

		if (podState == 3 && status == 1) {
			viewHelper.id(R.id.pod).background(R.drawable.pod3);
			viewHelper.id(R.id.pod).visibility(View.VISIBLE);
			viewHelper.id(R.id.pod).animate(R.anim.pod_on);
		}

		if (podState == 4 && status == 1) {
			viewHelper.id(R.id.pod).background(R.drawable.pod4);
			viewHelper.id(R.id.pod).visibility(View.VISIBLE);
			viewHelper.id(R.id.pod).animate(R.anim.pod_on);
			progressStage = 1;
			saveProgress();
		}

		if (status == 3) {
			podState = 5;
			viewHelper.id(R.id.pod_kn).background(R.drawable.pod6);
			viewHelper.id(R.id.pod_kn).visibility(View.VISIBLE);
			viewHelper.id(R.id.pod_kn).animate(R.anim.pod_on);
		}
	}

	// advice system
	void showAdvice(int sovetType) {
		viewHelper.id(R.id.pod_kn).background(R.drawable.none);
		// Type 0 hides the advice; type 1 picks one advice image or none. Non-premium players on
		// A110 and C420 always get sovet1. Otherwise a non-premium player under 10000 coins gets
		// sovet2 with chance 1 in 15, then 1 in 6 under 500 coins, then 1 in 2 under 100. Levels
		// C401, C501, A107 and A105 have their own image. When nothing is picked the button stays
		// hidden and podActive is unchanged.
		boolean showWay = false;

		if (sovetType == 0) {
			viewHelper.id(R.id.pod_kn).animate(R.anim.pod_off);
			viewHelper.id(R.id.pod_kn).visibility(View.INVISIBLE);
			podActive = 0;
		}

		if (sovetType == 1) {
			if (premium != 0 || !section.equals("A") || levelNumber != 110) {
				if (premium == 0 && section.equals("C")
						&& levelNumber == 420) {
					viewHelper.id(R.id.pod_kn)
							.background(R.drawable.sovet1);
				} else if (premium != 0
						|| coins >= 10000
						|| new Random().nextInt(15) != 1) {
					if (premium == 0 && coins < 500
							&& new Random().nextInt(6) == 1) {
						viewHelper.id(R.id.pod_kn)
								.background(R.drawable.sovet2);
					} else if (premium == 0 && coins < 100
							&& new Random().nextInt(2) == 1) {
						viewHelper.id(R.id.pod_kn)
								.background(R.drawable.sovet2);
					} else if (section.equals("C") && levelNumber == 401) {
						viewHelper.id(R.id.pod_kn)
								.background(R.drawable.sovet3);
					} else if (section.equals("C") && levelNumber == 501) {
						viewHelper.id(R.id.pod_kn)
								.background(R.drawable.sovet4);
					} else if (section.equals("A") && levelNumber == 107) {
						viewHelper.id(R.id.pod_kn)
								.background(R.drawable.sovet5);
					} else if (section.equals("A") && levelNumber == 105) {
						viewHelper.id(R.id.pod_kn)
								.background(R.drawable.sovet6);
					} else {
						showWay = true;
					}
				} else {
					viewHelper.id(R.id.pod_kn)
							.background(R.drawable.sovet2);
				}
			} else {
				viewHelper.id(R.id.pod_kn).background(R.drawable.sovet1);
			}

			if (showWay != true) {
				viewHelper.id(R.id.pod_kn).visibility(View.VISIBLE);
				viewHelper.id(R.id.pod_kn).animate(R.anim.pod_on);
				podActive = 1;
			}
		}
	}

	// navigate next or previous record
	void navigateRecord(int navigateWay) {
		startOfRound = 0;

		if (currentRecord == 0)
			startOfRound = 1;

		// navigate next record part
		if (navigateWay == 1 && currentRecord < wordCount)
			currentRecord = currentRecord + 1;

		// navigate previous record part
		if (navigateWay == -1 && currentRecord > 1)
			currentRecord = currentRecord - 1;

		if (currentRecord == 1)
			currentPartSeconds = partSeconds1;
		if (currentRecord == 2)
			currentPartSeconds = partSeconds2;
		if (currentRecord == 3)
			currentPartSeconds = partSeconds3;
		if (currentRecord == 4)
			currentPartSeconds = partSeconds4;

		soundPool.unload(trackSoundId);
		if (currentRecord == 1)
			trackSoundId = loadSound("game" + "/" + section + "/" + levelNumber
					+ "/1" + ".mp3");
		if (currentRecord == 2)
			trackSoundId = loadSound("game" + "/" + section + "/" + levelNumber
					+ "/2" + ".mp3");
		if (currentRecord == 3)
			trackSoundId = loadSound("game" + "/" + section + "/" + levelNumber
					+ "/3" + ".mp3");
		if (currentRecord == 4)
			trackSoundId = loadSound("game" + "/" + section + "/" + levelNumber
					+ "/4" + ".mp3");

		viewHelper.id(R.id.next_m1).visibility(View.INVISIBLE);
		viewHelper.id(R.id.next_p1).visibility(View.INVISIBLE);

		if (currentRecord > 1 && wordCount > 1 && gameMode != 3) {
			viewHelper.id(R.id.next_m1).visibility(View.VISIBLE);
		}

		if (currentRecord < wordCount && wordCount > 1 && gameMode != 3) {
			viewHelper.id(R.id.next_p1).visibility(View.VISIBLE);
		}

		if (gameMode != 3)
			playSound(listSoundId);

		timer.schedule(new GameSlideTask(this, navigateWay), 0, 10);
	}

	// change balance display and value
	void applyScoreChange(int pm1, int pm2, int saveStatus) {
		viewHelper.id(R.id.PM1).visibility(View.VISIBLE);
		viewHelper.id(R.id.PM2).visibility(View.VISIBLE);

		// pm1 changes stars (label s) and pm2 changes coins (label r). Gains show green and
		// losses orange. saveStatus 1 writes both to oh.txt right away.
		if (pm1 == 0) {
			viewHelper.id(R.id.PM1).visibility(View.INVISIBLE);
		}

		if (pm2 == 0) {
			viewHelper.id(R.id.PM2).visibility(View.INVISIBLE);
		}

		if (pm1 > 0) {
			viewHelper.id(R.id.PM1).textColor(Color.argb(255, 76,
					175, 80));
		}

		if (pm1 < 0) {
			viewHelper.id(R.id.PM1).textColor(Color.argb(255, 255, 87,
					34));
		}

		if (pm2 > 0) {
			viewHelper.id(R.id.PM2).textColor(Color.argb(255, 76,
					175, 80));
		}

		if (pm2 < 0) {
			viewHelper.id(R.id.PM2).textColor(Color.argb(255, 255, 87,
					34));
		}

		String sign1 = "";
		String sign2 = "";

		// a solved level shows only the sign, the values are not applied
		if (guessed == 1) {
			sign1 = "";

			if (pm1 > 0)
				sign1 = "+";
			if (pm1 < 0)
				sign1 = "-";

			sign2 = "";

			if (pm2 > 0)
				sign2 = "+";
			if (pm2 < 0)
				sign2 = "-";

			// E.g. on a solved level the price charge shows "- 0" and coins stay as they are.
			pm1 = 0;
			pm2 = 0;
		}

		if (pm1 > 0)
			viewHelper.id(R.id.PM1).text("+" + pm1);
		if (pm1 < 0)
			viewHelper.id(R.id.PM1).text("" + pm1);
		if (pm1 == 0)
			viewHelper.id(R.id.PM1).text("" + sign1 + " " + pm1);
		if (pm2 > 0)
			viewHelper.id(R.id.PM2).text("+" + pm2);
		if (pm2 < 0)
			viewHelper.id(R.id.PM2).text("" + pm2);
		if (pm2 == 0)
			viewHelper.id(R.id.PM2).text("" + sign2 + " " + pm2);

		// Balances change in memory only unless saveStatus is 1; e.g. 1000 coins and a price of 50
		// show 950 until a later saveScore.
		stars = stars + pm1;
		coins = coins + pm2;

		viewHelper.id(R.id.r).text(" " + coins);
		viewHelper.id(R.id.s).text(" " + stars);

		if (pm1 < 0)
			viewHelper.id(R.id.s).animate(R.anim.kn_daun);
		if (pm2 < 0)
			viewHelper.id(R.id.r).animate(R.anim.kn_daun);

		if (pm1 > 0)
			viewHelper.id(R.id.s).animate(R.anim.kn_up);
		if (pm2 > 0)
			viewHelper.id(R.id.r).animate(R.anim.kn_up);

		viewHelper.id(R.id.PMbar).visibility(View.VISIBLE);
		viewHelper.id(R.id.PMbar).animate(R.anim.anim_oh_niz);
		viewHelper.id(R.id.PMbar).visibility(View.INVISIBLE);

		if (saveStatus == 1) {
			saveScore();
		}
	}

	// load solved level state
	void loadSolvedState() {
		// Any line equal to 1 in the level file, e.g. C301.txt from markSolved, sets guessed; a
		// missing file only logs the exception and leaves guessed 0.
		try {
			File myFile = new File(section + levelNumber + ".txt");

			if (!myFile.exists()) {
				FileInputStream fIn = openFileInput(section
						+ levelNumber + ".txt");
				InputStreamReader isr = new InputStreamReader(fIn);
				BufferedReader in = new BufferedReader(isr);

				String line;
				while ((line = in.readLine()) != null) {
					int status = Integer.valueOf(line);
					if (status == 1) {
						guessed = 1;
					}
				}
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// getting progress
	void loadProgress() {
		// Reads info.txt in the line order saveProgress writes: progressStage, ratingRequest,
		// savedLevel, adCounter, dialogPending, premium. A missing file or bad line keeps the
		// remaining fields at their current values.
		try {
			File myFile = new File("info.txt");

			if (!myFile.exists()) {
				FileInputStream fIn = openFileInput("info.txt");
				InputStreamReader isr = new InputStreamReader(fIn);
				BufferedReader in = new BufferedReader(isr);

				String line;
				int lineCount = 0;
				while ((line = in.readLine()) != null) {
					lineCount++;
					if (lineCount == 1) {
						progressStage = Integer.valueOf(line);
					}
					if (lineCount == 2) {
						ratingRequest = Integer.valueOf(line);
					}
					if (lineCount == 3) {
						savedLevel = Integer.valueOf(line);
					}
					if (lineCount == 4) {
						adCounter = Integer.valueOf(line);
					}
					if (lineCount == 5) {
						dialogPending = Integer.valueOf(line);
					}
					if (lineCount == 6) {
						premium = Integer.valueOf(line);
					}
				}
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// load balance
	void loadScore() {
		// oh.txt holds coins, then stars, as saveScore writes them.
		try {
			File myFile = new File("oh.txt");

			if (!myFile.exists()) {
				FileInputStream fIn = openFileInput("oh.txt");
				InputStreamReader isr = new InputStreamReader(fIn);
				BufferedReader in = new BufferedReader(isr);

				String line;
				int lineCount = 0;
				while ((line = in.readLine()) != null) {
					lineCount++;
					if (lineCount == 1) {
						coins = Integer.valueOf(line);
					}
					if (lineCount == 2) {
						stars = Integer.valueOf(line);
					}
				}
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The labels show the fields as they stand, zeros when oh.txt was never written.
		viewHelper.id(R.id.r).text("" + coins);
		viewHelper.id(R.id.s).text("" + stars);
	}

	// loading prices from asset
	void loadPrices() {
		try {
			AssetManager am = this.getAssets();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					am.open("data/price.txt")));

			String line;
			int lineCount = 0;
			// Line n fills prices[n], starting at 1; the array holds indexes up to 100.
			while ((line = in.readLine()) != null) {
				lineCount++;
				prices[lineCount] = Integer.valueOf(line);
			}
			in.close();
		} catch (IOException e) {
		}
	}

	// checking time bonus
	void checkTimeBonus() {
		long currentTime = System.currentTimeMillis();
		long savedTime = 0;

		try {
			File myFile = new File("time_add.txt");

			if (!myFile.exists()) {
				FileInputStream fIn = openFileInput("time_add.txt");
				InputStreamReader isr = new InputStreamReader(fIn);
				BufferedReader in = new BufferedReader(isr);

				String line;
				// The last line wins; with no file savedTime stays 0 and the bonus stays off. E.g.
				// a time saved 10 minutes ago is 600000 ms back, under the 1200000 window, so the
				// bonus is on.
				while ((line = in.readLine()) != null) {
					savedTime = Long.parseLong(line);
				}
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// active for 20 minutes after the saved time
		if (savedTime + 1200000 > currentTime) {
			timeBonusActive = 1;
		}
	}

	// save current progress
	void saveProgress() {
		try {
			OutputStreamWriter out = new OutputStreamWriter(openFileOutput("info.txt",
					MODE_PRIVATE));
			// Line order must match loadProgress.
			out.write("" + progressStage + "\n" + ratingRequest + "\n"
					+ savedLevel + "\n" + adCounter + "\n" + dialogPending
					+ "\n" + premium);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// save current balance data
	void saveScore() {
		try {
			OutputStreamWriter out = new OutputStreamWriter(openFileOutput("oh.txt",
					MODE_PRIVATE));
			// Coins, then stars, the order loadScore reads.
			out.write("" + coins + "\n" + stars);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// set the riddle as guessed
	void markSolved() {
		try {
			// writing text file by name
			OutputStreamWriter outWriter = new OutputStreamWriter(
					openFileOutput(section + levelNumber + ".txt",
							MODE_PRIVATE));
			String outString = "1";
			outWriter.write(outString);
			outWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// button click method
	public void onClick(View view) {
		// One handler for every game button, dispatched on view id; a busy gameMode answers with
		// the busy message, and for most buttons also the error sound.
		int viewId = view.getId();

		// go to menu
		if (viewId == R.id.goto_menu) {
			// Leaving C301 by the menu while ratingRequest is still 0 sets it to 2, saved by
			// saveAndExit.
			if (section.equals("C") && levelNumber == 301
					&& ratingRequest == 0) {
				ratingRequest = 2;
			}

			dialogPending = 0;
			saveAndExit();
		}

		// advice is showed
		if (viewId == R.id.pod_da) {
			// Yes on steps 1 to 4 swaps the pod_kn prompt for the step picture on pod; yes on step
			// 5 ends the walkthrough with progressStage 2.
			if (podState != 5 && podActive == 0) {
				updatePodButtons(-2);
				updatePodButtons(1);
			}

			if (podState == 5 && podActive == 0) {
				podState = 0;
				viewHelper.id(R.id.pod_kn)
						.animate(R.anim.pod_off);
				viewHelper.id(R.id.pod_kn).visibility(View.INVISIBLE);
				progressStage = 2;
				saveProgress();
			}

			// With podActive 1 the button closes the advice image instead.
			if (podActive != 1) {
				return;
			}

			showAdvice(0);
		}

		// advice is hidden
		if (viewId == R.id.pod_net) {
			// Declining before step 5 turns the walkthrough off and saves progressStage 1, so
			// setupRound won't start step 1 again.
			if (podState != 5 && podActive == 0) {
				podState = 0;
				viewHelper.id(R.id.pod_kn)
						.animate(R.anim.pod_off);
				viewHelper.id(R.id.pod_kn).visibility(View.INVISIBLE);
				progressStage = 1;
				saveProgress();
			}

			if (podState == 5 && podActive == 0) {
				podState = 0;
				viewHelper.id(R.id.pod_kn)
						.animate(R.anim.pod_off);
				viewHelper.id(R.id.pod_kn).visibility(View.INVISIBLE);
				progressStage = 2;
				saveProgress();
			}

			if (podActive != 1) {
				return;
			}

			showAdvice(0);
		}

		// back to the game screen, also by answer logo or text
		if (viewId == R.id.kn_daun2 || viewId == R.id.ans_logo
				|| viewId == R.id.ans_text) {
			// Whichever of the three views was tapped, leaving the answer screen returns to idle
			// mode 0.
			gameMode = 0;
			viewHelper.id(R.id.ans_logo).animate(
					R.anim.ans_log_daun);
			viewHelper.id(R.id.ans_text).animate(
					R.anim.ans_log_daun);
			viewHelper.id(R.id.answer).animate(
					R.anim.ans_ans_daun);
			viewHelper.id(R.id.answer).visibility(View.INVISIBLE);
			viewHelper.id(R.id.game).visibility(View.VISIBLE);
			viewHelper.id(R.id.game).animate(
					R.anim.ans_game_doun);
			viewHelper.id(R.id.kn_answer)
					.visibility(View.VISIBLE);
			viewHelper.id(R.id.kn_answer).animate(
					R.anim.ans_knans_daun);

			playSound(listSoundId);
			return;
		}

		// go to answer menu
		if (viewId == R.id.kn_answer) {
			// Mode 4 blocks play, record and reverse until the branch above sets it back to 0.
			if (gameMode == 0) {
				gameMode = 4;
				viewHelper.id(R.id.ans_logo)
						.background(R.drawable.logo_start);
				viewHelper.id(R.id.text_answer)
						.text("Давай! Я верю в тебя.");
				viewHelper.id(R.id.kn_answer).visibility(View.INVISIBLE);
				viewHelper.id(R.id.game).animate(
						R.anim.ans_game_up);
				viewHelper.id(R.id.game).visibility(View.INVISIBLE);
				viewHelper.id(R.id.answer).visibility(View.VISIBLE);
				viewHelper.id(R.id.ans_logo).animate(
						R.anim.ans_log_up);
				viewHelper.id(R.id.ans_text).animate(
						R.anim.ans_log_up);
				viewHelper.id(R.id.answer).animate(
						R.anim.ans_ans_up);
				updatePodButtons(-1);

				// A pending step 4 is dropped once the player goes to answer.
				if (podState == 4)
					podState = 0;

				viewHelper.id(R.id.text_answer)
						.textColor(Color.argb(255, 33, 33, 33));

				playSound(listSoundId);
				return;
			} else {
				showMessage("Я занят!");
				playSound(errorSoundId);
				return;
			}
		}

		// play audio list mode
		if (viewId == R.id.kn_play) {
			// Needs idle mode and a selected part; currentRecord is 0 after a multi-part reverse
			// run.
			if (gameMode == 0 && currentRecord != 0) {
				gameMode = 1;
				startCountdown(100);

				viewHelper.id(R.id.kn_play)
						.background(R.drawable.kn_play_on);
				viewHelper.id(R.id.kn_play).animate(R.anim.kn_up);
				viewHelper.id(R.id.ico).background(R.drawable.ico_play);
				viewHelper.id(R.id.ico).animate(R.anim.kn_up);
				updatePodButtons(-1);

				if (podState == 1) // advance the hint walkthrough
				{
					podState = 2;
				}

				return;
			} else if (currentRecord == 0) {
				showMessage("Выберите запись");
				playSound(errorSoundId);
				return;
			}

			showMessage("Я занят!");
			playSound(errorSoundId);
			return;
		}

		// recording list mode
		if (viewId == R.id.kn_rec) {
			if (gameMode == 0 && currentRecord != 0) {
				gameMode = 2;
				// Recording itself starts at 0.1 s of this countdown, in GameCountdownTick.
				startCountdown(100);

				viewHelper.id(R.id.kn_rec)
						.background(R.drawable.kn_record_on);
				viewHelper.id(R.id.kn_rec).animate(R.anim.kn_up);
				viewHelper.id(R.id.ico)
						.background(R.drawable.ico_record);
				viewHelper.id(R.id.ico).animate(R.anim.kn_up);
				updatePodButtons(-1);

				if (podState == 2) {
					podState = 3;
				}

				showMessage("Идет запись. Говорите!");
				return;
			} else if (currentRecord == 0) {
				showMessage("Выберите запись");
				playSound(errorSoundId);
				return;
			}

			showMessage("Я занят!");
			playSound(errorSoundId);
			return;
		}

		// play all recorded parts in reverse
		if (viewId == R.id.kn_reverse) {
			// Flags of unused parts stay 1, so this needs every part in use recorded.
			if (gameMode == 0 && recordedPart1 == 1 && recordedPart2 == 1
					&& recordedPart3 == 1 && recordedPart4 == 1) {
				gameMode = 3;
				startCountdown(80);

				viewHelper.id(R.id.kn_reverse)
						.background(R.drawable.kn_reverse_on);
				viewHelper.id(R.id.kn_reverse)
						.animate(R.anim.kn_up);
				viewHelper.id(R.id.ico)
						.background(R.drawable.ico_reverse);
				viewHelper.id(R.id.ico).animate(R.anim.kn_up);
				updatePodButtons(-1);

				if (podState == 3) {
					podState = 4;
				}
			} else if (gameMode != 0) {
				showMessage("Я занят!");
				playSound(errorSoundId);
			}

			// These messages appear only when reverse did not start, since a started run has
			// already set gameMode to 3; this one covers multi-part levels and the next
			// single-part ones.
			if (gameMode == 0 && wordCount != 1
					&& (recordedPart1 == 0 || recordedPart2 == 0
					|| recordedPart3 == 0 || recordedPart4 == 0)) {
				showMessage("Не все записи готовы!");
				playSound(errorSoundId);
			}

			if (gameMode == 0 && wordCount == 1 && recordedPart1 == 0) {
				showMessage("Запись не сделана!");
				playSound(errorSoundId);
				return;
			}
		}

		// click check button
		if (viewId == R.id.kn_ok) {
			viewHelper.id(R.id.kn_ok).animate(R.anim.kn_up);
			// Empty answers are skipped and a full match stops further checks. E.g. warm on answer
			// 1 and very close on answer 2 ends at 2, shown by showCloseHint.
			answerResult = 0;

			if (!answer1.equals("")) checkAnswer(1);
			if (answerResult != 1 && !answer2.equals("")) checkAnswer(2);
			if (answerResult != 1 && !answer3.equals("")) checkAnswer(3);

			if (answerResult == 3) {
				showWarmHint();
			}

			if (answerResult == 2) {
				showCloseHint();
			}

			if (answerResult == 1) {
				showCorrectAnswer();
			}

			if (answerResult == 0) {
				showWrongAnswer();
			}

			return;
		}

		// click next part button
		if (viewId == R.id.next_p1) {
			// Blanks pod_kn, hides pod and drops a step-5 state even when the game is busy and no
			// move follows.
			viewHelper.id(R.id.pod_kn)
					.background(R.drawable.none);
			updatePodButtons(-1);

			if (podState == 5)
				podState = 0;

			if (gameMode == 0) {
				navigateRecord(1);
				return;
			}

			showMessage("Я занят!");
			return;
		}

		// click prev part button
		if (viewId == R.id.next_m1) {
			if (gameMode == 0) {
				navigateRecord(-1);
				return;
			}

			showMessage("Я занят!");
			return;
		}

		// click reveal hint button
		if (viewId == R.id.kn_pod) {
			viewHelper.id(R.id.kn_pod)
					.animate(R.anim.kn_up);
			viewHelper.id(R.id.text_answer).text(hint);
			viewHelper.id(R.id.text_answer).textColor(
					Color.argb(255, 33, 33, 33));
			viewHelper.id(R.id.ans_logo)
					.background(R.drawable.logo_start);
			// Revealing the hint costs difficulty*20 coins, e.g. 60 at difficulty 3. The charge
			// isn't saved until a later saveScore.
			applyScoreChange(0, -(difficulty * 20), 0);

			playSound(coldSoundId);
			return;
		}
	}

	// create activity method
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Listeners are wired and soundPool and assets created before setupRound, which loads the
		// first part track through loadSound.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		viewHelper = new ViewQuery(this);

		View play = findViewById(R.id.kn_play);
		View rec = findViewById(R.id.kn_rec);
		View reverse = findViewById(R.id.kn_reverse);
		View answer = findViewById(R.id.kn_answer);
		View pod = findViewById(R.id.kn_pod);
		View daun2 = findViewById(R.id.kn_daun2);
		View ok = findViewById(R.id.kn_ok);
		View poddaI = findViewById(R.id.pod_da);
		View podnetI = findViewById(R.id.pod_net);
		View menuI = findViewById(R.id.goto_menu);
		View pM1 = findViewById(R.id.next_m1);
		View pP1 = findViewById(R.id.next_p1);
		View ansL = findViewById(R.id.ans_logo);
		View ansT = findViewById(R.id.ans_text);

		play.setOnClickListener(this);
		rec.setOnClickListener(this);
		reverse.setOnClickListener(this);
		answer.setOnClickListener(this);
		pod.setOnClickListener(this);
		daun2.setOnClickListener(this);
		ok.setOnClickListener(this);
		poddaI.setOnClickListener(this);
		podnetI.setOnClickListener(this);
		menuI.setOnClickListener(this);
		pM1.setOnClickListener(this);
		pP1.setOnClickListener(this);
		ansL.setOnClickListener(this);
		ansT.setOnClickListener(this);

		// At most 3 sounds at once, on the music stream, default quality.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		assets = getAssets();

		// loading sounds
		startSoundId = loadSound("raw/start.mp3");
		endSoundId = loadSound("raw/end.mp3");
		errorSoundId = loadSound("raw/error.mp3");
		listSoundId = loadSound("raw/list.mp3");
		winSoundId = loadSound("raw/win.wav");
		noSoundId = loadSound("raw/no.wav");
		coldSoundId = loadSound("raw/cold.wav");

		// The section letter and level number come from the launching intent under NB and NG; the
		// level defaults to 0.
		section = getIntent().getStringExtra("NB");
		levelNumber = getIntent().getIntExtra("NG", 0);

		// setup data and coins
		setupRound();

		// checking record permissions
		checkRecordPermission();
	}

	// exit and missing microphone dialogs
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both dialogs are built and shown inside this callback and null is returned; dialogReason
		// picks which one. The close text quotes prize, the amount setupRound already took off
		// coins.
		switch (id) {
			case 0:
				if (dialogReason == "close") {
					String closeMSG = "Вы хотите выйти?\nРезультат вашей игры -"
							+ prize + " монет.";

					if (guessed == 1) {
						closeMSG = "Выйти из игры?";
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(closeMSG)
							.setCancelable(false)
							.setPositiveButton("Да",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// Saving the coins here makes the up-front price
											// charge permanent.
											dialogPending = 0;
											saveScore();
											saveAndExit();
											dialog.cancel();
										}
									})
							.setNeutralButton("Нет",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					AlertDialog alert = builder.create();
					alert.show();
				}

				if (dialogReason == "NoMic") {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(
							"Игра не может быть продолжена без доступа к микрофону.")
							.setCancelable(false)
							.setPositiveButton("Выход",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialogPending = 0;
											saveAndExit();
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}

				break;
		}

		return null;
	}

	// release memory at exit
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the shared timer stops further countdown, slide and auto-advance ticks before
		// releaseViewTree releases the sound pool.
		timer.cancel();

		// get top view
		View view = findViewById(R.id.fon);
		releaseViewTree(view); // cleaning layout and data

		System.gc();
	}

	// back key handling
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// A correct answer has already saved the score, so Back exits at once; otherwise the
			// close dialog asks first. Returning true keeps the system from finishing the activity
			// itself.
			if (answerResult == 1) {
				dialogPending = 0;
				saveAndExit();
			}

			if (answerResult != 1) {
				dialogReason = "close";
				showDialog(0); // show dialog for exit
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// callback after permission dialog shown
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],
	                                       int[] grantResults) {
		// 1001 matches the code passed in checkRecordPermission. A denial, or an interrupted request
		// with no results, shows the NoMic dialog, whose only button exits.
		if (requestCode == permissionRequestCode) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) // разрешили
			{
				Log.d("t24", "Первый раз разрешают доступ к Микрофону");
			} else // запретили
			{
				Log.d("t24", "Доступ к микрофону не предоставлен!");
				dialogReason = "NoMic";
				showDialog(0);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	// warm, close, wrong and correct answer feedback
	void showWarmHint() {
		// Warm and very close differ only in text; neither changes coins.
		viewHelper.id(R.id.ans_logo).background(R.drawable.logo_ans);
		viewHelper.id(R.id.text_answer)
				.text("Тепло! Подумай еще.");
		viewHelper.id(R.id.text_answer).textColor(
				Color.argb(255, 33, 33, 33));
		playSound(coldSoundId); // play cold report
	}

	void showCloseHint() {
		viewHelper.id(R.id.ans_logo).background(R.drawable.logo_ans);
		viewHelper.id(R.id.text_answer)
				.text("Очень близко!");
		viewHelper.id(R.id.text_answer).textColor(
				Color.argb(255, 33, 33, 33));
		playSound(coldSoundId); // play cold report
	}

	void showWrongAnswer() {
		viewHelper.id(R.id.text_answer)
				.text("Это неправильный ответ!");
		viewHelper.id(R.id.text_answer).textColor(
				Color.argb(255, 255, 87, 34));
		viewHelper.id(R.id.ans_logo).background(R.drawable.logo_no);
		// A wrong answer costs difficulty*10 coins, e.g. 30 at difficulty 3, unsaved.
		applyScoreChange(0, -(difficulty * 10), 0);
		playSound(noSoundId); // play wrong answer sound
	}

	void showCorrectAnswer() {
		viewHelper.id(R.id.ans_logo)
				.background(R.drawable.logo_yes);

		// Section A prefixes the first accepted answer with a congratulation; other sections show
		// the answer alone.
		if (section.equals("A")) {
			viewHelper.id(R.id.text_answer).text("Правильно! Это\n"
					+ answer1);
		}

		if (!section.equals("A")) {
			viewHelper.id(R.id.text_answer).text("" + answer1);
		}

		viewHelper.id(R.id.text_answer).textColor(
				Color.argb(255, 76, 175, 80));

		// Adds difficulty stars and difficulty*100 coins and saves at once, e.g. +3 and +300 at
		// difficulty 3. On an already solved level both show as zero.
		applyScoreChange(difficulty, difficulty * 100, 1);
		// The solved flag is written after scoring, so on the next visit loadSolvedState sets
		// guessed and applyScoreChange stops crediting.
		markSolved();
		viewHelper.id(R.id.goto_menu).visibility(View.VISIBLE);
		playSound(winSoundId); // play winner sound
		playWinTrack();
	}

	void onPremiumStateChecked() {
		// nothing to do here
	}

	void saveAndExit() {
		// Always saves progress before finishing, so a changed ratingRequest or dialogPending
		// persists.
		saveProgress();
		finish();
		return;
	}
}

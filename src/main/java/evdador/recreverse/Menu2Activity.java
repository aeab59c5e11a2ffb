/*
 * Shows a grid of 80 level cells for the level set named by the "NB" extra, lets the player open a
 * level in GameActivity, and runs interstitial ads between visits. On each resume it reads coins
 * and stars, the price table and the saved progress flags, then scans the asset folders of that
 * set to fill the slot arrays r10 and c, which updateLevelViews turns into cell images and labels.
 * A tap maps the cell id to a slot number, and selectLevel either launches the level or raises one
 * of the dialogs chosen through MESSAGE and showDialog(0). The ad loader fills interstitialAd
 * asynchronously, and a timer task polls that field and shows the ad on the UI thread.
 */
package evdador.recreverse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;

import viewquery.ViewQuery;

/**
 * The activity itself is the click listener for every cell, so onClick tells the cells apart only
 * by view id.
 */
public class Menu2Activity extends Activity implements View.OnClickListener {
    /**
     * Set by onAdLoaded when the loader delivers an ad and cleared in onAdDismissed; while it is
     * null, showInterstitialAd does nothing and a running TickerTask keeps waiting.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * Created in initAds; while it is null, loadInterstitialAd makes no request, so ad loading can
     * only start after initAds has run.
     */
    private InterstitialAdLoader adLoader = null;

    /**
     * Requests one interstitial and returns at once; the ad arrives later through the listener set
     * in initAds, not as a return value. No request is made while premium is 1, so the premium
     * flag must be read from info.txt before this call for it to take effect.
     */
    private void loadInterstitialAd() {
        if (adLoader != null && premium == 0) {
            // Each call builds a new configuration carrying the ad unit id string, so a change to
            // the id applies from the next request on.
            final AdRequestConfiguration requestConfiguration =
                    new AdRequestConfiguration.Builder("YOUR_AD_UNIT_ID").build();
            adLoader.loadAd(requestConfiguration);
        }
    }

    /**
     * Shows the loaded ad at most once per load: the listener attached here drops the ad when it
     * is dismissed and asks for the next one, so a later ticker finds a fresh ad only after that
     * new load completes.
     */
    final void showInterstitialAd() {
        if (interstitialAd != null) {
            // The listener is attached just before show so that dismissal is seen; only
            // onAdDismissed acts, the other callbacks are empty.
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {}

                @Override
                public void onAdFailedToShow(AdError adError) {}

                @Override
                public void onAdDismissed() {
                    // Making the field null again is what TickerTask and showInterstitialAd test
                    // before showing, so the same ad is not shown twice.
                    interstitialAd = null;
                    if (premium == 0) {
                        loadInterstitialAd();
                    }
                }

                @Override
                public void onAdClicked() {}

                @Override
                public void onAdImpression(ImpressionData impressionData) {}
            });
            // The activity is passed as the host. If showing fails, onAdFailedToShow does nothing
            // and interstitialAd still holds the same ad.
            interstitialAd.show(this);
        }
    }
	/**
	 * Created once in onCreate with this activity; every cell and label update in this class goes
	 * through its id(...) chain rather than through the views found in onCreate.
	 */
	private ViewQuery viewHelper;
	// переменные
	private final int r = 0;
	int coins = 0; //общая сумма монет
	int stars = 0;
	/**
	 * Level set key taken from the "NB" extra in onCreate, which replaces this default. It
	 * prefixes the asset paths and the per-level file names, picks the title image and the ad
	 * rhythm, and for "E" switches to a different price index. If the extra is missing it becomes
	 * null and the equals calls in onResume throw a NullPointerException.
	 */
	String nb="A";
    int p[] = new int [101];
    /**
     * Slot to level number: r10[k] is the level shown in cell k, filled in ascending level order
     * from index 1; index 0 and unused slots stay 0 after loadLevelList resets them.
     */
    int r10[] = new int [101];
    /**
     * Slot state written by loadLevelList and read by updateLevelViews: -1 no level, 0 not
     * completed with price above coins, 1 not completed and affordable, 2 completed.
     */
    int c[] = new int [101];
    /**
     * Number of slots loadLevelList has filled; it is reset on every scan and also serves as the
     * index of the next slot to fill.
     */
    int total=0;
    /**
     * Slot number of the last tapped cell, stored by selectLevel so that the replay dialog's Yes
     * button can start the same level later.
     */
    int VYBOR=0;
    /**
     * Chooses which text and buttons onCreateDialog builds for dialog id 0, so it must be set
     * before every showDialog(0) call.
     */
    String MESSAGE="";
    /**
     * progressStage and info2 are only restored by loadProgress and written back by saveProgress
     * in this class, so they keep whatever values info.txt holds; with no info.txt the first save
     * writes 0 and 2.
     */
    int progressStage = 0;
    int info2 = 2;
    int ratingRequest = 0;
    int adCounter = 0;
    int dialogPending = 0;
    int premium = 0;

	/**
	 * One timer thread shared by every TickerTask this activity schedules; each startTicker call
	 * adds another task to it.
	 */
	Timer myTimer = new Timer();
	
	// события формы
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold cells g1 to g80, because the lookups below call setOnClickListener
		// on each result without a null check.
		setContentView(R.layout.menu2);

		// Must exist before onResume, since loadScores and updateLevelViews write through it.
		viewHelper = new ViewQuery(this);
        // initAds runs before the first onResume, so the first ad request can already be in flight
        // when the ticker first polls.
        initAds();
		
        // получаем ячейки
        LinearLayout g1 = findViewById(R.id.g1);
        LinearLayout g2 = findViewById(R.id.g2);
        LinearLayout g3 = findViewById(R.id.g3);
        LinearLayout g4 = findViewById(R.id.g4);
        LinearLayout g5 = findViewById(R.id.g5);
        LinearLayout g6 = findViewById(R.id.g6);
        LinearLayout g7 = findViewById(R.id.g7);
        LinearLayout g8 = findViewById(R.id.g8);
        LinearLayout g9 = findViewById(R.id.g9);
        LinearLayout g10 = findViewById(R.id.g10);
        LinearLayout g11 = findViewById(R.id.g11);
        LinearLayout g12 = findViewById(R.id.g12);
        LinearLayout g13 = findViewById(R.id.g13);
        LinearLayout g14 = findViewById(R.id.g14);
        LinearLayout g15 = findViewById(R.id.g15);
        LinearLayout g16 = findViewById(R.id.g16);
        LinearLayout g17 = findViewById(R.id.g17);
        LinearLayout g18 = findViewById(R.id.g18);
        LinearLayout g19 = findViewById(R.id.g19);
        LinearLayout g20 = findViewById(R.id.g20);
        LinearLayout g21 = findViewById(R.id.g21);
        LinearLayout g22 = findViewById(R.id.g22);
        LinearLayout g23 = findViewById(R.id.g23);
        LinearLayout g24 = findViewById(R.id.g24);
        LinearLayout g25 = findViewById(R.id.g25);
        LinearLayout g26 = findViewById(R.id.g26);
        LinearLayout g27 = findViewById(R.id.g27);
        LinearLayout g28 = findViewById(R.id.g28);
        LinearLayout g29 = findViewById(R.id.g29);
        LinearLayout g30 = findViewById(R.id.g30);
        LinearLayout g31 = findViewById(R.id.g31);
        LinearLayout g32 = findViewById(R.id.g32);
        LinearLayout g33 = findViewById(R.id.g33);
        LinearLayout g34 = findViewById(R.id.g34);
        LinearLayout g35 = findViewById(R.id.g35);
        LinearLayout g36 = findViewById(R.id.g36);
        LinearLayout g37 = findViewById(R.id.g37);
        LinearLayout g38 = findViewById(R.id.g38);
        LinearLayout g39 = findViewById(R.id.g39);
        LinearLayout g40 = findViewById(R.id.g40);
        LinearLayout g41 = findViewById(R.id.g41);
        LinearLayout g42 = findViewById(R.id.g42);
        LinearLayout g43 = findViewById(R.id.g43);
        LinearLayout g44 = findViewById(R.id.g44);
        LinearLayout g45 = findViewById(R.id.g45);
        LinearLayout g46 = findViewById(R.id.g46);
        LinearLayout g47 = findViewById(R.id.g47);
        LinearLayout g48 = findViewById(R.id.g48);
        LinearLayout g49 = findViewById(R.id.g49);
        LinearLayout g50 = findViewById(R.id.g50);
        LinearLayout g51 = findViewById(R.id.g51);
        LinearLayout g52 = findViewById(R.id.g52);
        LinearLayout g53 = findViewById(R.id.g53);
        LinearLayout g54 = findViewById(R.id.g54);
        LinearLayout g55 = findViewById(R.id.g55);
        LinearLayout g56 = findViewById(R.id.g56);
        LinearLayout g57 = findViewById(R.id.g57);
        LinearLayout g58 = findViewById(R.id.g58);
        LinearLayout g59 = findViewById(R.id.g59);
        LinearLayout g60 = findViewById(R.id.g60);
        LinearLayout g61 = findViewById(R.id.g61);
        LinearLayout g62 = findViewById(R.id.g62);
        LinearLayout g63 = findViewById(R.id.g63);
        LinearLayout g64 = findViewById(R.id.g64);
        LinearLayout g65 = findViewById(R.id.g65);
        LinearLayout g66 = findViewById(R.id.g66);
        LinearLayout g67 = findViewById(R.id.g67);
        LinearLayout g68 = findViewById(R.id.g68);
        LinearLayout g69 = findViewById(R.id.g69);
        LinearLayout g70 = findViewById(R.id.g70);
        LinearLayout g71 = findViewById(R.id.g71);
        LinearLayout g72 = findViewById(R.id.g72);
        LinearLayout g73 = findViewById(R.id.g73);
        LinearLayout g74 = findViewById(R.id.g74);
        LinearLayout g75 = findViewById(R.id.g75);
        LinearLayout g76 = findViewById(R.id.g76);
        LinearLayout g77 = findViewById(R.id.g77);
        LinearLayout g78 = findViewById(R.id.g78);
        LinearLayout g79 = findViewById(R.id.g79);
        // These local references are used only to attach the listener; later updates reach the
        // same cells through viewHelper by id.
        LinearLayout g80 = findViewById(R.id.g80);

        // присваиваем обработчик
        g1.setOnClickListener(this);
        g2.setOnClickListener(this);
        g3.setOnClickListener(this);
        g4.setOnClickListener(this);
        g5.setOnClickListener(this);
        g6.setOnClickListener(this);
        g7.setOnClickListener(this);
        g8.setOnClickListener(this);
        g9.setOnClickListener(this);
        g10.setOnClickListener(this);
        g11.setOnClickListener(this);
        g12.setOnClickListener(this);
        g13.setOnClickListener(this);
        g14.setOnClickListener(this);
        g15.setOnClickListener(this);
        g16.setOnClickListener(this);
        g17.setOnClickListener(this);
        g18.setOnClickListener(this);
        g19.setOnClickListener(this);
        g20.setOnClickListener(this);
        g21.setOnClickListener(this);
        g22.setOnClickListener(this);
        g23.setOnClickListener(this);
        g24.setOnClickListener(this);
        g25.setOnClickListener(this);
        g26.setOnClickListener(this);
        g27.setOnClickListener(this);
        g28.setOnClickListener(this);
        g29.setOnClickListener(this);
        g30.setOnClickListener(this);
        g31.setOnClickListener(this);
        g32.setOnClickListener(this);
        g33.setOnClickListener(this);
        g34.setOnClickListener(this);
        g35.setOnClickListener(this);
        g36.setOnClickListener(this);
        g37.setOnClickListener(this);
        g38.setOnClickListener(this);
        g39.setOnClickListener(this);
        g40.setOnClickListener(this);
        g41.setOnClickListener(this);
        g42.setOnClickListener(this);
        g43.setOnClickListener(this);
        g44.setOnClickListener(this);
        g45.setOnClickListener(this);
        g46.setOnClickListener(this);
        g47.setOnClickListener(this);
        g48.setOnClickListener(this);
        g49.setOnClickListener(this);
        g50.setOnClickListener(this);
        g51.setOnClickListener(this);
        g52.setOnClickListener(this);
        g53.setOnClickListener(this);
        g54.setOnClickListener(this);
        g55.setOnClickListener(this);
        g56.setOnClickListener(this);
        g57.setOnClickListener(this);
        g58.setOnClickListener(this);
        g59.setOnClickListener(this);
        g60.setOnClickListener(this);
        g61.setOnClickListener(this);
        g62.setOnClickListener(this);
        g63.setOnClickListener(this);
        g64.setOnClickListener(this);
        g65.setOnClickListener(this);
        g66.setOnClickListener(this);
        g67.setOnClickListener(this);
        g68.setOnClickListener(this);
        g69.setOnClickListener(this);
        g70.setOnClickListener(this);
        g71.setOnClickListener(this);
        g72.setOnClickListener(this);
        g73.setOnClickListener(this);
        g74.setOnClickListener(this);
        g75.setOnClickListener(this);
        g76.setOnClickListener(this);
        g77.setOnClickListener(this);
        g78.setOnClickListener(this);
        g79.setOnClickListener(this);
        g80.setOnClickListener(this);

		
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, and nb is then used in onResume
		// without a null check, so every caller must pass "NB".
		nb = intent.getStringExtra("NB");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Order matters here. Prices and coins must be loaded before loadLevelList, because it
		// compares each price with coins to pick the slot state. loadProgress must run before
		// adCounter is incremented.
		loadScores();
		// Fills p before loadLevelList reads prices; a missing price asset leaves the table from
		// the previous resume, or zeros on the first one.
		loadPrices();
		// Reloads all six progress fields, so the counter advanced below starts from the saved
		// value rather than from the one left in memory.
		loadProgress();
		// Rebuilds the whole grid on every resume, so changes to coins or to the per-level files
		// made while away show on return.
		loadLevelList();

// Sets other than A, B and C have no wrap rule below, so their counter only grows and does not
// come back to 0 on its own.
adCounter++;
// Worked cycle for set A: a saved 2 becomes 3 with no ticker; the next resume makes 4, which wraps
// to 0 and starts the ticker; then 1, 2, 3, 0 again, one ad try every fourth resume.
if (nb.equals("A")&&adCounter>3) adCounter=0;
// Sets C and B wrap above 2, so resumes run 1, 2, 0 and the ticker starts on every third resume.
if (nb.equals("C")&&adCounter>2) adCounter=0;
if (nb.equals("B")&&adCounter>2) adCounter=0;
// The ticker also waits while ratingRequest is 2, because that resume shows the rating dialog
// instead. Premium users never get it.
if (adCounter==0&&ratingRequest!=2&&premium==0) this.startTicker();
// Logged after wrapping, so a logged 0 marks a resume that may have started the ticker.
Log.d("t24","INFO4 = "+adCounter);

// dialogPending holds the value loadProgress restored on this resume.
if (dialogPending==1) {
		MESSAGE="error";
		// MESSAGE is set first because onCreateDialog reads it when showDialog(0) builds the
		// dialog.
		showDialog( 0 );
}
// Cleared whether or not it was 1, so any other stored value is also replaced by 0 on the save
// that follows.
dialogPending=0;

// Saves the advanced adCounter and the cleared dialogPending right away. Without this, the next
// resume would repeat the same counter value and the error dialog.
saveProgress();
// Only sets A, B and C have title images here; for any other set the title keeps what the layout
// provides.
if (nb.equals("A")) viewHelper.id(R.id.title).image(R.drawable.menu2_a);
if (nb.equals("C")) viewHelper.id(R.id.title).image(R.drawable.menu2_c);
if (nb.equals("B")) viewHelper.id(R.id.title).image(R.drawable.menu2_b);

// Nothing here changes the logo when premium is 0, so the layout's own logo stays in that case.
if (premium==1) viewHelper.id(R.id.logo).image(R.drawable.logo_premium);


		// The rating dialog shows once. ratingRequest moves from 2 to 1 and is saved at once, so the
		// next resume skips it.
		if (ratingRequest==2) {
				MESSAGE="star_ok";
				// When dialogPending was 1 on the same resume, the error dialog was already shown
				// above; each showDialog(0) builds and shows its own AlertDialog, so both appear.
				showDialog( 0 );
				ratingRequest=1;
				saveProgress();
		}
	}
	
	
        /**
         * Delay between ticker runs in milliseconds: 1 * 500 = 500 ms, so an ad that finishes
         * loading is shown within about half a second.
         */
        private final long interval = 1 * 500; // Указываем интервал
	
	/**
	 * A TimerTask can be scheduled only once, so each call creates a new task before handing it to
	 * myTimer.
	 */
	void startTicker()	{
	    
	   TimerTask task = new TickerTask();
    	// Delay 0 runs the first check at once, then one every interval ms until the task cancels
    	// itself after showing an ad; if no ad ever loads it keeps polling.
    	myTimer.schedule(task, 0, interval); // Новый запуск с интервалом взятым из interval
    
	}

	/**
	 * Waits on the UI thread until an interstitial has loaded, shows it and stops repeating.
	 * cancel() is true only for the first run that stops the task, so a run already posted shows
	 * no second ad.
	 */
	class TickerTask extends TimerTask {
		/**
		 * Runs on the timer thread, so it only posts work; the field check and the show happen in
		 * the runnable on the UI thread.
		 */
		public void run() {
			runOnUiThread(new Runnable() {
				public void run() {
					if (interstitialAd != null && cancel()) showInterstitialAd();
				}
			});
		}
	}
    
	/**
	 * Called once from onCreate. The loader and its listener must be set up before
	 * loadInterstitialAd, which makes no request while adLoader is null.
	 */
	void initAds() {
        // Инициализация мобильной рекламы
        MobileAds.initialize(this, new InitializationListener() {
            // Completion is only logged; the first load request below does not wait for it.
            @Override
            public void onInitializationCompleted() {
                // Библиотека готова к загрузке рекламы
                Log.d("t24", "Yandex SDK initialized");
            }
        });
        // Подтверждение согласия пользователя
        MobileAds.setUserConsent(true);

        // Создание загрузчика рекламы
        adLoader = new InterstitialAdLoader(this);
        // Установка слушателя событий загрузчика
        adLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The parameter shadows the field, so the qualified name is needed to store the ad
                // where the ticker polls it.
                Menu2Activity.this.interstitialAd = interstitialAd;
            }
            // A failed load is not retried here, so interstitialAd stays null and a running
            // TickerTask keeps polling.
            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {}
        });

         // initAds runs from onCreate, before onResume: the stored premium flag is read here.
         loadProgress();
         // premium comes from the loadProgress call just above; with no info.txt it stays 0 and an
         // ad is requested.
         if (premium == 0) {
        //подгрузка рекламы
           loadInterstitialAd();
        }
    }

	/**
	 * Opens GameActivity for the level in slot $nn; the slot must have been filled by
	 * loadLevelList, since an empty slot would pass level 0.
	 */
	void startGame(int $nn)	{
        Intent intent = new Intent();
        intent.putExtra("NB", nb);
        // NG carries the level number, not the slot: slot 3 holding level 205 sends 205, while NB
        // passes the set key through unchanged.
        intent.putExtra("NG", r10[$nn]);

	    intent.setClass(Menu2Activity.this, GameActivity.class);
	    startActivity(intent);
    
	}
	//события
	@Override
	public void onClick(View v) {

        // Slot number for the tapped cell, 1 to 80 in the same order as g1 to g80.
        final int $nn;
        int i = v.getId();
        switch (i) {
            case R.id.g1:
                $nn = 1;
                break;
            case R.id.g2:
                $nn = 2;
                break;
            case R.id.g3:
                $nn = 3;
                break;
            case R.id.g4:
                $nn = 4;
                break;
            case R.id.g5:
                $nn = 5;
                break;
            case R.id.g6:
                $nn = 6;
                break;
            case R.id.g7:
                $nn = 7;
                break;
            case R.id.g8:
                $nn = 8;
                break;
            case R.id.g9:
                $nn = 9;
                break;
            case R.id.g10:
                $nn = 10;
                break;
            case R.id.g11:
                $nn = 11;
                break;
            case R.id.g12:
                $nn = 12;
                break;
            case R.id.g13:
                $nn = 13;
                break;
            case R.id.g14:
                $nn = 14;
                break;
            case R.id.g15:
                $nn = 15;
                break;
            case R.id.g16:
                $nn = 16;
                break;
            case R.id.g17:
                $nn = 17;
                break;
            case R.id.g18:
                $nn = 18;
                break;
            case R.id.g19:
                $nn = 19;
                break;
            case R.id.g20:
                $nn = 20;
                break;
            case R.id.g21:
                $nn = 21;
                break;
            case R.id.g22:
                $nn = 22;
                break;
            case R.id.g23:
                $nn = 23;
                break;
            case R.id.g24:
                $nn = 24;
                break;
            case R.id.g25:
                $nn = 25;
                break;
            case R.id.g26:
                $nn = 26;
                break;
            case R.id.g27:
                $nn = 27;
                break;
            case R.id.g28:
                $nn = 28;
                break;
            case R.id.g29:
                $nn = 29;
                break;
            case R.id.g30:
                $nn = 30;
                break;
            case R.id.g31:
                $nn = 31;
                break;
            case R.id.g32:
                $nn = 32;
                break;
            case R.id.g33:
                $nn = 33;
                break;
            case R.id.g34:
                $nn = 34;
                break;
            case R.id.g35:
                $nn = 35;
                break;
            case R.id.g36:
                $nn = 36;
                break;
            case R.id.g37:
                $nn = 37;
                break;
            case R.id.g38:
                $nn = 38;
                break;
            case R.id.g39:
                $nn = 39;
                break;
            case R.id.g40:
                $nn = 40;
                break;
            case R.id.g41:
                $nn = 41;
                break;
            case R.id.g42:
                $nn = 42;
                break;
            case R.id.g43:
                $nn = 43;
                break;
            case R.id.g44:
                $nn = 44;
                break;
            case R.id.g45:
                $nn = 45;
                break;
            case R.id.g46:
                $nn = 46;
                break;
            case R.id.g47:
                $nn = 47;
                break;
            case R.id.g48:
                $nn = 48;
                break;
            case R.id.g49:
                $nn = 49;
                break;
            case R.id.g50:
                $nn = 50;
                break;
            case R.id.g51:
                $nn = 51;
                break;
            case R.id.g52:
                $nn = 52;
                break;
            case R.id.g53:
                $nn = 53;
                break;
            case R.id.g54:
                $nn = 54;
                break;
            case R.id.g55:
                $nn = 55;
                break;
            case R.id.g56:
                $nn = 56;
                break;
            case R.id.g57:
                $nn = 57;
                break;
            case R.id.g58:
                $nn = 58;
                break;
            case R.id.g59:
                $nn = 59;
                break;
            case R.id.g60:
                $nn = 60;
                break;
            case R.id.g61:
                $nn = 61;
                break;
            case R.id.g62:
                $nn = 62;
                break;
            case R.id.g63:
                $nn = 63;
                break;
            case R.id.g64:
                $nn = 64;
                break;
            case R.id.g65:
                $nn = 65;
                break;
            case R.id.g66:
                $nn = 66;
                break;
            case R.id.g67:
                $nn = 67;
                break;
            case R.id.g68:
                $nn = 68;
                break;
            case R.id.g69:
                $nn = 69;
                break;
            case R.id.g70:
                $nn = 70;
                break;
            case R.id.g71:
                $nn = 71;
                break;
            case R.id.g72:
                $nn = 72;
                break;
            case R.id.g73:
                $nn = 73;
                break;
            case R.id.g74:
                $nn = 74;
                break;
            case R.id.g75:
                $nn = 75;
                break;
            case R.id.g76:
                $nn = 76;
                break;
            case R.id.g77:
                $nn = 77;
                break;
            case R.id.g78:
                $nn = 78;
                break;
            case R.id.g79:
                $nn = 79;
                break;
            case R.id.g80:
                $nn = 80;
                break;
            // Any other view id is ignored, so selectLevel only ever sees slots 1 to 80.
            default:
                return;
        }
		// All checks and the launch happen in selectLevel; onClick only turns the id into a slot
		// number.
		selectLevel($nn);
	}
	
	// системные методы
	/**
	 * Метод вызывается тогда, когда вызывается конструктор диалоговых окон.
	 * Здесь будем создавать диалоговые окна. Параметр id - определяет, о каком
	 * окне идет речь.
	 */ 
	protected Dialog onCreateDialog( int id ) {
		// Only id 0 is handled. The dialog is built and shown right here and the method returns
		// the base result, null, so showDialog caches nothing and builds again from the current
		// MESSAGE on every call.
		if( id ==  0 ) {
			AlertDialog.Builder builder;
			 
			// первое окошко
			if (MESSAGE == "proydena"  ) {
			 
			// создаем экземпляр Builder
			 
			// готовим диалоговое окно
			
 String str = "Эта игра уже пройдена.\nЗапустить игру повторно?";
			
			// Replay prompt for a completed level; it is not cancelable, so only one of its
			// buttons closes it.
			builder = new AlertDialog.Builder(this);
			builder.setMessage(str)
			       .setCancelable(false)
			       .setPositiveButton("Да",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			        	// VYBOR is read when the button is pressed, so it is the slot selectLevel
			        	// stored just before opening this dialog.
			        	startGame(VYBOR);
			            // закрываем ткущий диалог
			            dialog.cancel();
			        }
			    })
			       .setNeutralButton("Нет",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			            // закрываем ткущий диалог
			            dialog.cancel();
			        }
			    });
			 
			// показываем диалоговое окно
			AlertDialog alert = builder.create();
			alert.show();
						}
			 
			// второе окошко
			if (MESSAGE == "no_monety"  ) {
			 
			// создаем экземпляр Builder
			 
			// готовим диалоговое окно
			
 String str = "У вас недостаточно монет для запуска этой игры.";
			
			// Shown when the level's price is above coins; its single OK button closes it and
			// nothing else changes.
			builder = new AlertDialog.Builder(this);
			builder.setMessage(str)
			       .setCancelable(false)
			       .setPositiveButton("ОК",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			            // закрываем ткущий диалог
			            dialog.cancel();
			        }
			    });
			 
			// показываем диалоговое окно
			AlertDialog alert = builder.create();
			alert.show();
						}
			 
			// третье окошко
			if (MESSAGE == "star_ok"  ) {
			 
			// создаем экземпляр Builder
			 
			// готовим диалоговое окно
			
 String str = "Вам нравится игра? Пожалуйста, поставьте свою оценку " +
"игре в Google Play. Спасибо вам за отзывчивость и успехов в игре!";
			
			// Rating prompt opened from onResume; ratingRequest is already saved as 1 before
			// either button is pressed, so both buttons lead to the same stored state.
			builder = new AlertDialog.Builder(this);
			builder.setMessage(str)
			       .setCancelable(false)
			       .setPositiveButton("Поставить оценку",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {

// ACTION_VIEW lets the system choose the app that opens the store page for this package.
Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=evdador.recreverse");
Intent intentt = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intentt);

			            // закрываем ткущий диалог
			            dialog.cancel();
			        }
			    })
			       .setNeutralButton("Обещаю позже",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			            // закрываем ткущий диалог
			            dialog.cancel();
			        }
			    });
			 
			// показываем диалоговое окно
			AlertDialog alert = builder.create();
			alert.show();
						}
			 
			// четвертое окошко
			if (MESSAGE == "error"  ) {
			 
			// создаем экземпляр Builder
			 
			// готовим диалоговое окно
			
 String str = "Ой! Произошла ошибка:( Монеты за прошлую игру возвращены. Просто сыграй еще раз.";
			
			// Error notice shown after a resume that found dialogPending at 1; its one button only
			// closes it.
			builder = new AlertDialog.Builder(this);
			builder.setMessage(str)
			       .setCancelable(false)
			       .setPositiveButton("Ничего страшного!",
			            new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			            // закрываем ткущий диалог
			            dialog.cancel();
			        }
			    });
			 
			// показываем диалоговое окно
			AlertDialog alert = builder.create();
			alert.show();
						}
			 
		}
		// Any id other than 0 reaches this line with nothing built.
		return super.onCreateDialog( id );
	}
	
	
	//----------------------------------------------------
	// служебные методы
	
	/**
	 * загружает монеты и звезды
	 */
	void loadScores()
	{
		// A missing oh.txt makes openFileInput throw, which the catch logs, so coins and stars
		// keep their earlier values, 0 on first start, and are still displayed.
		try {
		    File file = new File("oh.txt");
		    
		    // The read goes ahead only when exists() is false for the bare relative name; the data
		    // itself comes from openFileInput, which opens that name inside the app's private
		    // files directory.
		    if(file.exists() == false) {
		    	FileInputStream fIn = openFileInput("oh.txt");
	            InputStreamReader sr = new InputStreamReader(fIn);    
	            BufferedReader br = new BufferedReader(sr);
	            String line = null;
	            int count = 0;
	    		// Lines after the second are read but ignored; a non-numeric line throws inside
	    		// the loop and the catch logs it, leaving later values unread.
	    		while ((line = br.readLine()) != null) {
		    		count++;
		    		
		    		//присваиваем данные в переменные из файла
		    		if(count==1) coins=Integer.valueOf(line);
		    		if(count==2) stars=Integer.valueOf(line);
		    		
	    		}
	    		br.close();
		    }
		} catch (Exception e) {
		    // что-то пошло не так
		    e.printStackTrace();
		}
		
		
		//обновляем ячейку монет
		viewHelper.id(R.id.r).text(""+coins);
		// The labels are written even when reading failed, showing whatever the fields hold.
		viewHelper.id(R.id.s).text(""+stars);
	}
	/**
	 * Rebuilds r10, c and total from scratch on every resume by scanning level numbers 101 to 1098
	 * of the current set and placing each level found into the next free slot.
	 */
	void loadLevelList() {
		// Resetting all 101 entries first makes slots beyond the new total read as empty (-1), so
		// updateLevelViews treats levels that are no longer found as empty slots.
		for (int i = 0; i < 101; i++) {
			r10[i] = 0;
			c[i] = -1;
		}
	    total = 0;
		// This local p shadows the price array, which the loop reaches as this.p. Because the loop
		// increments before use, the first level checked is 101 and the last is 1098.
		int p=100;
		do {
		    p++;
		    
		    //загружаем уровень
			String path="game/"+nb+"/"+p+"/data.txt";
		// A level counts as present only if its data.txt has at least two lines; a missing asset
		// throws IOException, which is ignored and leaves init false.
		boolean init = false;
		try {
			AssetManager assetManager = this.getAssets();
            InputStreamReader sr = new InputStreamReader(assetManager.open(path));
	
            BufferedReader br = new BufferedReader(sr);
            String line = null;
            int count = 0;

    		while ((line = br.readLine()) != null) {
	    		count++;
	    		// Only reaching a second line matters; the content of the lines is not checked
	    		// here.
	    		if(count==2) init=true;
    		}
			br.close();
		} catch (IOException e) {
		}
		// Stays 0 when there is no progress file for the level, so an unplayed level is treated as
		// not completed.
		int GOT=0;
		try {
		    // The progress file name joins the set key and level number, so set A level 205 reads
		    // A205.txt; it is read only for levels whose asset passed the check above, and its
		    // last line decides GOT.
		    File file = new File(nb+p+".txt");
		    
		    if(init && file.exists() == false) {
		    	FileInputStream fIn = openFileInput(nb+p+".txt");
	            InputStreamReader sr = new InputStreamReader(fIn);    
	            BufferedReader br = new BufferedReader(sr);
	            String line = null;
	    		while ((line = br.readLine()) != null) {
		    		//присваиваем данные в переменные из файла (последняя строка — статус)
		    		GOT=Integer.valueOf(line);
	    		}
	    		br.close();
		    }
		} catch (Exception e) {
		    // что-то пошло не так
		    e.printStackTrace();
		}
		boolean GOTT=false;
		// Integer division takes the hundreds group: for set A, level 345 compares p[3] with
		// coins, levels 101 to 199 all share p[1], and 1000 to 1098 share p[10].
		if (nb.equals("E")==false&&this.p[p/100]<=coins) GOTT=true;
		// Set E uses finer price groups: 5*p/100 gives 5 for level 101, 9 for 199, 10 for 200 and
		// 54 for 1098.
		if (nb.equals("E")&&this.p[5*p/100]<=coins) GOTT=true;
		 
		 // Completion wins over price: a GOT of 1 gives state 2 whatever the coins. A GOT other
		 // than 0 or 1 matches none of the three branches, so that level gets no slot.
		 if (init&&GOT==1)	{
		     total++;

		     r10[total]=p;
		     c[total]=2;
		}
		else if (init&&GOT==0&&GOTT)	{
		     // Not completed and price at or below coins gives state 1.
		     total++;

		     r10[total]=p;
		     c[total]=1;
		}
		else if (init&&GOT==0&&GOTT==false)	{
		     // Not completed and price above coins gives state 0; the level still takes a slot and
		     // is shown.
		     total++;

		     r10[total]=p;
		     c[total]=0;
		}
	
		} while (p!=1098); //сколько игр грузить (p!=кол-во игр-1)!!!!!!
		
		// Runs after the full scan, so every cell reflects the final arrays.
		updateLevelViews();
	}
	
	/**
	 * Draws slots 1 to 80 from r10 and c; only ids up to g80 are handled here, so only the first
	 * 80 listed levels get a cell.
	 */
	void updateLevelViews()
	{
		//скрываем ячейки
		if(c[1]==-1) viewHelper.id(R.id.g1).visibility(View.INVISIBLE);
		// Empty slots (-1) are made INVISIBLE, which keeps their space in the layout, so the
		// filled cells keep their grid positions.
		if(c[2]==-1) viewHelper.id(R.id.g2).visibility(View.INVISIBLE);
		if(c[3]==-1) viewHelper.id(R.id.g3).visibility(View.INVISIBLE);
		if(c[4]==-1) viewHelper.id(R.id.g4).visibility(View.INVISIBLE);
		if(c[5]==-1) viewHelper.id(R.id.g5).visibility(View.INVISIBLE);
		if(c[6]==-1) viewHelper.id(R.id.g6).visibility(View.INVISIBLE);
		if(c[7]==-1) viewHelper.id(R.id.g7).visibility(View.INVISIBLE);
		if(c[8]==-1) viewHelper.id(R.id.g8).visibility(View.INVISIBLE);
		if(c[9]==-1) viewHelper.id(R.id.g9).visibility(View.INVISIBLE);
		if(c[10]==-1) viewHelper.id(R.id.g10).visibility(View.INVISIBLE);
		if(c[11]==-1) viewHelper.id(R.id.g11).visibility(View.INVISIBLE);
		if(c[12]==-1) viewHelper.id(R.id.g12).visibility(View.INVISIBLE);
		if(c[13]==-1) viewHelper.id(R.id.g13).visibility(View.INVISIBLE);
		if(c[14]==-1) viewHelper.id(R.id.g14).visibility(View.INVISIBLE);
		if(c[15]==-1) viewHelper.id(R.id.g15).visibility(View.INVISIBLE);
		if(c[16]==-1) viewHelper.id(R.id.g16).visibility(View.INVISIBLE);
		if(c[17]==-1) viewHelper.id(R.id.g17).visibility(View.INVISIBLE);
		if(c[18]==-1) viewHelper.id(R.id.g18).visibility(View.INVISIBLE);
		if(c[19]==-1) viewHelper.id(R.id.g19).visibility(View.INVISIBLE);
		if(c[20]==-1) viewHelper.id(R.id.g20).visibility(View.INVISIBLE);
		if(c[21]==-1) viewHelper.id(R.id.g21).visibility(View.INVISIBLE);
		if(c[22]==-1) viewHelper.id(R.id.g22).visibility(View.INVISIBLE);
		if(c[23]==-1) viewHelper.id(R.id.g23).visibility(View.INVISIBLE);
		if(c[24]==-1) viewHelper.id(R.id.g24).visibility(View.INVISIBLE);
		if(c[25]==-1) viewHelper.id(R.id.g25).visibility(View.INVISIBLE);
		if(c[26]==-1) viewHelper.id(R.id.g26).visibility(View.INVISIBLE);
		if(c[27]==-1) viewHelper.id(R.id.g27).visibility(View.INVISIBLE);
		if(c[28]==-1) viewHelper.id(R.id.g28).visibility(View.INVISIBLE);
		if(c[29]==-1) viewHelper.id(R.id.g29).visibility(View.INVISIBLE);
		if(c[30]==-1) viewHelper.id(R.id.g30).visibility(View.INVISIBLE);
		if(c[31]==-1) viewHelper.id(R.id.g31).visibility(View.INVISIBLE);
		if(c[32]==-1) viewHelper.id(R.id.g32).visibility(View.INVISIBLE);
		if(c[33]==-1) viewHelper.id(R.id.g33).visibility(View.INVISIBLE);
		if(c[34]==-1) viewHelper.id(R.id.g34).visibility(View.INVISIBLE);
		if(c[35]==-1) viewHelper.id(R.id.g35).visibility(View.INVISIBLE);
		if(c[36]==-1) viewHelper.id(R.id.g36).visibility(View.INVISIBLE);
		if(c[37]==-1) viewHelper.id(R.id.g37).visibility(View.INVISIBLE);
		if(c[38]==-1) viewHelper.id(R.id.g38).visibility(View.INVISIBLE);
		if(c[39]==-1) viewHelper.id(R.id.g39).visibility(View.INVISIBLE);
		if(c[40]==-1) viewHelper.id(R.id.g40).visibility(View.INVISIBLE);
		if(c[41]==-1) viewHelper.id(R.id.g41).visibility(View.INVISIBLE);
		if(c[42]==-1) viewHelper.id(R.id.g42).visibility(View.INVISIBLE);
		if(c[43]==-1) viewHelper.id(R.id.g43).visibility(View.INVISIBLE);
		if(c[44]==-1) viewHelper.id(R.id.g44).visibility(View.INVISIBLE);
		if(c[45]==-1) viewHelper.id(R.id.g45).visibility(View.INVISIBLE);
		if(c[46]==-1) viewHelper.id(R.id.g46).visibility(View.INVISIBLE);
		if(c[47]==-1) viewHelper.id(R.id.g47).visibility(View.INVISIBLE);
		if(c[48]==-1) viewHelper.id(R.id.g48).visibility(View.INVISIBLE);
		if(c[49]==-1) viewHelper.id(R.id.g49).visibility(View.INVISIBLE);
		if(c[50]==-1) viewHelper.id(R.id.g50).visibility(View.INVISIBLE);
		if(c[51]==-1) viewHelper.id(R.id.g51).visibility(View.INVISIBLE);
		if(c[52]==-1) viewHelper.id(R.id.g52).visibility(View.INVISIBLE);
		if(c[53]==-1) viewHelper.id(R.id.g53).visibility(View.INVISIBLE);
		if(c[54]==-1) viewHelper.id(R.id.g54).visibility(View.INVISIBLE);
		if(c[55]==-1) viewHelper.id(R.id.g55).visibility(View.INVISIBLE);
		if(c[56]==-1) viewHelper.id(R.id.g56).visibility(View.INVISIBLE);
		if(c[57]==-1) viewHelper.id(R.id.g57).visibility(View.INVISIBLE);
		if(c[58]==-1) viewHelper.id(R.id.g58).visibility(View.INVISIBLE);
		if(c[59]==-1) viewHelper.id(R.id.g59).visibility(View.INVISIBLE);
		if(c[60]==-1) viewHelper.id(R.id.g60).visibility(View.INVISIBLE);
		if(c[61]==-1) viewHelper.id(R.id.g61).visibility(View.INVISIBLE);
		if(c[62]==-1) viewHelper.id(R.id.g62).visibility(View.INVISIBLE);
		if(c[63]==-1) viewHelper.id(R.id.g63).visibility(View.INVISIBLE);
		if(c[64]==-1) viewHelper.id(R.id.g64).visibility(View.INVISIBLE);
		if(c[65]==-1) viewHelper.id(R.id.g65).visibility(View.INVISIBLE);
		if(c[66]==-1) viewHelper.id(R.id.g66).visibility(View.INVISIBLE);
		if(c[67]==-1) viewHelper.id(R.id.g67).visibility(View.INVISIBLE);
		if(c[68]==-1) viewHelper.id(R.id.g68).visibility(View.INVISIBLE);
		if(c[69]==-1) viewHelper.id(R.id.g69).visibility(View.INVISIBLE);
		if(c[70]==-1) viewHelper.id(R.id.g70).visibility(View.INVISIBLE);
		if(c[71]==-1) viewHelper.id(R.id.g71).visibility(View.INVISIBLE);
		if(c[72]==-1) viewHelper.id(R.id.g72).visibility(View.INVISIBLE);
		if(c[73]==-1) viewHelper.id(R.id.g73).visibility(View.INVISIBLE);
		if(c[74]==-1) viewHelper.id(R.id.g74).visibility(View.INVISIBLE);
		if(c[75]==-1) viewHelper.id(R.id.g75).visibility(View.INVISIBLE);
		if(c[76]==-1) viewHelper.id(R.id.g76).visibility(View.INVISIBLE);
		if(c[77]==-1) viewHelper.id(R.id.g77).visibility(View.INVISIBLE);
		if(c[78]==-1) viewHelper.id(R.id.g78).visibility(View.INVISIBLE);
		if(c[79]==-1) viewHelper.id(R.id.g79).visibility(View.INVISIBLE);
		if(c[80]==-1) viewHelper.id(R.id.g80).visibility(View.INVISIBLE);

		
		//открытые уровни
		if(c[1]==0) viewHelper.id(R.id.g1).image(R.drawable.menu2_0);
		// Image by state: menu2_0 for 0, menu2_1 for 1, menu2_2 for 2; an empty slot matches none
		// and keeps its current image.
		if(c[1]==1) viewHelper.id(R.id.g1).image(R.drawable.menu2_1);
		if(c[1]==2) viewHelper.id(R.id.g1).image(R.drawable.menu2_2);
		if(c[2]==0) viewHelper.id(R.id.g2).image(R.drawable.menu2_0);
		if(c[2]==1) viewHelper.id(R.id.g2).image(R.drawable.menu2_1);
		if(c[2]==2) viewHelper.id(R.id.g2).image(R.drawable.menu2_2);
		if(c[3]==0) viewHelper.id(R.id.g3).image(R.drawable.menu2_0);
		if(c[3]==1) viewHelper.id(R.id.g3).image(R.drawable.menu2_1);
		if(c[3]==2) viewHelper.id(R.id.g3).image(R.drawable.menu2_2);
		if(c[4]==0) viewHelper.id(R.id.g4).image(R.drawable.menu2_0);
		if(c[4]==1) viewHelper.id(R.id.g4).image(R.drawable.menu2_1);
		if(c[4]==2) viewHelper.id(R.id.g4).image(R.drawable.menu2_2);
		if(c[5]==0) viewHelper.id(R.id.g5).image(R.drawable.menu2_0);
		if(c[5]==1) viewHelper.id(R.id.g5).image(R.drawable.menu2_1);
		if(c[5]==2) viewHelper.id(R.id.g5).image(R.drawable.menu2_2);
		if(c[6]==0) viewHelper.id(R.id.g6).image(R.drawable.menu2_0);
		if(c[6]==1) viewHelper.id(R.id.g6).image(R.drawable.menu2_1);
		if(c[6]==2) viewHelper.id(R.id.g6).image(R.drawable.menu2_2);
		if(c[7]==0) viewHelper.id(R.id.g7).image(R.drawable.menu2_0);
		if(c[7]==1) viewHelper.id(R.id.g7).image(R.drawable.menu2_1);
		if(c[7]==2) viewHelper.id(R.id.g7).image(R.drawable.menu2_2);
		if(c[8]==0) viewHelper.id(R.id.g8).image(R.drawable.menu2_0);
		if(c[8]==1) viewHelper.id(R.id.g8).image(R.drawable.menu2_1);
		if(c[8]==2) viewHelper.id(R.id.g8).image(R.drawable.menu2_2);
		if(c[9]==0) viewHelper.id(R.id.g9).image(R.drawable.menu2_0);
		if(c[9]==1) viewHelper.id(R.id.g9).image(R.drawable.menu2_1);
		if(c[9]==2) viewHelper.id(R.id.g9).image(R.drawable.menu2_2);
		if(c[10]==0) viewHelper.id(R.id.g10).image(R.drawable.menu2_0);
		if(c[10]==1) viewHelper.id(R.id.g10).image(R.drawable.menu2_1);
		if(c[10]==2) viewHelper.id(R.id.g10).image(R.drawable.menu2_2);
		if(c[11]==0) viewHelper.id(R.id.g11).image(R.drawable.menu2_0);
		if(c[11]==1) viewHelper.id(R.id.g11).image(R.drawable.menu2_1);
		if(c[11]==2) viewHelper.id(R.id.g11).image(R.drawable.menu2_2);
		if(c[12]==0) viewHelper.id(R.id.g12).image(R.drawable.menu2_0);
		if(c[12]==1) viewHelper.id(R.id.g12).image(R.drawable.menu2_1);
		if(c[12]==2) viewHelper.id(R.id.g12).image(R.drawable.menu2_2);
		if(c[13]==0) viewHelper.id(R.id.g13).image(R.drawable.menu2_0);
		if(c[13]==1) viewHelper.id(R.id.g13).image(R.drawable.menu2_1);
		if(c[13]==2) viewHelper.id(R.id.g13).image(R.drawable.menu2_2);
		if(c[14]==0) viewHelper.id(R.id.g14).image(R.drawable.menu2_0);
		if(c[14]==1) viewHelper.id(R.id.g14).image(R.drawable.menu2_1);
		if(c[14]==2) viewHelper.id(R.id.g14).image(R.drawable.menu2_2);
		if(c[15]==0) viewHelper.id(R.id.g15).image(R.drawable.menu2_0);
		if(c[15]==1) viewHelper.id(R.id.g15).image(R.drawable.menu2_1);
		if(c[15]==2) viewHelper.id(R.id.g15).image(R.drawable.menu2_2);
		if(c[16]==0) viewHelper.id(R.id.g16).image(R.drawable.menu2_0);
		if(c[16]==1) viewHelper.id(R.id.g16).image(R.drawable.menu2_1);
		if(c[16]==2) viewHelper.id(R.id.g16).image(R.drawable.menu2_2);
		if(c[17]==0) viewHelper.id(R.id.g17).image(R.drawable.menu2_0);
		if(c[17]==1) viewHelper.id(R.id.g17).image(R.drawable.menu2_1);
		if(c[17]==2) viewHelper.id(R.id.g17).image(R.drawable.menu2_2);
		if(c[18]==0) viewHelper.id(R.id.g18).image(R.drawable.menu2_0);
		if(c[18]==1) viewHelper.id(R.id.g18).image(R.drawable.menu2_1);
		if(c[18]==2) viewHelper.id(R.id.g18).image(R.drawable.menu2_2);
		if(c[19]==0) viewHelper.id(R.id.g19).image(R.drawable.menu2_0);
		if(c[19]==1) viewHelper.id(R.id.g19).image(R.drawable.menu2_1);
		if(c[19]==2) viewHelper.id(R.id.g19).image(R.drawable.menu2_2);
		if(c[20]==0) viewHelper.id(R.id.g20).image(R.drawable.menu2_0);
		if(c[20]==1) viewHelper.id(R.id.g20).image(R.drawable.menu2_1);
		if(c[20]==2) viewHelper.id(R.id.g20).image(R.drawable.menu2_2);
		if(c[21]==0) viewHelper.id(R.id.g21).image(R.drawable.menu2_0);
		if(c[21]==1) viewHelper.id(R.id.g21).image(R.drawable.menu2_1);
		if(c[21]==2) viewHelper.id(R.id.g21).image(R.drawable.menu2_2);
		if(c[22]==0) viewHelper.id(R.id.g22).image(R.drawable.menu2_0);
		if(c[22]==1) viewHelper.id(R.id.g22).image(R.drawable.menu2_1);
		if(c[22]==2) viewHelper.id(R.id.g22).image(R.drawable.menu2_2);
		if(c[23]==0) viewHelper.id(R.id.g23).image(R.drawable.menu2_0);
		if(c[23]==1) viewHelper.id(R.id.g23).image(R.drawable.menu2_1);
		if(c[23]==2) viewHelper.id(R.id.g23).image(R.drawable.menu2_2);
		if(c[24]==0) viewHelper.id(R.id.g24).image(R.drawable.menu2_0);
		if(c[24]==1) viewHelper.id(R.id.g24).image(R.drawable.menu2_1);
		if(c[24]==2) viewHelper.id(R.id.g24).image(R.drawable.menu2_2);
		if(c[25]==0) viewHelper.id(R.id.g25).image(R.drawable.menu2_0);
		if(c[25]==1) viewHelper.id(R.id.g25).image(R.drawable.menu2_1);
		if(c[25]==2) viewHelper.id(R.id.g25).image(R.drawable.menu2_2);
		if(c[26]==0) viewHelper.id(R.id.g26).image(R.drawable.menu2_0);
		if(c[26]==1) viewHelper.id(R.id.g26).image(R.drawable.menu2_1);
		if(c[26]==2) viewHelper.id(R.id.g26).image(R.drawable.menu2_2);
		if(c[27]==0) viewHelper.id(R.id.g27).image(R.drawable.menu2_0);
		if(c[27]==1) viewHelper.id(R.id.g27).image(R.drawable.menu2_1);
		if(c[27]==2) viewHelper.id(R.id.g27).image(R.drawable.menu2_2);
		if(c[28]==0) viewHelper.id(R.id.g28).image(R.drawable.menu2_0);
		if(c[28]==1) viewHelper.id(R.id.g28).image(R.drawable.menu2_1);
		if(c[28]==2) viewHelper.id(R.id.g28).image(R.drawable.menu2_2);
		if(c[29]==0) viewHelper.id(R.id.g29).image(R.drawable.menu2_0);
		if(c[29]==1) viewHelper.id(R.id.g29).image(R.drawable.menu2_1);
		if(c[29]==2) viewHelper.id(R.id.g29).image(R.drawable.menu2_2);
		if(c[30]==0) viewHelper.id(R.id.g30).image(R.drawable.menu2_0);
		if(c[30]==1) viewHelper.id(R.id.g30).image(R.drawable.menu2_1);
		if(c[30]==2) viewHelper.id(R.id.g30).image(R.drawable.menu2_2);
		if(c[31]==0) viewHelper.id(R.id.g31).image(R.drawable.menu2_0);
		if(c[31]==1) viewHelper.id(R.id.g31).image(R.drawable.menu2_1);
		if(c[31]==2) viewHelper.id(R.id.g31).image(R.drawable.menu2_2);
		if(c[32]==0) viewHelper.id(R.id.g32).image(R.drawable.menu2_0);
		if(c[32]==1) viewHelper.id(R.id.g32).image(R.drawable.menu2_1);
		if(c[32]==2) viewHelper.id(R.id.g32).image(R.drawable.menu2_2);
		if(c[33]==0) viewHelper.id(R.id.g33).image(R.drawable.menu2_0);
		if(c[33]==1) viewHelper.id(R.id.g33).image(R.drawable.menu2_1);
		if(c[33]==2) viewHelper.id(R.id.g33).image(R.drawable.menu2_2);
		if(c[34]==0) viewHelper.id(R.id.g34).image(R.drawable.menu2_0);
		if(c[34]==1) viewHelper.id(R.id.g34).image(R.drawable.menu2_1);
		if(c[34]==2) viewHelper.id(R.id.g34).image(R.drawable.menu2_2);
		if(c[35]==0) viewHelper.id(R.id.g35).image(R.drawable.menu2_0);
		if(c[35]==1) viewHelper.id(R.id.g35).image(R.drawable.menu2_1);
		if(c[35]==2) viewHelper.id(R.id.g35).image(R.drawable.menu2_2);
		if(c[36]==0) viewHelper.id(R.id.g36).image(R.drawable.menu2_0);
		if(c[36]==1) viewHelper.id(R.id.g36).image(R.drawable.menu2_1);
		if(c[36]==2) viewHelper.id(R.id.g36).image(R.drawable.menu2_2);
		if(c[37]==0) viewHelper.id(R.id.g37).image(R.drawable.menu2_0);
		if(c[37]==1) viewHelper.id(R.id.g37).image(R.drawable.menu2_1);
		if(c[37]==2) viewHelper.id(R.id.g37).image(R.drawable.menu2_2);
		if(c[38]==0) viewHelper.id(R.id.g38).image(R.drawable.menu2_0);
		if(c[38]==1) viewHelper.id(R.id.g38).image(R.drawable.menu2_1);
		if(c[38]==2) viewHelper.id(R.id.g38).image(R.drawable.menu2_2);
		if(c[39]==0) viewHelper.id(R.id.g39).image(R.drawable.menu2_0);
		if(c[39]==1) viewHelper.id(R.id.g39).image(R.drawable.menu2_1);
		if(c[39]==2) viewHelper.id(R.id.g39).image(R.drawable.menu2_2);
		if(c[40]==0) viewHelper.id(R.id.g40).image(R.drawable.menu2_0);
		if(c[40]==1) viewHelper.id(R.id.g40).image(R.drawable.menu2_1);
		if(c[40]==2) viewHelper.id(R.id.g40).image(R.drawable.menu2_2);
		if(c[41]==0) viewHelper.id(R.id.g41).image(R.drawable.menu2_0);
		if(c[41]==1) viewHelper.id(R.id.g41).image(R.drawable.menu2_1);
		if(c[41]==2) viewHelper.id(R.id.g41).image(R.drawable.menu2_2);
		if(c[42]==0) viewHelper.id(R.id.g42).image(R.drawable.menu2_0);
		if(c[42]==1) viewHelper.id(R.id.g42).image(R.drawable.menu2_1);
		if(c[42]==2) viewHelper.id(R.id.g42).image(R.drawable.menu2_2);
		if(c[43]==0) viewHelper.id(R.id.g43).image(R.drawable.menu2_0);
		if(c[43]==1) viewHelper.id(R.id.g43).image(R.drawable.menu2_1);
		if(c[43]==2) viewHelper.id(R.id.g43).image(R.drawable.menu2_2);
		if(c[44]==0) viewHelper.id(R.id.g44).image(R.drawable.menu2_0);
		if(c[44]==1) viewHelper.id(R.id.g44).image(R.drawable.menu2_1);
		if(c[44]==2) viewHelper.id(R.id.g44).image(R.drawable.menu2_2);
		if(c[45]==0) viewHelper.id(R.id.g45).image(R.drawable.menu2_0);
		if(c[45]==1) viewHelper.id(R.id.g45).image(R.drawable.menu2_1);
		if(c[45]==2) viewHelper.id(R.id.g45).image(R.drawable.menu2_2);
		if(c[46]==0) viewHelper.id(R.id.g46).image(R.drawable.menu2_0);
		if(c[46]==1) viewHelper.id(R.id.g46).image(R.drawable.menu2_1);
		if(c[46]==2) viewHelper.id(R.id.g46).image(R.drawable.menu2_2);
		if(c[47]==0) viewHelper.id(R.id.g47).image(R.drawable.menu2_0);
		if(c[47]==1) viewHelper.id(R.id.g47).image(R.drawable.menu2_1);
		if(c[47]==2) viewHelper.id(R.id.g47).image(R.drawable.menu2_2);
		if(c[48]==0) viewHelper.id(R.id.g48).image(R.drawable.menu2_0);
		if(c[48]==1) viewHelper.id(R.id.g48).image(R.drawable.menu2_1);
		if(c[48]==2) viewHelper.id(R.id.g48).image(R.drawable.menu2_2);
		if(c[49]==0) viewHelper.id(R.id.g49).image(R.drawable.menu2_0);
		if(c[49]==1) viewHelper.id(R.id.g49).image(R.drawable.menu2_1);
		if(c[49]==2) viewHelper.id(R.id.g49).image(R.drawable.menu2_2);
		if(c[50]==0) viewHelper.id(R.id.g50).image(R.drawable.menu2_0);
		if(c[50]==1) viewHelper.id(R.id.g50).image(R.drawable.menu2_1);
		if(c[50]==2) viewHelper.id(R.id.g50).image(R.drawable.menu2_2);
		if(c[51]==0) viewHelper.id(R.id.g51).image(R.drawable.menu2_0);
		if(c[51]==1) viewHelper.id(R.id.g51).image(R.drawable.menu2_1);
		if(c[51]==2) viewHelper.id(R.id.g51).image(R.drawable.menu2_2);
		if(c[52]==0) viewHelper.id(R.id.g52).image(R.drawable.menu2_0);
		if(c[52]==1) viewHelper.id(R.id.g52).image(R.drawable.menu2_1);
		if(c[52]==2) viewHelper.id(R.id.g52).image(R.drawable.menu2_2);
		if(c[53]==0) viewHelper.id(R.id.g53).image(R.drawable.menu2_0);
		if(c[53]==1) viewHelper.id(R.id.g53).image(R.drawable.menu2_1);
		if(c[53]==2) viewHelper.id(R.id.g53).image(R.drawable.menu2_2);
		if(c[54]==0) viewHelper.id(R.id.g54).image(R.drawable.menu2_0);
		if(c[54]==1) viewHelper.id(R.id.g54).image(R.drawable.menu2_1);
		if(c[54]==2) viewHelper.id(R.id.g54).image(R.drawable.menu2_2);
		if(c[55]==0) viewHelper.id(R.id.g55).image(R.drawable.menu2_0);
		if(c[55]==1) viewHelper.id(R.id.g55).image(R.drawable.menu2_1);
		if(c[55]==2) viewHelper.id(R.id.g55).image(R.drawable.menu2_2);
		if(c[56]==0) viewHelper.id(R.id.g56).image(R.drawable.menu2_0);
		if(c[56]==1) viewHelper.id(R.id.g56).image(R.drawable.menu2_1);
		if(c[56]==2) viewHelper.id(R.id.g56).image(R.drawable.menu2_2);
		if(c[57]==0) viewHelper.id(R.id.g57).image(R.drawable.menu2_0);
		if(c[57]==1) viewHelper.id(R.id.g57).image(R.drawable.menu2_1);
		if(c[57]==2) viewHelper.id(R.id.g57).image(R.drawable.menu2_2);
		if(c[58]==0) viewHelper.id(R.id.g58).image(R.drawable.menu2_0);
		if(c[58]==1) viewHelper.id(R.id.g58).image(R.drawable.menu2_1);
		if(c[58]==2) viewHelper.id(R.id.g58).image(R.drawable.menu2_2);
		if(c[59]==0) viewHelper.id(R.id.g59).image(R.drawable.menu2_0);
		if(c[59]==1) viewHelper.id(R.id.g59).image(R.drawable.menu2_1);
		if(c[59]==2) viewHelper.id(R.id.g59).image(R.drawable.menu2_2);
		if(c[60]==0) viewHelper.id(R.id.g60).image(R.drawable.menu2_0);
		if(c[60]==1) viewHelper.id(R.id.g60).image(R.drawable.menu2_1);
		if(c[60]==2) viewHelper.id(R.id.g60).image(R.drawable.menu2_2);
		if(c[61]==0) viewHelper.id(R.id.g61).image(R.drawable.menu2_0);
		if(c[61]==1) viewHelper.id(R.id.g61).image(R.drawable.menu2_1);
		if(c[61]==2) viewHelper.id(R.id.g61).image(R.drawable.menu2_2);
		if(c[62]==0) viewHelper.id(R.id.g62).image(R.drawable.menu2_0);
		if(c[62]==1) viewHelper.id(R.id.g62).image(R.drawable.menu2_1);
		if(c[62]==2) viewHelper.id(R.id.g62).image(R.drawable.menu2_2);
		if(c[63]==0) viewHelper.id(R.id.g63).image(R.drawable.menu2_0);
		if(c[63]==1) viewHelper.id(R.id.g63).image(R.drawable.menu2_1);
		if(c[63]==2) viewHelper.id(R.id.g63).image(R.drawable.menu2_2);
		if(c[64]==0) viewHelper.id(R.id.g64).image(R.drawable.menu2_0);
		if(c[64]==1) viewHelper.id(R.id.g64).image(R.drawable.menu2_1);
		if(c[64]==2) viewHelper.id(R.id.g64).image(R.drawable.menu2_2);
		if(c[65]==0) viewHelper.id(R.id.g65).image(R.drawable.menu2_0);
		if(c[65]==1) viewHelper.id(R.id.g65).image(R.drawable.menu2_1);
		if(c[65]==2) viewHelper.id(R.id.g65).image(R.drawable.menu2_2);
		if(c[66]==0) viewHelper.id(R.id.g66).image(R.drawable.menu2_0);
		if(c[66]==1) viewHelper.id(R.id.g66).image(R.drawable.menu2_1);
		if(c[66]==2) viewHelper.id(R.id.g66).image(R.drawable.menu2_2);
		if(c[67]==0) viewHelper.id(R.id.g67).image(R.drawable.menu2_0);
		if(c[67]==1) viewHelper.id(R.id.g67).image(R.drawable.menu2_1);
		if(c[67]==2) viewHelper.id(R.id.g67).image(R.drawable.menu2_2);
		if(c[68]==0) viewHelper.id(R.id.g68).image(R.drawable.menu2_0);
		if(c[68]==1) viewHelper.id(R.id.g68).image(R.drawable.menu2_1);
		if(c[68]==2) viewHelper.id(R.id.g68).image(R.drawable.menu2_2);
		if(c[69]==0) viewHelper.id(R.id.g69).image(R.drawable.menu2_0);
		if(c[69]==1) viewHelper.id(R.id.g69).image(R.drawable.menu2_1);
		if(c[69]==2) viewHelper.id(R.id.g69).image(R.drawable.menu2_2);
		if(c[70]==0) viewHelper.id(R.id.g70).image(R.drawable.menu2_0);
		if(c[70]==1) viewHelper.id(R.id.g70).image(R.drawable.menu2_1);
		if(c[70]==2) viewHelper.id(R.id.g70).image(R.drawable.menu2_2);
		if(c[71]==0) viewHelper.id(R.id.g71).image(R.drawable.menu2_0);
		if(c[71]==1) viewHelper.id(R.id.g71).image(R.drawable.menu2_1);
		if(c[71]==2) viewHelper.id(R.id.g71).image(R.drawable.menu2_2);
		if(c[72]==0) viewHelper.id(R.id.g72).image(R.drawable.menu2_0);
		if(c[72]==1) viewHelper.id(R.id.g72).image(R.drawable.menu2_1);
		if(c[72]==2) viewHelper.id(R.id.g72).image(R.drawable.menu2_2);
		if(c[73]==0) viewHelper.id(R.id.g73).image(R.drawable.menu2_0);
		if(c[73]==1) viewHelper.id(R.id.g73).image(R.drawable.menu2_1);
		if(c[73]==2) viewHelper.id(R.id.g73).image(R.drawable.menu2_2);
		if(c[74]==0) viewHelper.id(R.id.g74).image(R.drawable.menu2_0);
		if(c[74]==1) viewHelper.id(R.id.g74).image(R.drawable.menu2_1);
		if(c[74]==2) viewHelper.id(R.id.g74).image(R.drawable.menu2_2);
		if(c[75]==0) viewHelper.id(R.id.g75).image(R.drawable.menu2_0);
		if(c[75]==1) viewHelper.id(R.id.g75).image(R.drawable.menu2_1);
		if(c[75]==2) viewHelper.id(R.id.g75).image(R.drawable.menu2_2);
		if(c[76]==0) viewHelper.id(R.id.g76).image(R.drawable.menu2_0);
		if(c[76]==1) viewHelper.id(R.id.g76).image(R.drawable.menu2_1);
		if(c[76]==2) viewHelper.id(R.id.g76).image(R.drawable.menu2_2);
		if(c[77]==0) viewHelper.id(R.id.g77).image(R.drawable.menu2_0);
		if(c[77]==1) viewHelper.id(R.id.g77).image(R.drawable.menu2_1);
		if(c[77]==2) viewHelper.id(R.id.g77).image(R.drawable.menu2_2);
		if(c[78]==0) viewHelper.id(R.id.g78).image(R.drawable.menu2_0);
		if(c[78]==1) viewHelper.id(R.id.g78).image(R.drawable.menu2_1);
		if(c[78]==2) viewHelper.id(R.id.g78).image(R.drawable.menu2_2);
		if(c[79]==0) viewHelper.id(R.id.g79).image(R.drawable.menu2_0);
		if(c[79]==1) viewHelper.id(R.id.g79).image(R.drawable.menu2_1);
		if(c[79]==2) viewHelper.id(R.id.g79).image(R.drawable.menu2_2);
		if(c[80]==0) viewHelper.id(R.id.g80).image(R.drawable.menu2_0);
		if(c[80]==1) viewHelper.id(R.id.g80).image(R.drawable.menu2_1);
		if(c[80]==2) viewHelper.id(R.id.g80).image(R.drawable.menu2_2);
     

		//заполняем ячейки
		viewHelper.id(R.id.r1).text(""+p[r10[1]/100]);
		// Price labels: the r label of slot k shows p[r10[k]/100], so level 345 shows p[3]. An
		// empty slot has r10 0 and shows p[0], which loadPrices leaves at 0.
		viewHelper.id(R.id.r2).text(""+p[r10[2]/100]);
		viewHelper.id(R.id.r3).text(""+p[r10[3]/100]);
		viewHelper.id(R.id.r4).text(""+p[r10[4]/100]);
		viewHelper.id(R.id.r5).text(""+p[r10[5]/100]);
		viewHelper.id(R.id.r6).text(""+p[r10[6]/100]);
		viewHelper.id(R.id.r7).text(""+p[r10[7]/100]);
		viewHelper.id(R.id.r8).text(""+p[r10[8]/100]);
		viewHelper.id(R.id.r9).text(""+p[r10[9]/100]);
		viewHelper.id(R.id.r10).text(""+p[r10[10]/100]);
		viewHelper.id(R.id.r11).text(""+p[r10[11]/100]);
		viewHelper.id(R.id.r12).text(""+p[r10[12]/100]);
		viewHelper.id(R.id.r13).text(""+p[r10[13]/100]);
		viewHelper.id(R.id.r14).text(""+p[r10[14]/100]);
		viewHelper.id(R.id.r15).text(""+p[r10[15]/100]);
		viewHelper.id(R.id.r16).text(""+p[r10[16]/100]);
		viewHelper.id(R.id.r17).text(""+p[r10[17]/100]);
		viewHelper.id(R.id.r18).text(""+p[r10[18]/100]);
		viewHelper.id(R.id.r19).text(""+p[r10[19]/100]);
		viewHelper.id(R.id.r20).text(""+p[r10[20]/100]);
		viewHelper.id(R.id.r21).text(""+p[r10[21]/100]);
		viewHelper.id(R.id.r22).text(""+p[r10[22]/100]);
		viewHelper.id(R.id.r23).text(""+p[r10[23]/100]);
		viewHelper.id(R.id.r24).text(""+p[r10[24]/100]);
		viewHelper.id(R.id.r25).text(""+p[r10[25]/100]);
		viewHelper.id(R.id.r26).text(""+p[r10[26]/100]);
		viewHelper.id(R.id.r27).text(""+p[r10[27]/100]);
		viewHelper.id(R.id.r28).text(""+p[r10[28]/100]);
		viewHelper.id(R.id.r29).text(""+p[r10[29]/100]);
		viewHelper.id(R.id.r30).text(""+p[r10[30]/100]);
		viewHelper.id(R.id.r31).text(""+p[r10[31]/100]);
		viewHelper.id(R.id.r32).text(""+p[r10[32]/100]);
		viewHelper.id(R.id.r33).text(""+p[r10[33]/100]);
		viewHelper.id(R.id.r34).text(""+p[r10[34]/100]);
		viewHelper.id(R.id.r35).text(""+p[r10[35]/100]);
		viewHelper.id(R.id.r36).text(""+p[r10[36]/100]);
		viewHelper.id(R.id.r37).text(""+p[r10[37]/100]);
		viewHelper.id(R.id.r38).text(""+p[r10[38]/100]);
		viewHelper.id(R.id.r39).text(""+p[r10[39]/100]);
		viewHelper.id(R.id.r40).text(""+p[r10[40]/100]);
		viewHelper.id(R.id.r41).text(""+p[r10[41]/100]);
		viewHelper.id(R.id.r42).text(""+p[r10[42]/100]);
		viewHelper.id(R.id.r43).text(""+p[r10[43]/100]);
		viewHelper.id(R.id.r44).text(""+p[r10[44]/100]);
		viewHelper.id(R.id.r45).text(""+p[r10[45]/100]);
		viewHelper.id(R.id.r46).text(""+p[r10[46]/100]);
		viewHelper.id(R.id.r47).text(""+p[r10[47]/100]);
		viewHelper.id(R.id.r48).text(""+p[r10[48]/100]);
		viewHelper.id(R.id.r49).text(""+p[r10[49]/100]);
		viewHelper.id(R.id.r50).text(""+p[r10[50]/100]);
		viewHelper.id(R.id.r51).text(""+p[r10[51]/100]);
		viewHelper.id(R.id.r52).text(""+p[r10[52]/100]);
		viewHelper.id(R.id.r53).text(""+p[r10[53]/100]);
		viewHelper.id(R.id.r54).text(""+p[r10[54]/100]);
		viewHelper.id(R.id.r55).text(""+p[r10[55]/100]);
		viewHelper.id(R.id.r56).text(""+p[r10[56]/100]);
		viewHelper.id(R.id.r57).text(""+p[r10[57]/100]);
		viewHelper.id(R.id.r58).text(""+p[r10[58]/100]);
		viewHelper.id(R.id.r59).text(""+p[r10[59]/100]);
		viewHelper.id(R.id.r60).text(""+p[r10[60]/100]);
		viewHelper.id(R.id.r61).text(""+p[r10[61]/100]);
		viewHelper.id(R.id.r62).text(""+p[r10[62]/100]);
		viewHelper.id(R.id.r63).text(""+p[r10[63]/100]);
		viewHelper.id(R.id.r64).text(""+p[r10[64]/100]);
		viewHelper.id(R.id.r65).text(""+p[r10[65]/100]);
		viewHelper.id(R.id.r66).text(""+p[r10[66]/100]);
		viewHelper.id(R.id.r67).text(""+p[r10[67]/100]);
		viewHelper.id(R.id.r68).text(""+p[r10[68]/100]);
		viewHelper.id(R.id.r69).text(""+p[r10[69]/100]);
		viewHelper.id(R.id.r70).text(""+p[r10[70]/100]);
		viewHelper.id(R.id.r71).text(""+p[r10[71]/100]);
		viewHelper.id(R.id.r72).text(""+p[r10[72]/100]);
		viewHelper.id(R.id.r73).text(""+p[r10[73]/100]);
		viewHelper.id(R.id.r74).text(""+p[r10[74]/100]);
		viewHelper.id(R.id.r75).text(""+p[r10[75]/100]);
		viewHelper.id(R.id.r76).text(""+p[r10[76]/100]);
		viewHelper.id(R.id.r77).text(""+p[r10[77]/100]);
		viewHelper.id(R.id.r78).text(""+p[r10[78]/100]);
		viewHelper.id(R.id.r79).text(""+p[r10[79]/100]);
		viewHelper.id(R.id.r80).text(""+p[r10[80]/100]);


		// Group labels: the s label shows the hundreds group, so level 345 shows 3.
		viewHelper.id(R.id.s1).text(""+r10[1]/100);
		viewHelper.id(R.id.s2).text(""+r10[2]/100);
		viewHelper.id(R.id.s3).text(""+r10[3]/100);
		viewHelper.id(R.id.s4).text(""+r10[4]/100);
		viewHelper.id(R.id.s5).text(""+r10[5]/100);
		viewHelper.id(R.id.s6).text(""+r10[6]/100);
		viewHelper.id(R.id.s7).text(""+r10[7]/100);
		viewHelper.id(R.id.s8).text(""+r10[8]/100);
		viewHelper.id(R.id.s9).text(""+r10[9]/100);
		viewHelper.id(R.id.s10).text(""+r10[10]/100);
		viewHelper.id(R.id.s11).text(""+r10[11]/100);
		viewHelper.id(R.id.s12).text(""+r10[12]/100);
		viewHelper.id(R.id.s13).text(""+r10[13]/100);
		viewHelper.id(R.id.s14).text(""+r10[14]/100);
		viewHelper.id(R.id.s15).text(""+r10[15]/100);
		viewHelper.id(R.id.s16).text(""+r10[16]/100);
		viewHelper.id(R.id.s17).text(""+r10[17]/100);
		viewHelper.id(R.id.s18).text(""+r10[18]/100);
		viewHelper.id(R.id.s19).text(""+r10[19]/100);
		viewHelper.id(R.id.s20).text(""+r10[20]/100);
		viewHelper.id(R.id.s21).text(""+r10[21]/100);
		viewHelper.id(R.id.s22).text(""+r10[22]/100);
		viewHelper.id(R.id.s23).text(""+r10[23]/100);
		viewHelper.id(R.id.s24).text(""+r10[24]/100);
		viewHelper.id(R.id.s25).text(""+r10[25]/100);
		viewHelper.id(R.id.s26).text(""+r10[26]/100);
		viewHelper.id(R.id.s27).text(""+r10[27]/100);
		viewHelper.id(R.id.s28).text(""+r10[28]/100);
		viewHelper.id(R.id.s29).text(""+r10[29]/100);
		viewHelper.id(R.id.s30).text(""+r10[30]/100);
		viewHelper.id(R.id.s31).text(""+r10[31]/100);
		viewHelper.id(R.id.s32).text(""+r10[32]/100);
		viewHelper.id(R.id.s33).text(""+r10[33]/100);
		viewHelper.id(R.id.s34).text(""+r10[34]/100);
		viewHelper.id(R.id.s35).text(""+r10[35]/100);
		viewHelper.id(R.id.s36).text(""+r10[36]/100);
		viewHelper.id(R.id.s37).text(""+r10[37]/100);
		viewHelper.id(R.id.s38).text(""+r10[38]/100);
		viewHelper.id(R.id.s39).text(""+r10[39]/100);
		viewHelper.id(R.id.s40).text(""+r10[40]/100);
		viewHelper.id(R.id.s41).text(""+r10[41]/100);
		viewHelper.id(R.id.s42).text(""+r10[42]/100);
		viewHelper.id(R.id.s43).text(""+r10[43]/100);
		viewHelper.id(R.id.s44).text(""+r10[44]/100);
		viewHelper.id(R.id.s45).text(""+r10[45]/100);
		viewHelper.id(R.id.s46).text(""+r10[46]/100);
		viewHelper.id(R.id.s47).text(""+r10[47]/100);
		viewHelper.id(R.id.s48).text(""+r10[48]/100);
		viewHelper.id(R.id.s49).text(""+r10[49]/100);
		viewHelper.id(R.id.s50).text(""+r10[50]/100);
		viewHelper.id(R.id.s51).text(""+r10[51]/100);
		viewHelper.id(R.id.s52).text(""+r10[52]/100);
		viewHelper.id(R.id.s53).text(""+r10[53]/100);
		viewHelper.id(R.id.s54).text(""+r10[54]/100);
		viewHelper.id(R.id.s55).text(""+r10[55]/100);
		viewHelper.id(R.id.s56).text(""+r10[56]/100);
		viewHelper.id(R.id.s57).text(""+r10[57]/100);
		viewHelper.id(R.id.s58).text(""+r10[58]/100);
		viewHelper.id(R.id.s59).text(""+r10[59]/100);
		viewHelper.id(R.id.s60).text(""+r10[60]/100);
		viewHelper.id(R.id.s61).text(""+r10[61]/100);
		viewHelper.id(R.id.s62).text(""+r10[62]/100);
		viewHelper.id(R.id.s63).text(""+r10[63]/100);
		viewHelper.id(R.id.s64).text(""+r10[64]/100);
		viewHelper.id(R.id.s65).text(""+r10[65]/100);
		viewHelper.id(R.id.s66).text(""+r10[66]/100);
		viewHelper.id(R.id.s67).text(""+r10[67]/100);
		viewHelper.id(R.id.s68).text(""+r10[68]/100);
		viewHelper.id(R.id.s69).text(""+r10[69]/100);
		viewHelper.id(R.id.s70).text(""+r10[70]/100);
		viewHelper.id(R.id.s71).text(""+r10[71]/100);
		viewHelper.id(R.id.s72).text(""+r10[72]/100);
		viewHelper.id(R.id.s73).text(""+r10[73]/100);
		viewHelper.id(R.id.s74).text(""+r10[74]/100);
		viewHelper.id(R.id.s75).text(""+r10[75]/100);
		viewHelper.id(R.id.s76).text(""+r10[76]/100);
		viewHelper.id(R.id.s77).text(""+r10[77]/100);
		viewHelper.id(R.id.s78).text(""+r10[78]/100);
		viewHelper.id(R.id.s79).text(""+r10[79]/100);
		viewHelper.id(R.id.s80).text(""+r10[80]/100);
		
		// Set E overwrites both labels with its finer group, 5*level/100, so level 120 shows group
		// 6 and price p[6]; only slots 1 to 8 are overwritten, the rest keep the values written
		// above.
		if (nb.equals("E")) {
		viewHelper.id(R.id.r1).text(""+p[5*r10[1]/100]);
		viewHelper.id(R.id.r2).text(""+p[5*r10[2]/100]);
		viewHelper.id(R.id.r3).text(""+p[5*r10[3]/100]);
		viewHelper.id(R.id.r4).text(""+p[5*r10[4]/100]);
		viewHelper.id(R.id.r5).text(""+p[5*r10[5]/100]);
		viewHelper.id(R.id.r6).text(""+p[5*r10[6]/100]);
		viewHelper.id(R.id.r7).text(""+p[5*r10[7]/100]);
		viewHelper.id(R.id.r8).text(""+p[5*r10[8]/100]);

		
		viewHelper.id(R.id.s1).text(""+5*r10[1]/100);
		viewHelper.id(R.id.s2).text(""+5*r10[2]/100);
		viewHelper.id(R.id.s3).text(""+5*r10[3]/100);
		viewHelper.id(R.id.s4).text(""+5*r10[4]/100);
		viewHelper.id(R.id.s5).text(""+5*r10[5]/100);
		viewHelper.id(R.id.s6).text(""+5*r10[6]/100);
		viewHelper.id(R.id.s7).text(""+5*r10[7]/100);
		viewHelper.id(R.id.s8).text(""+5*r10[8]/100);
		}
	}

	/**
	 * загружает данные о прогрессе
	 */
	void loadProgress()
	{
	
	 // Restores info.txt line by line. The order is progressStage, ratingRequest, info2, adCounter,
	 // dialogPending, premium, and it must match saveProgress. A short file leaves the later fields
	 // at their current values. A non-numeric line stops reading there.
	 try {
		    // A missing file is caught and logged, so all six fields keep their in-memory values,
		    // which on first start are the field initializers, such as info2 = 2.
		    File file = new File("info.txt");
		    if(file.exists() == false) {
		    	FileInputStream fIn = openFileInput("info.txt");
	            InputStreamReader sr = new InputStreamReader(fIn);    
	            BufferedReader br = new BufferedReader(sr);
	            String line = null;
	            int count = 0;
	    		while ((line = br.readLine()) != null) {
		    		count++;
		    		
		    		//присваиваем данные в переменные из файла
		    		if(count==1) progressStage=Integer.valueOf(line);
		    		if(count==2) ratingRequest=Integer.valueOf(line);
		    		if(count==3) info2=Integer.valueOf(line);
		    		if(count==4) adCounter=Integer.valueOf(line);
				    if(count==5) dialogPending=Integer.valueOf(line);
				    if(count==6) premium=Integer.valueOf(line);
	    		}
	    		br.close();
		    }
		} catch (Exception e) {
		    // что-то пошло не так
		    e.printStackTrace();
		}
	}
	
	/**
	 * сохраняет данные о прогрессе
	 */
	void saveProgress()
	{
		
		 try {
 // MODE_PRIVATE replaces the file on each call, so the six values overwrite the previous record
 // instead of being appended.
 OutputStreamWriter fOut = new OutputStreamWriter(openFileOutput("info.txt", MODE_PRIVATE));
 fOut.write(progressStage + "\n" + ratingRequest + "\n" + info2 + "\n" + adCounter + "\n" + dialogPending + "\n" + premium);
                fOut.close();
            } catch (Exception e) {
                // A failed write is only logged; the fields in memory keep the new values, so the
                // next loadProgress brings back the older file contents.
                e.printStackTrace();
           
            }
	}

	/**
	 * Reads one integer per line of data/price.txt into p from index 1, so p[0] stays 0. Entries
	 * are overwritten in place on each resume and are not cleared first.
	 */
	void loadPrices()
	{
	
	// Line counter that doubles as the array index; it is incremented before the store.
	int oi=0;
	try {
			AssetManager assetManager = this.getAssets();
          InputStreamReader sr = new InputStreamReader(assetManager.open("data/price.txt"));
	
          BufferedReader br = new BufferedReader(sr);
          String line = null;
    		// Only IOException is handled: a missing asset leaves p unchanged, while a non-numeric
    		// line throws NumberFormatException, which this catch does not handle.
    		while ((line = br.readLine()) != null) {
	    		oi=oi+1;
	    		// Line k of the file goes to p[k], so price group 3 is read from the third line.
	    		p[oi]=Integer.valueOf(line);
    		}
		br.close();
		} catch (IOException e) {
		}
	   
	}


/**
 * Decides for slot $nn between launching, the replay prompt and the not-enough-coins notice,
 * reading the level's progress file again instead of using c.
 */
void selectLevel(int $nn)
	{
	
	// Stored before any check, so the replay dialog's button later starts this same slot.
	VYBOR = $nn;
	boolean GOT=false;
		try {
		    // Same file name as in loadLevelList, such as A205.txt. Here any line equal to 1 marks
		    // the level completed, while loadLevelList uses only the last line, so a file with 1
		    // on an earlier line and 0 on its last shows state 0 or 1 yet opens the replay prompt.
		    File file = new File(nb+r10[$nn]+".txt");
		    
		    if(file.exists() == false) {
		    	FileInputStream fIn = openFileInput(nb+r10[$nn]+".txt");
	            InputStreamReader sr = new InputStreamReader(fIn);    
	            BufferedReader br = new BufferedReader(sr);
	            String line = null;
	    		while ((line = br.readLine()) != null) {
		    		//присваиваем данные в переменные из файла
		    		if(Integer.valueOf(line)==1) GOT=true;
	    		}
	    		br.close();
		    }
		} catch (Exception e) {
		    // что-то пошло не так
		    e.printStackTrace();
		}
	// 0 launches, 1 means completed, 2 means price above coins; completion is checked first and
	// the price rules apply only while GOT is false.
	int gameresults = 0;	
	if (GOT) gameresults = 1;
	// Example for set A: level 345 with p[3] = 50 and coins = 40 gives 50 > 40, so the result is
	// 2; a price equal to coins launches the level.
	if (GOT==false&&nb.equals("E")==false&&p[r10[$nn]/100]>coins) gameresults = 2;
	// Set E uses its finer index, so level 120 compares p[6] with coins.
	if (nb.equals("E")&&GOT==false&&p[5*r10[$nn]/100]>coins) gameresults = 2;
	
	if (gameresults == 0) {
		// Marks the tapped cell with menu2_ok before startGame opens GameActivity; the next
		// onResume redraws the cell from the files.
		if ($nn==1) viewHelper.id(R.id.g1).image(R.drawable.menu2_ok);
		if ($nn==2) viewHelper.id(R.id.g2).image(R.drawable.menu2_ok);
		if ($nn==3) viewHelper.id(R.id.g3).image(R.drawable.menu2_ok);
		if ($nn==4) viewHelper.id(R.id.g4).image(R.drawable.menu2_ok);
		if ($nn==5) viewHelper.id(R.id.g5).image(R.drawable.menu2_ok);
		if ($nn==6) viewHelper.id(R.id.g6).image(R.drawable.menu2_ok);
		if ($nn==7) viewHelper.id(R.id.g7).image(R.drawable.menu2_ok);
		if ($nn==8) viewHelper.id(R.id.g8).image(R.drawable.menu2_ok);
		if ($nn==9) viewHelper.id(R.id.g9).image(R.drawable.menu2_ok);
		if ($nn==10) viewHelper.id(R.id.g10).image(R.drawable.menu2_ok);
		if ($nn==11) viewHelper.id(R.id.g11).image(R.drawable.menu2_ok);
		if ($nn==12) viewHelper.id(R.id.g12).image(R.drawable.menu2_ok);
		if ($nn==13) viewHelper.id(R.id.g13).image(R.drawable.menu2_ok);
		if ($nn==14) viewHelper.id(R.id.g14).image(R.drawable.menu2_ok);
		if ($nn==15) viewHelper.id(R.id.g15).image(R.drawable.menu2_ok);
		if ($nn==16) viewHelper.id(R.id.g16).image(R.drawable.menu2_ok);
		if ($nn==17) viewHelper.id(R.id.g17).image(R.drawable.menu2_ok);
		if ($nn==18) viewHelper.id(R.id.g18).image(R.drawable.menu2_ok);
		if ($nn==19) viewHelper.id(R.id.g19).image(R.drawable.menu2_ok);
		if ($nn==20) viewHelper.id(R.id.g20).image(R.drawable.menu2_ok);
		if ($nn==21) viewHelper.id(R.id.g21).image(R.drawable.menu2_ok);
		if ($nn==22) viewHelper.id(R.id.g22).image(R.drawable.menu2_ok);
		if ($nn==23) viewHelper.id(R.id.g23).image(R.drawable.menu2_ok);
		if ($nn==24) viewHelper.id(R.id.g24).image(R.drawable.menu2_ok);
		if ($nn==25) viewHelper.id(R.id.g25).image(R.drawable.menu2_ok);
		if ($nn==26) viewHelper.id(R.id.g26).image(R.drawable.menu2_ok);
		if ($nn==27) viewHelper.id(R.id.g27).image(R.drawable.menu2_ok);
		if ($nn==28) viewHelper.id(R.id.g28).image(R.drawable.menu2_ok);
		if ($nn==29) viewHelper.id(R.id.g29).image(R.drawable.menu2_ok);
		if ($nn==30) viewHelper.id(R.id.g30).image(R.drawable.menu2_ok);
		if ($nn==31) viewHelper.id(R.id.g31).image(R.drawable.menu2_ok);
		if ($nn==32) viewHelper.id(R.id.g32).image(R.drawable.menu2_ok);
		if ($nn==33) viewHelper.id(R.id.g33).image(R.drawable.menu2_ok);
		if ($nn==34) viewHelper.id(R.id.g34).image(R.drawable.menu2_ok);
		if ($nn==35) viewHelper.id(R.id.g35).image(R.drawable.menu2_ok);
		if ($nn==36) viewHelper.id(R.id.g36).image(R.drawable.menu2_ok);
		if ($nn==37) viewHelper.id(R.id.g37).image(R.drawable.menu2_ok);
		if ($nn==38) viewHelper.id(R.id.g38).image(R.drawable.menu2_ok);
		if ($nn==39) viewHelper.id(R.id.g39).image(R.drawable.menu2_ok);
		if ($nn==40) viewHelper.id(R.id.g40).image(R.drawable.menu2_ok);
		if ($nn==41) viewHelper.id(R.id.g41).image(R.drawable.menu2_ok);
		if ($nn==42) viewHelper.id(R.id.g42).image(R.drawable.menu2_ok);
		if ($nn==43) viewHelper.id(R.id.g43).image(R.drawable.menu2_ok);
		if ($nn==44) viewHelper.id(R.id.g44).image(R.drawable.menu2_ok);
		if ($nn==45) viewHelper.id(R.id.g45).image(R.drawable.menu2_ok);
		if ($nn==46) viewHelper.id(R.id.g46).image(R.drawable.menu2_ok);
		if ($nn==47) viewHelper.id(R.id.g47).image(R.drawable.menu2_ok);
		if ($nn==48) viewHelper.id(R.id.g48).image(R.drawable.menu2_ok);
		if ($nn==49) viewHelper.id(R.id.g49).image(R.drawable.menu2_ok);
		if ($nn==50) viewHelper.id(R.id.g50).image(R.drawable.menu2_ok);
		if ($nn==51) viewHelper.id(R.id.g51).image(R.drawable.menu2_ok);
		if ($nn==52) viewHelper.id(R.id.g52).image(R.drawable.menu2_ok);
		if ($nn==53) viewHelper.id(R.id.g53).image(R.drawable.menu2_ok);
		if ($nn==54) viewHelper.id(R.id.g54).image(R.drawable.menu2_ok);
		if ($nn==55) viewHelper.id(R.id.g55).image(R.drawable.menu2_ok);
		if ($nn==56) viewHelper.id(R.id.g56).image(R.drawable.menu2_ok);
		if ($nn==57) viewHelper.id(R.id.g57).image(R.drawable.menu2_ok);
		if ($nn==58) viewHelper.id(R.id.g58).image(R.drawable.menu2_ok);
		if ($nn==59) viewHelper.id(R.id.g59).image(R.drawable.menu2_ok);
		if ($nn==60) viewHelper.id(R.id.g60).image(R.drawable.menu2_ok);
		if ($nn==61) viewHelper.id(R.id.g61).image(R.drawable.menu2_ok);
		if ($nn==62) viewHelper.id(R.id.g62).image(R.drawable.menu2_ok);
		if ($nn==63) viewHelper.id(R.id.g63).image(R.drawable.menu2_ok);
		if ($nn==64) viewHelper.id(R.id.g64).image(R.drawable.menu2_ok);
		if ($nn==65) viewHelper.id(R.id.g65).image(R.drawable.menu2_ok);
		if ($nn==66) viewHelper.id(R.id.g66).image(R.drawable.menu2_ok);
		if ($nn==67) viewHelper.id(R.id.g67).image(R.drawable.menu2_ok);
		if ($nn==68) viewHelper.id(R.id.g68).image(R.drawable.menu2_ok);
		if ($nn==69) viewHelper.id(R.id.g69).image(R.drawable.menu2_ok);
		if ($nn==70) viewHelper.id(R.id.g70).image(R.drawable.menu2_ok);
		if ($nn==71) viewHelper.id(R.id.g71).image(R.drawable.menu2_ok);
		if ($nn==72) viewHelper.id(R.id.g72).image(R.drawable.menu2_ok);
		if ($nn==73) viewHelper.id(R.id.g73).image(R.drawable.menu2_ok);
		if ($nn==74) viewHelper.id(R.id.g74).image(R.drawable.menu2_ok);
		if ($nn==75) viewHelper.id(R.id.g75).image(R.drawable.menu2_ok);
		if ($nn==76) viewHelper.id(R.id.g76).image(R.drawable.menu2_ok);
		if ($nn==77) viewHelper.id(R.id.g77).image(R.drawable.menu2_ok);
		if ($nn==78) viewHelper.id(R.id.g78).image(R.drawable.menu2_ok);
		if ($nn==79) viewHelper.id(R.id.g79).image(R.drawable.menu2_ok);
		if ($nn==80) viewHelper.id(R.id.g80).image(R.drawable.menu2_ok);

		
		//запускаем встроенную игру

startGame($nn);

	}

	// Replay prompt; its Yes button calls startGame with the slot stored in VYBOR.
	if (gameresults == 1) {
	
		MESSAGE="proydena";
		showDialog( 0 );
	}

	// Not-enough-coins notice; nothing is launched and coins are not changed here.
	if (gameresults == 2) {
	
		MESSAGE="no_monety";
		showDialog( 0 );

	}
	
	}
}

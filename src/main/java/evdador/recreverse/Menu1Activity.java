/*
 * Drives the game's main menu screen, showing coins, stars and per-category level tallies and
 * launching each category or a dialog. On each resume it reads the saved coins, stars and prices,
 * rescans the level assets of three categories with countGame, saves the coins back, then reloads
 * and rewrites the six-line info file. Button taps go through onClick, which either starts
 * Menu2Activity with a category letter or sets dialogKey and calls showDialog(0), so
 * onCreateDialog picks the dialog from that key. The free-coin countdown lives in a private file
 * and is checked only when the player asks for free coins while holding 300 or fewer.
 */
package evdador.recreverse;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Timer;

import viewquery.ViewQuery;

/**
 * Serves as the click listener for every menu button registered in onCreate, so all taps go
 * through the single switch in onClick.
 */
public class Menu1Activity extends Activity implements View.OnClickListener
{
    /**
     * Wraps this activity's views; every text, background, animation and visibility change here
     * goes through it, so it must be created in onCreate before onResume runs.
     */
    private ViewQuery viewHelper;
    //+ Таймер
    Timer timer = new Timer();

    //+ Запасной ноль
    private final int reservedZero = 0;

    //+ Неиспользуемые коды
    final int firstCode = 5000;
    /**
     * These two codes and the timer field are not read anywhere in this class.
     */
    final int secondCode = 5001;


    //-Цены
    int[] prices = new int[101];

    //-Игровяя валюта
    int coins = 1000;

    //+Главный счётчик звёзд, общий для всех игр
    int stars = 0;

    //+Число неотгаданных уровней в каждой игре, считается в countGame()
    int[] levelCounts = new int[7];

    //-Всего уровней (открытых и закрытых), считается при запуске функции countGame()
    int totalCount=0;
    //-Всего решенных уровней, считается при запуске функции countGame()
    int solvedCount=0;

    //-Ключ показываемого диалога
    String dialogKey = "";

    //+PREMIUM

    //+Короткая команда для запуска разных PREMIUM-диалогов
    int premiumKind=1;
    /**
     * Not read anywhere in this class; countGame and resetGames each declare their own local int
     * named flag.
     */
    boolean flag = false;

    /**
     * Only wires the views and seeds levelCounts; coins, stars, prices and counts are loaded in
     * onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu1);
        viewHelper = new ViewQuery(this);
        //Инициализация вьюх

        //+Кнопка категории "СЛОВА"
        LinearLayout l1 = findViewById(R.id.l1);
        //+Кнопка категории песен
        LinearLayout l3 = findViewById(R.id.l3);
        //+Кнопка категории кино
        LinearLayout l6 = findViewById(R.id.l6);
        //+Кнопка "Получить монеты"
        LinearLayout l7 = findViewById(R.id.l7);
        //+Кнопка "Вспомогательное меню"
        LinearLayout l8 = findViewById(R.id.l8);

        //+PREMIUM
        //+Кнопка открытия PREMIUM-панели
        LinearLayout l10 = findViewById(R.id.l10);
        //+Кнопка перехода по ссылке с PREMIUM-панели
        LinearLayout k_prem = findViewById(R.id.k_prem);
        //+Кнопка закрытия PREMIUM-панели
        LinearLayout k_prem_close = findViewById(R.id.k_prem_close);
        //+Кнопка открытия панели vk
        LinearLayout vk = findViewById(R.id.vk);
        //+Фон PREMIUM-панели
        LinearLayout d_prem_fon = findViewById(R.id.d_prem_fon);

        //+Активация кнопок
        l1.setOnClickListener(this);
        // Every listed view shares the same listener, and onClick tells them apart by view id;
        // d_prem_fon has no case there, so a tap on it does nothing.
        l3.setOnClickListener(this);
        l6.setOnClickListener(this);
        l7.setOnClickListener(this);
        l8.setOnClickListener(this);
        k_prem.setOnClickListener(this);
        k_prem_close.setOnClickListener(this);
        l10.setOnClickListener(this);
        vk.setOnClickListener(this);
        d_prem_fon.setOnClickListener(this);

        //+Начальные значения счетчиков всех категорий
        levelCounts[1]=100;
        levelCounts[2]=100;
        levelCounts[3]=100;
        levelCounts[4]=100;
        levelCounts[5]=100;
        levelCounts[6]=100;

    }

    //-Подсчёт уровней в играх
    void countGame(String NB) {
        //+Номер уровня
        int x = 101;

        //-Счетчик открытых, но ещё не отгаданных уровней
        int counterOneStar = 0;

        //+Счетчик серых замков (уровней, на которые не хватает монет)
        int counterTwoStars = 0;

        //+Счетчик отгаданных уровней
        int counterThreeStars = 0;

        // Walks level numbers 101 to 1098, because the break fires right after x reaches 1099; a
        // missing asset only leaves flag at 0, so gaps in the numbering are skipped, not fatal.
        do {
            //+ Путь для проверки файла уровня
            String path_Level = "game/" + NB + "/" + x + "/data.txt";
            //+ Флаг существования (0 - не существует, 1 - существует)
            int flag = 0;
            //+Проверка на существование уровня
            try {
                AssetManager assetManager = getAssets();
                // открываем файл на чтение
                InputStream inputStream = assetManager.open(path_Level);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line = null;
                // читаем содержимое
                int count = 0;
                while ((line = bufferedReader.readLine()) != null) {
                    count++;
                    // A level counts as existing only when its data.txt has at least two lines; a
                    // one-line or empty file leaves flag at 0 and the level is ignored.
                    if (count == 2) {
                        flag = 1;

                    }
                }
                bufferedReader.close();

            } catch (IOException e) {
                // уровня нет
            }
            //+Закрыли проверку на существование



            //-Отметка об отгадывании уровня (1 - отгадан), берётся последняя строка файла
            int result = 0;
            try {
                // The saved marker is read only for existing levels; if the private file is
                // missing, openFileInput throws, the catch prints it and result stays 0, meaning
                // unsolved.
                if (flag == 1 && !(new File(NB+x+".txt")).exists()){

                    FileInputStream fin = openFileInput(NB+x+".txt");
                    InputStreamReader isr = new InputStreamReader(fin);
                    BufferedReader bufferedReader1 = new BufferedReader(isr);

                    String line = null;
                    // Each line overwrites result, so only the last line of the file counts; a
                    // non-numeric line throws and leaves the value from the line before.
                    while ((line = bufferedReader1.readLine()) != null ){
                        result = Integer.valueOf(line);
                    }
                    bufferedReader1.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //+Хватает ли монет, чтобы открыть уровень
            int available;
            // Each price covers a block of 100 level numbers, e.g. level 250 checks prices[2]; for
            // category E the index is x*5/100, so level 250 checks prices[12], a block of 20
            // levels.
            if (NB != "E" && prices[x/100] <= coins) available = 1;
            else available = 0;
            // This line can only turn available to 1, never back to 0, so for E the earlier x/100
            // price check can also unlock a level.
            if (NB == "E" && prices[x*5/100] <= coins) available = 1;

            //+ Уровень отгадан
            if (flag > 0 && result == 1) {
                counterThreeStars = counterThreeStars + 1;
                solvedCount = solvedCount + 1;
                // totalCount and solvedCount are fields, so they add up across the three countGame
                // calls in onResume until the caller zeroes them.
                totalCount = totalCount + 1;
            }

            //+ Уровень открыт, но не отгадан
            if (flag > 0 && result == 0 && available == 1) {
                counterOneStar = counterOneStar + 1;
                totalCount = totalCount + 1;
            }

            //+ Уровень закрыт серым замком
            if (flag > 0 && result == 0 && available == 0) {
                counterTwoStars = counterTwoStars + 1;
                totalCount = totalCount + 1;
            }

            x++;
            if (x == 1099) {
                break;
            }
        } while (true);


        //Показываем общее количество
        if (NB == "A") {ViewQuery k =viewHelper.id(R.id.l11);
            k.text("Всего слов наоборот: "+(counterOneStar+counterTwoStars+counterThreeStars));

        }


        //Показываем ТОЛЬКО пройденные уровни
        if (NB == "A") {ViewQuery k =viewHelper.id(R.id.l12);
            k.text("Отгадано слов наоборот: "+counterThreeStars);

        }


        if (NB == "C") {ViewQuery k =viewHelper.id(R.id.l31);
            k.text("Всего песен наоборот: "+(counterOneStar+counterTwoStars+counterThreeStars));

        }


        //Показываем ТОЛЬКО пройденные уровни
        if (NB == "C") {ViewQuery k =viewHelper.id(R.id.l32);
            k.text("Отгадано песен наоборот: "+counterThreeStars);


        }


        if (NB == "B") {ViewQuery k =viewHelper.id(R.id.l21);
            k.text("Всего кино наоборот: "+(counterOneStar+counterTwoStars+counterThreeStars));

        }

        //Показываем ТОЛЬКО пройденные уровни
        if (NB == "B") {ViewQuery k =viewHelper.id(R.id.l22);
            k.text("Отгадано кино наоборот: "+counterThreeStars);

        }

        //+Запоминаем число неотгаданных уровней, если хоть один отгадан
        if (NB == "A" && counterThreeStars != 0) levelCounts[1] = counterOneStar+counterTwoStars;
        if (NB == "B" && counterThreeStars != 0) levelCounts[2] = counterOneStar+counterTwoStars;
        if (NB == "C" && counterThreeStars != 0) levelCounts[3] = counterOneStar+counterTwoStars;
        if (NB == "D" && counterThreeStars != 0) levelCounts[4] = counterOneStar+counterTwoStars;
        if (NB == "E" && counterThreeStars != 0) levelCounts[5] = counterOneStar+counterTwoStars;
        if (NB == "F" && counterThreeStars != 0) levelCounts[6] = counterOneStar+counterTwoStars;

    }

    /**
     * Only id 0 is handled, and the dialog shown depends on dialogKey, which every caller sets
     * just before showDialog(0).
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Each branch builds and shows its own AlertDialog and the method returns null, so no
        // dialog is kept for id 0 and every later showDialog(0) calls this method again with the
        // current key.
        switch(id) {
            case 0:
                //+Экран "СБРОСИТЬ ВСЕ ИГРЫ"
                if (dialogKey == "reset") {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Сбросить все игры?")
                            .setCancelable(false)
                            .setPositiveButton("Сбросить", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    //+Сброс всех игр
                                    resetGames();



                                    dialog.cancel();
                                }
                            })

                            .setNeutralButton("Отмена", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();



                }

                //+Экран с таймером бесплатных монет
                if (dialogKey == "time") {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // message is filled in by timeCoins right before it sets dialogKey to "time"
                    // and calls showDialog(0), so the text always matches the last check.
                    builder.setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();


                }
                
                //+Стоп-панель для "ПЕСЕН" и "КИНО"
                if (dialogKey == "stop_pesny") {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Для запуска этой категории необходимо как минимум 5★. Начни с категории \"СЛОВА\"")
                            .setCancelable(false)

                            .setNeutralButton("ОК", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();


                }

                //+Сообщение о том, что сначала надо потратить монеты
                if (dialogKey == "giv_man_no") {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Вы можете получить новые монеты бесплатно, только когда потратите старые.")
                            .setCancelable(false)

                            .setNeutralButton("Понял!", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();


                }


                //+Экран "ВСПОМОГАТЕЛЬНОЕ МЕНЮ"
                if (dialogKey == "menu") {

                    // The tap handler below matches the tapped text against these same literals,
                    // so a label change here must be made there as well.
                    final String[] items = {"Посетить сайт разработчика", "Другие игры разработчика", "PREMIUM-статус", "Сбросить все игры"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("©2016 RecReverse")
                            .setCancelable(false)
                            .setNeutralButton("Закрыть", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });
                    // Items and the neutral Close button coexist, and setCancelable(false) means
                    // the dialog only closes through a tap on an item or on Close.
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item] == "Посетить сайт разработчика") {



                                Uri uri = Uri.parse("http://samplestudio.example");
                                Intent b = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(b);


                                dialog.cancel();
                                
                            }

                            if (items[item] == "Другие игры разработчика") {



                                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=samplestudio.example");
                                Intent b = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(b);


                                dialog.cancel();

                            }

                            if (items[item] == "PREMIUM-статус") {

                                showPremiumStatus();

                                dialog.cancel();

                            }

                            if (items[item] == "Сбросить все игры") {


                                // Re-enters onCreateDialog with the reset key, so the confirmation
                                // dialog opens on top of this one before this one is cancelled.
                                dialogKey = "reset";
                                showDialog(0);


                                dialog.cancel();

                            }

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                //+Экран "ПОЛУЧИТЬ МОНЕТЫ"
                if (dialogKey == "get_coins") {

                    // The third label contains newlines, and the handler below compares against
                    // the identical string, so both must stay the same.
                    final String[] items = {"1000 монет бесплатно", "3000 монет за 30 руб.", "\nPREMIUM-статус за 59 руб.\n\n(дает 10000 монет + полностью убирает всю рекламу)\n"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Как получить монеты?")
                            .setCancelable(false)

                            .setNeutralButton("Закрыть", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item] == "1000 монет бесплатно") {


                                //+ Выполнить 1000 монет через время
                                if (coins <= 300) timeCoins();
                                else {
                                    dialogKey = "giv_man_no";
                                    showDialog(0);
                                }






                                dialog.cancel();

                            }

                            if (items[item] == "3000 монет за 30 руб.") {

                                // Both paid options end in a toast only; no coins are added here.
                                buyUnavailable();

                                dialog.cancel();

                            }
                            if (items[item] == "\nPREMIUM-статус за 59 руб.\n\n(дает 10000 монет + полностью убирает всю рекламу)\n") {

                                showPremiumStatus();

                                dialog.cancel();

                            }




                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();


                }
                break;



        }
        return null;
    }


    /**
     * These six fields are stored one per line in info.txt, in this order, by saveInfo and read
     * back by loadInfo.
     */
    int progressStage=0, ratingRequest=0, phase=2, adCounter=0, dialogPending=0, premium=0;

    @Override
    protected void onResume() {
        // The order below matters: coins and prices must be loaded before countGame uses them to
        // decide which levels are open, and loadInfo must run before premium is checked for the
        // logo.
        super.onResume();

        //-Иконки
        ViewQuery k =viewHelper.id(R.id.l1);
        // Puts back the normal category icons, undoing the menu1_ok background that openGame set
        // when a category was opened.
        k.background(R.drawable.menu1_a);

        ViewQuery m =viewHelper.id(R.id.l3);
        m.background(R.drawable.menu1_c);

        ViewQuery o =viewHelper.id(R.id.l6);
        o.background(R.drawable.menu1_b);






        //+Зачитываем сохраненные монетки!
        loadCoins();

        //+Начальные цены для обновления
        loadPrices();

        //+Подсчет уровней во всех играх
        countGame("A");

        countGame("C");

        countGame("B");

        //+Сохраним монеты и звёзды
        saveCoins();

        //+Зануляем счетчики уровней
        totalCount = 0;

        solvedCount = 0;


        loadInfo();


        // dialogPending is cleared every time this menu is shown, and saveInfo below stores the
        // cleared value.
        dialogPending = 0;


        //+Фаза 2 сбрасывается в 0
        switch (phase) {
            case 1:
                break;
            // Phase 2 is cleared to 0 on each resume; 1 and any other value are kept as loaded.
            case 2:
                phase = 0;
                break;

        }


        // Persists the cleared dialogPending and the adjusted phase, rewriting the whole six-line
        // file.
        saveInfo();

        // Only a stored value of exactly 1 switches the logo; 0 keeps the layout's default
        // background.
        if (premium == 1) {
            ViewQuery u =viewHelper.id(R.id.logo);
            u.background(R.drawable.logo_premium);
        }

    }

    //+ Зачитать сохранённую информацию
    void loadInfo() {

        try {
            // When the file is missing, openFileInput throws, the catch prints it and all six
            // fields keep their current values, e.g. phase stays 2 on a first run.
            if (!(new File("info.txt")).exists()){
                FileInputStream fin = openFileInput("info.txt");
                InputStreamReader isr = new InputStreamReader(fin);
                BufferedReader reader = new BufferedReader(isr);
                String line;

                // Line order must match saveInfo: progressStage, ratingRequest, phase, adCounter,
                // dialogPending, premium. A non-numeric line throws and stops reading, so later
                // fields keep their current values.
                int count = 0;
                while ((line = reader.readLine()) != null ){
                    count++;
                    if (count == 1) {
                        progressStage = Integer.valueOf(line);

                    }

                    if (count == 2) {
                        ratingRequest = Integer.valueOf(line);

                    }
                    if (count == 3) {
                        phase = Integer.valueOf(line);

                    }

                    if (count == 4) {
                        adCounter = Integer.valueOf(line);

                    }
                    if (count == 5) {
                        dialogPending = Integer.valueOf(line);

                    }
                    if (count == 6) {
                        premium = Integer.valueOf(line);

                    }
                }
                reader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //-Прочитать файл с деньгами для показа
    void loadCoins(){

        try {

            // On a missing file the catch leaves coins and stars as they were, but the values are
            // still shown below, so the labels are always refreshed.
            if (!(new File("oh.txt")).exists()){
            FileInputStream fin = openFileInput("oh.txt");

            InputStreamReader isr = new InputStreamReader(fin);

            BufferedReader reader = new BufferedReader(isr);
            String line;

                int count = 0;
                while ((line = reader.readLine()) != null ){
                count++;
                if (count == 1) {
                    coins = Integer.valueOf(line);
                }

                if (count == 2) {
                    stars = Integer.valueOf(line);
                }


            }
            reader.close();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //+Показываем монеты и звёзды
        ViewQuery k = viewHelper.id(R.id.r);
        // The empty string turns the int into text for the label.
        k.text(""+coins);
        ViewQuery m = viewHelper.id(R.id.s);
        m.text(""+stars);

    }

    //-Чтение актуальных цен из файла
    void loadPrices() {
        try {
            AssetManager assetManager = getAssets();
            // открываем файл на чтение
            InputStream inputStream = assetManager.open("data/price.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // count is incremented before use, so the first file line goes to prices[1] and
            // prices[0] stays 0.
            int count = 0;

            // читаем содержимое
            while ((line = bufferedReader.readLine()) != null) {
                count++;
                    // Only IOException is caught, so a non-numeric line or more than 100 lines
                    // would end the call with an unchecked exception.
                    prices[count] = Integer.valueOf(line);



            }
            bufferedReader.close();

        } catch (IOException e) {
            // файла цен нет
        }
    }


    //+ Полный сброс всех игр
    void resetGames() {

        // Walks all six categories A to F in one loop, moving to the next letter when the level
        // number reaches 1099.
        String NB = "A";
        int X = 100;

        do {
            // The number is raised before use, so each category scans levels 101 to 1099, one more
            // than countGame covers.
            X++;
            
            String path_Level = "game/" + NB + "/" + X + "/data.txt";

            int flag = 0;
            try {
                AssetManager assetManager = getAssets();
                // открываем файл на чтение
                InputStream inputStream = assetManager.open(path_Level);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line = null;
                // читаем содержимое
                int count = 0;
                while ((line = bufferedReader.readLine()) != null) {
                    count++;

                    // Uses the same two-line existence rule as countGame, so only levels that
                    // countGame would count get their marker reset.
                    if (count == 2) {
                        flag = 1;


                    }
                }
                bufferedReader.close();

            } catch (IOException e) {
                // уровня нет
            }
            //закрыли проверку на существование


            //-Если уровень отмечен как отгаданный, записываем в его файл ноль
            try {
                if (flag == 1 && !(new File(NB+X+".txt")).exists()){

                    FileInputStream fin = openFileInput(NB+X+".txt");
                    InputStreamReader isr = new InputStreamReader(fin);
                    BufferedReader reader = new BufferedReader(isr);
                    String line;

                    while ((line = reader.readLine()) != null ){

                        // Any non-zero line makes the whole file be replaced by "0", so a solved
                        // level reads as unsolved on the next countGame pass.
                        if (Integer.valueOf(line) != 0) {
                            try {
                                FileOutputStream fos = openFileOutput(NB+X+".txt",
                                        MODE_PRIVATE);
                                OutputStreamWriter osw = new OutputStreamWriter(fos);
                                osw.write("0");
                                osw.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



            // The checks run in sequence, so after a switch the next check sees X equal to 100 and
            // does not fire; only F at 1099 ends the loop.
            if (NB == "A" & X == 1099) {NB = "B"; X = 100;
            }
            if (NB == "B" & X == 1099) {NB = "C"; X = 100;
            }
            if (NB == "C" & X == 1099) {NB = "D"; X = 100;
            }
            if (NB == "D" & X == 1099) {NB = "E"; X = 100;
            }
            if (NB == "E" & X == 1099) {NB = "F"; X = 100;
            }

            if (NB == "F" & X == 1099) {break;
            }


        } while (true);

        //Обнуляем монеты и звёзды
        coins = 1000;
        // Premium players restart with 10000 coins instead of 1000; stars always go back to 0.
        if (premium == 1) coins = 10000;
        stars = 0;
        saveCoins();

        //+Сохранятся и выведутся обновленные числа!
        loadCoins();

        loadPrices();

        countGame("A");
        countGame("C");
        countGame("B");



        //+Зануляем счетчики уровней
        totalCount = 0;
        solvedCount = 0;



    }





    /**
     * X is the button number: 1 opens category A, 3 opens C and 6 opens B, each passed to
     * Menu2Activity in the "NB" extra.
     */
    void openGame(int X) {
        Intent i = new Intent();
        if (X == 1) {
            ViewQuery k = viewHelper.id(R.id.l1);
            k.background(R.drawable.menu1_ok);

            i.putExtra("NB", "A");
            i.setClass(this, Menu2Activity.class);
            startActivity(i);
        }
        // C and B need at least 5 stars, e.g. with 4 stars the tap opens the stop dialog below
        // instead of the game.
        if (X == 3 & stars >=5) {
            ViewQuery k = viewHelper.id(R.id.l3);
            k.background(R.drawable.menu1_ok);

            i.putExtra("NB", "C");
            i.setClass(this, Menu2Activity.class);
            startActivity(i);
        }
        if (X == 6 & stars >=5) {
            ViewQuery k = viewHelper.id(R.id.l6);
            k.background(R.drawable.menu1_ok);

            i.putExtra("NB", "B");
            i.setClass(this, Menu2Activity.class);
            startActivity(i);
        }
        if ((X == 3 | X == 6) & stars < 5) {

            dialogKey = "stop_pesny";
            showDialog(0);

        }

    }

    //+Сохрание данных о точках, бонусов и тд.
    void saveInfo(){
        // Writes the six fields newline-separated without a trailing newline, in the exact order
        // loadInfo reads them; a failed write is only printed.
        FileOutputStream fos;
        try {
            fos = openFileOutput("info.txt", MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            osw.write(progressStage + "\n" + ratingRequest + "\n" + phase + "\n" + adCounter + "\n" + dialogPending + "\n" + premium);
            osw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //+Метод записи монет в файл
    void saveCoins(){
        FileOutputStream fos;

        Log.d("t24", "RR = "+coins);
        
        try {
            fos = openFileOutput("oh.txt", MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            osw.write(coins+"\n"+stars);
            osw.close();
            Log.d("t24", "RR = "+coins);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("t24", "Error");
        }
        
    }

    @Override
    public void onClick(View v) {

        // Category buttons go to openGame, the coin and menu buttons set dialogKey before
        // showDialog(0), and the premium buttons set premiumKind before setPremiumPanel.
        switch (v.getId()) {
            case R.id.l1:
                openGame(1);
                break;
            case R.id.l3:
                openGame(3);
                break;
            case R.id.l6:
                openGame(6);
                break;
            case R.id.l7:

                dialogKey = "get_coins";
                showDialog(0); //messages
                break;



            case R.id.l8:

                dialogKey = "menu";
                showDialog(0); //messages
                break;



            //+Переход по ссылке с панели
            case R.id.k_prem:
                // The first parse is the default; premiumKind then picks the page to open, and a
                // value other than 1, 2 or 3 keeps the default.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=samplestudio.reverse_fortwo");
                if (premiumKind==1) uri = Uri.parse("https://play.google.com/store/apps/details?id=samplestudio.reverse_fortwo");
                if (premiumKind==2) uri = Uri.parse("https://play.google.com/store/apps/details?id=samplestudio.one_second_before");
                if (premiumKind==3) uri = Uri.parse("http://vk.com/samplestudio");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                break;

            //+Закрытие панели PREMIUM
            case R.id.k_prem_close:
                setPremiumPanel(0);
                break;



            //+Открытие панели PREMIUM или vk
            case R.id.l10:
                // premiumKind must be set before setPremiumPanel, which uses it to pick the panel
                // background, and the k_prem case later uses it to pick the page.
                premiumKind=1;
                setPremiumPanel(1);
                break;
            case R.id.vk:
                premiumKind=3;
                setPremiumPanel(1);
                break;









        }
    }




    //+Блок разных ПРЕМИУМ-опций

    public void showPremiumStatus() {
        // Only premium values 1 and 0 are handled; any other stored value does nothing.
        if (premium == 1) toast("PREMIUM-статус уже активирован!");

        //+Покупка пока недоступна
        if (premium == 0) buyUnavailable();

    }

    public void buyUnavailable(){

        toast("Покупка недоступна");
    }

    //- Кратковременное уведомление
    void toast(String toastText){
        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
    }
    
    
    //+Текст диалога отложенных монет
    String message;

    /**
     * Runs a three-hour free-coin cycle: the first call saves the current time, later calls report
     * the time left, and a call after the wait adds 1000 coins and clears the saved time so the
     * next request starts a new cycle.
     */
    @SuppressLint("SimpleDateFormat")
    void timeCoins() {

        //+Реальное время
        long second_time = System.currentTimeMillis();

        //+Время чтения данных
        long reading_time = 100000000000000L;


            //читаем сохранённое время начала отсчёта
            try {
                // The last line of time_coins.txt wins; a missing file or a bad number leaves
                // reading_time at the marker value, which means no countdown is running.
                if (!(new File("time_coins.txt")).exists()){
                FileInputStream fin = openFileInput("time_coins.txt");
                InputStreamReader isr = new InputStreamReader(fin);
                BufferedReader reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null ){
                    reading_time = Long.parseLong(line);

                }
                reader.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        //+Вставка данных времени, если отсчёт ещё не начат
        if (reading_time == 100000000000000L) {

            try {

                FileOutputStream fos;
                fos = openFileOutput("time_coins.txt", MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fos);
                String l = String.valueOf(second_time);
                osw.write(l);
                osw.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            reading_time = second_time;

        }

        //+Монеты доступны через 3 часа после начала отсчёта
        reading_time = reading_time + 10800000;

        // The end time is the saved start plus 10800000 ms, which is three hours.
        if (reading_time > second_time) {

            //+Осталось миллисекунд до добавления монет
            long milisecond_left = reading_time - second_time;

            // For example, 5000000 ms left gives 5000000/3600000 = 1 hour and 5000000/60000 = 83,
            // and 83 % 60 = 23 minutes.
            long hour_left = milisecond_left / (1000 * 60 * 60) % 24;
            long minute_left = milisecond_left / (1000 * 60) % 60;

            String hour = "часа";
            String min = "минут";

            // The word for the hour matches Russian grammar: 1 takes the singular and the other
            // possible values take the 2-to-4 form.
            if (hour_left == 1) hour = "час";

            // Minute counts ending in 1, except 11, take the singular form, those ending in 2 to
            // 4, except 12 to 14, take the paucal form, and all others keep the default; e.g. 23
            // minutes give "минуты".
            if (minute_left == 51) min = "минуту";
            if (minute_left == 41) min = "минуту";
            if (minute_left == 31) min = "минуту";
            if (minute_left == 21) min = "минуту";
            if (minute_left == 1) min = "минуту";

            if (minute_left == 54) min = "минуты";
            if (minute_left == 53) min = "минуты";
            if (minute_left == 52) min = "минуты";

            if (minute_left == 44) min = "минуты";
            if (minute_left == 43) min = "минуты";
            if (minute_left == 42) min = "минуты";

            if (minute_left == 34) min = "минуты";
            if (minute_left == 33) min = "минуты";
            if (minute_left == 32) min = "минуты";

            if (minute_left == 24) min = "минуты";
            if (minute_left == 23) min = "минуты";
            if (minute_left == 22) min = "минуты";

            if (minute_left == 4) min = "минуты";
            if (minute_left == 3) min = "минуты";
            if (minute_left == 2) min = "минуты";



            // The later assignments win, so with 0 hours and 0 minutes left the "less than a
            // minute" text replaces the minute-only text.
            if (hour_left > 0) message="1000 монет можно получить бесплатно\n\nчерез "+String.valueOf(hour_left)+" "+hour+" "+String.valueOf(minute_left)+" "+min;
            if (hour_left <= 0 ) message="1000 монет можно получить бесплатно\n\nчерез "+String.valueOf(minute_left)+" "+min;
            if (hour_left == 0 && minute_left == 0 ) message="1000 монет можно получить бесплатно\n\nменьше чем через минуту";
        }

        // Once three hours or more have passed since the saved start, the coins are granted on
        // this call.
        if (reading_time <= second_time) {

            message="Отлично! Вы получили 1000 монет.";



            // The label is updated here with an animation, and saveCoins persists the new total at
            // once so it survives leaving the screen.
            coins = coins+1000;
            ViewQuery k =viewHelper.id(R.id.r);
            k.animate(R.anim.kn_up);
            k.text(" "+coins);



            saveCoins();


            //+Сбрасываем время отсчёта
            try {

                FileOutputStream fos;
                fos = openFileOutput("time_coins.txt", MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fos);
                // Writing the marker back makes the next request start a fresh three-hour
                // countdown instead of granting coins again.
                String l = String.valueOf(100000000000000L);
                osw.write(l);
                osw.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }




        }


        // Both the waiting and the granted path end here, so the "time" dialog always shows the
        // message built above.
        dialogKey = "time";
        showDialog(0);

       }
    
    
    
    //+PREMIUM-ПАНЕЛЬ
    void setPremiumPanel(int X) {
        // 0 hides the panel with its closing animations and 1 shows it; any other argument does
        // nothing.
        if (X==0) {

            ViewQuery d_prem =viewHelper.id(R.id.d_prem);
            d_prem.animate(R.anim.mess_off);
            d_prem.visibility(View.INVISIBLE);

            ViewQuery d_prem_panel =viewHelper.id(R.id.d_prem_panel);
            d_prem_panel.animate(R.anim.kn_daun);
        }
        if (X==1) {
            // The background follows premiumKind, so callers must set it first; a value outside 1
            // to 3 keeps the background from the last opening.
            if (premiumKind==1) {
                ViewQuery d_prem_panel =viewHelper.id(R.id.d_prem_panel);
                d_prem_panel.background(R.drawable.d_premium);

            }
            if (premiumKind==2) {
                ViewQuery d_prem_panel =viewHelper.id(R.id.d_prem_panel);
                d_prem_panel.background(R.drawable.d_one_second);

            }
            if (premiumKind==3) {
                ViewQuery d_prem_panel =viewHelper.id(R.id.d_prem_panel);
                d_prem_panel.background(R.drawable.d_vk);

            }



            // d_prem is made visible before its animation starts, so the opening animation is seen
            // on screen.
            ViewQuery d_prem =viewHelper.id(R.id.d_prem);
            d_prem.visibility(View.VISIBLE);
            d_prem.animate(R.anim.mess_on);

            ViewQuery d_prem_panel =viewHelper.id(R.id.d_prem_panel);
            d_prem_panel.animate(R.anim.kn_up);
        }
    }


}

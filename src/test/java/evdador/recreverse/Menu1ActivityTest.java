package evdador.recreverse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Menu1ActivityTest {
	@Test
	public void startShowsCoinsStarsAndCountedLevels() {
		Menu1Activity menu = App.launch();

		assertEquals("1000", App.text(menu, R.id.r));
		assertEquals("0", App.text(menu, R.id.s));
		assertEquals("Всего слов наоборот: 3", App.text(menu, R.id.l11));
		assertEquals("Отгадано слов наоборот: 0", App.text(menu, R.id.l12));
		assertEquals("Всего песен наоборот: 1", App.text(menu, R.id.l31));
		assertEquals("Всего кино наоборот: 1", App.text(menu, R.id.l21));
		assertEquals("1000\n0", App.read("oh.txt"));
		assertEquals("0\n0\n0\n0\n0\n0", App.read("info.txt"));
		assertEquals(R.drawable.menu1_a, App.background(menu, R.id.l1));
	}
}

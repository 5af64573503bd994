/*
 * Runs the memory-scanner page against a live Python child process whose four-int array sits at a
 * known address, so that real scans can find and rewrite its values. Setup starts the child,
 * reports it as the front app with its real pid, opens the floating panel and the scan plugin, and
 * waits until the scanner binary is copied, made executable and running. The tests then tap the
 * page's number pads and buttons, while waitFor keeps pumping the main looper so that shell output
 * reaches the views. The game helper writes lines to the child's stdin and reads back v[0], so a
 * test can change the value between scans and check what the scanner wrote. Teardown closes the
 * driver, then the root shell, then kills the child.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import master.com.stericson.RootTools.RootTools;
import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.UserAgreementHelper;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;
import master.com.tmiao.android.gamemaster.ui.view.base.KeyBoardView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import unnamed.PluginPagerAdapter;
import wei.mark.standout.StandOutWindow;

/** The memory scanner against a real process in front: Debian's scanmem behind the app's asset. */
@RunWith(RobolectricTestRunner.class)
public class ScanmenViewTest {

    private static final String GAME = "com.example.game1";
    /**
     * V sits in three slots, so the first scan for it lists exactly three rows.
     */
    private static final int V = 1234567890;
    /**
     * U differs from V, so it is never among V's matches; this is what proves that a reset really
     * starts the scan over.
     */
    private static final int U = 1234567899;
    /** The game: v[0..2] hold V and v[3] holds U; a line sets v[0] (an empty one only reads it). */
    private static final String GAME_SRC = "import ctypes, sys\n"
            + "v = (ctypes.c_int * 4)(*[int(a) for a in sys.argv[1:]])\n"
            + "print(ctypes.addressof(v), flush=True)\n"
            + "for line in sys.stdin:\n"
            + "    if line.strip():\n"
            + "        v[0] = int(line)\n"
            + "    print(v[0], flush=True)\n";

    private final AppDriver driver = new AppDriver();
    /**
     * The child process; gameOut reads its stdout, whose first line is the array address and whose
     * later lines are v[0] echoes.
     */
    private Process game;
    private BufferedReader gameOut;
    private PluginsWindow panel;
    /**
     * The scanner page, which is page 1 of the panel's pager once the plugin has been clicked.
     */
    private ScanmenView page;

    @Before
    public void openTheScannerWithAGameInFront() throws Exception {
        // The arguments after the program fill v with V, V, V, U; Python's int() parses each
        // decimal string.
        game = new ProcessBuilder("python3", "-c", GAME_SRC, "" + V, "" + V, "" + V, "" + U).start();
        gameOut = new BufferedReader(new InputStreamReader(game.getInputStream(), StandardCharsets.UTF_8));
        UserAgreementHelper.setUserAgreementShowed();
        // Records GAME as an installed game before the launch activity starts.
        DbHelper.getDb().save(new AppInfoDbEntity.Builder().setPackageName(GAME).setIsGame(1)
                .setIsInstall(1).getAppInfoDbEntity());
        driver.bringToFront(GAME);
        ActivityManager am = (ActivityManager) driver.app().getSystemService(Context.ACTIVITY_SERVICE);
        // Maps GAME to the child's real pid in the shadow process list, so the page resolves the
        // front package to the process it scans.
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(GAME, (int) game.pid(), new String[] { GAME })));
        Robolectric.buildActivity(LaunchActivity.class).setup();
        driver.pump();
        driver.openPanel();
        panel = driver.service(PluginsWindow.class);
        panel.onPluginClicked("SCAN_MEMORY");
        // Clicking the plugin adds a page; index 0 stays the home list.
        waitFor(() -> pages().size() == 2);
        page = (ScanmenView) pages().get(1);
        // first open: the asset is copied, made executable by the root shell, then scanmem starts
        waitFor(() -> PreferencesHelper.getInstance().getBoolean("INIT_SCANMEN_SUCCESS", false));
        assertTrue(new File(driver.app().getFilesDir(), "scanmem").canExecute());
        assertFalse(PreferencesHelper.getInstance().getBoolean("IS_SCANMEM_CLOSED", true));
    }

    @After
    public void tearDown() throws Exception {
        driver.shutDown();
        RootTools.getShell(true).close();
        game.destroyForcibly();
    }

    @Test
    public void searchNarrowAndChangeTheGamesValue() throws Exception {
        // The child prints the address before it reads stdin, so this line must be read first;
        // every later readLine in game() then gets a v[0] echo.
        long address = Long.parseLong(gameOut.readLine());
        click(R.id.master_first_search_input);
        type(R.id.master_scanmen_search_panel, "12");
        KeyBoardView keys = keyboard(R.id.master_scanmen_search_panel);
        // A long press on backspace clears the whole field, so after typing "12" the field ends up
        // empty rather than holding "1".
        keys.findViewById(R.id.keyButtonBackspace).performLongClick();
        assertEquals("", text(R.id.master_first_search_input));
        type(R.id.master_scanmen_search_panel, "" + V);
        click(R.id.master_first_search_btn);
        assertEquals(View.VISIBLE, visibility(R.id.master_scanmen_options));
        assertEquals("" + V, text(R.id.master_first_research_result));

        // three matches: their addresses are listed
        waitFor(() -> rows().getCount() == 3);
        assertEquals("3", text(R.id.master_search_result).trim());
        ListView list = (ListView) page.findViewById(R.id.master_result_list);
        for (int i = 0; i < 3; i++) {
            String shown = ((TextView) row(list, i).findViewById(R.id.master_scan_list_item_text)).getText().toString();
            // c_int is 4 bytes, so row i holds address + 4*i. The row text may be cut short, so it
            // only has to be a prefix of at least 10 characters: for address 0x7f0010 row 1 must
            // begin like 0x7f0014.
            assertTrue(shown, shown.length() >= 10 && ("0x" + Long.toHexString(address + 4 * i)).startsWith(shown));
        }
        row(list, 0).findViewById(R.id.master_scan_list_item_text).performClick();
        assertTrue(ScanmenView.getMemoryInfos(page).get(0).isSelected());
        row(list, 2).findViewById(R.id.master_scan_list_item_del).performClick();
        // Deleting removes only the list row: the next narrowing with V reports all three matches
        // again.
        assertEquals(2, rows().getCount());
        // a value put in the field by other means, the number pad never opened, narrows as well
        ((EditText) page.findViewById(R.id.master_inupt_value_input)).setText("" + V);
        click(R.id.master_inupt_value_btn);
        waitFor(() -> rows().getCount() == 3);

        // the game's value changes; the next value narrows the matches to one: the change panel
        assertEquals("" + (V + 1), game("" + (V + 1)));
        click(R.id.master_inupt_value_input);
        type(R.id.master_scanmen_modify_input_panel, "" + (V + 1));
        click(R.id.master_inupt_value_btn);
        // A single match swaps the result panel for the change panel and shows the count 1.
        waitFor(() -> visibility(R.id.master_scanmen_modify_panel) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.master_scanmen_result_panel));
        assertEquals("1", text(R.id.master_search_result).trim());

        click(R.id.master_modify_value_input);
        type(R.id.master_scanmen_modify_input_panel, "77");
        click(R.id.master_scanmem_modify);
        driver.pump();
        // Writing the value closes the panel window 1001 and shows the success toast.
        assertFalse(StandOutWindow.isWindowShown(1001, PluginsWindow.class));
        PopupWindow toast = shadowOf(driver.app()).getLatestPopupWindow();
        assertEquals(panel.getString(R.string.master_label_scanmem_show_modify_success),
                ((TextView) toast.getContentView()).getText().toString());
        // The write goes through the root shell and lands later, so this polls for up to 10 s.
        // Sending an empty line only reads v[0] and leaves it unchanged.
        long end = System.currentTimeMillis() + 10000;
        while (!game("").equals("77")) {
            assertTrue("the game's value was not set", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    @Test
    public void noMatchAndTheMenuResetStartOverAndBackLeavesScanmem() throws Exception {
        // The array holds only V and U, so this value matches nothing.
        search(1987654321);
        // none: back to the first panel
        waitFor(() -> visibility(R.id.master_scanmen_search_panel) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.master_scanmen_options));
        assertEquals(panel.getString(R.string.ts_picdel_success),
                ((TextView) shadowOf(driver.app()).getLatestPopupWindow().getContentView()).getText().toString());

        search(V);
        waitFor(() -> rows().getCount() == 3);
        page.getMasterMenuView().findViewById(R.id.master_menu_scanmem_reset).performClick();
        waitFor(() -> visibility(R.id.master_scanmen_search_panel) == View.VISIBLE);
        assertEquals(0, rows().getCount());
        // scanmem starts over: U lies outside the earlier matches, yet it is found
        search(U);
        waitFor(() -> visibility(R.id.master_scanmen_modify_panel) == View.VISIBLE);

        // back leaves the change panel, then scanmem and the page
        View back = page.getMasterMenuView().findViewById(R.id.home_menu);
        back.performClick();
        assertEquals(View.VISIBLE, visibility(R.id.master_scanmen_search_panel));
        assertEquals(2, pages().size());
        // The second back marks the scanner closed and drops the page.
        back.performClick();
        assertTrue(PreferencesHelper.getInstance().getBoolean("IS_SCANMEM_CLOSED", false));
        assertEquals(1, pages().size());
        // Waits until no child process runs a command ending in /scanmem, that is, until the
        // binary has stopped.
        waitFor(() -> ProcessHandle.current().descendants()
                .noneMatch(p -> p.info().command().orElse("").endsWith("/scanmem")));
    }

    private void search(int value) {
        click(R.id.master_first_search_input);
        type(R.id.master_scanmen_search_panel, "" + value);
        click(R.id.master_first_search_btn);
    }

    private List<?> pages() {
        return PluginPagerAdapter.getPageViews(PluginsWindow.getPluginAdapter(panel));
    }

    private ListAdapter rows() {
        return ((ListView) page.findViewById(R.id.master_result_list)).getAdapter();
    }

    /**
     * Asks the adapter for a new row view, because the list is never laid out and has no child
     * views.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private void click(int id) {
        page.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return page.findViewById(id).getVisibility();
    }

    /**
     * Walks the panel's children from last to first and returns the last number pad found; if
     * there is none it fails the test.
     */
    private KeyBoardView keyboard(int panelId) {
        ViewGroup panelView = (ViewGroup) page.findViewById(panelId);
        for (int i = panelView.getChildCount() - 1; i >= 0; i--) {
            if (panelView.getChildAt(i) instanceof KeyBoardView) {
                return (KeyBoardView) panelView.getChildAt(i);
            }
        }
        throw new AssertionError("no number pad");
    }

    /** Types on the number pad shown in the panel. */
    private void type(int panelId, String digits) {
        // Each character is matched to a pad button by its label; a label that has no button gives
        // null from key().
        KeyBoardView keys = keyboard(panelId);
        for (char c : digits.toCharArray()) {
            key(keys, "" + c).performClick();
        }
    }

    /**
     * Searches depth first through nested groups and returns the first Button whose text equals
     * the label, or null.
     */
    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && label.equals(((Button) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup && !(child instanceof Button)) {
                View found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sends a line to the game and gives back its v[0]. */
    private String game(String line) throws Exception {
        OutputStream in = game.getOutputStream();
        // The child echoes v[0] after every line, including an empty one, so each call reads
        // exactly one line back.
        in.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        in.flush();
        return gameOut.readLine();
    }

    /** Lets the root shell's output reach the page until the condition holds (10 s at most). */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall-clock time; a condition that already holds returns at once,
        // without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            // Each round sleeps 20 ms of real time for the shell threads, advances the main looper
            // by 20 ms, then lets the driver run its posted work.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            driver.pump();
        }
    }
}

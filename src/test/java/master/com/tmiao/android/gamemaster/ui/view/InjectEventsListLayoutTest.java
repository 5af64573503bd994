package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import wei.mark.standout.ui.Window;

@RunWith(RobolectricTestRunner.class)
public class InjectEventsListLayoutTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final AppDriver driver = new AppDriver();
	private PluginsWindow pw;
	private File dir;

	@Before
	public void setUp() throws Exception {
		storage(tmp.newFolder("sd"));
		driver.startWithGameInFront("com.example.game1");
		driver.openPanel();
		pw = driver.service(PluginsWindow.class);
	}

	@After
	public void tearDown() {
		driver.shutDown();
	}

	private void storage(File sd) {
		ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
		dir = new File(sd, "WoodPecker/InjectEvents/com.example.game1");
		dir.mkdirs();
	}

	private File recording(String name, String... lines) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return f;
	}

	private InjectEventsListLayout openPage() throws Exception {
		pw.onPluginClicked("INJECT_EVENT");
		waitFor(() -> pw.getAdapterSize() == 2);
		// 列表在 500 ms 后的 DelayedUpdateTask 里刷新
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// 一帧: 翻页的滚动在绘制时走完，本页得到 onScrollFinish
		View panel = pw.getWindow(1001);
		panel.draw(new Canvas(Bitmap.createBitmap(Math.max(1, panel.getWidth()), Math.max(1, panel.getHeight()), Bitmap.Config.ARGB_8888)));
		driver.pump();
		return (InjectEventsListLayout) pw.getPositionView(1);
	}

	private void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.nanoTime() + 10_000_000_000L;
		while (!done.call()) {
			assertTrue("timed out", System.nanoTime() < end);
			Thread.sleep(20);
			driver.pump();
		}
	}

	private String lastToast() {
		PopupWindow popup = shadowOf(driver.app()).getLatestPopupWindow();
		return popup == null ? null : ((TextView) popup.getContentView()).getText().toString();
	}

	private void tapLogo() {
		Window w = driver.service(LaunchWindow.class).getWindow(1000);
		long t = SystemClock.uptimeMillis();
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		driver.pump();
	}

	private int logoBackground() {
		View logo = driver.service(LaunchWindow.class).getWindow(1000).findViewById(R.id.master_launch_view_logo);
		return shadowOf(logo.getBackground()).getCreatedFromResId();
	}

	private List<String> names(InjectEventsListLayout page) {
		ListView list = (ListView) page.findViewById(R.id.inject_list);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((File) list.getAdapter().getItem(i)).getName());
		}
		names.sort(null);
		return names;
	}

	private int position(InjectEventsListLayout page, String name) {
		File[] files = InjectEventsListLayout.getFiles(page);
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void listsTheRecordingsOfTheGameInFrontAndPreparesTheEngine() throws Exception {
		File a = recording("100.event");
		a.setLastModified(1400000000000L);
		recording("200.event");
		InjectEventsListLayout page = openPage();

		assertEquals(Arrays.asList("100.event", "200.event"), names(page));
		ListView list = (ListView) page.findViewById(R.id.inject_list);
		View row = list.getAdapter().getView(position(page, "100.event"), null, list);
		assertEquals("100.event", ((TextView) row.findViewById(R.id.master_text_com_name)).getText().toString());
		assertEquals(driver.app().getString(R.string.master_add_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(a.lastModified())),
				((TextView) row.findViewById(R.id.master_text_com_time)).getText().toString());
		// 翻到本页后 ACTION_INIT 在根 shell 里找到 getevent/sendevent，之后不再初始化
		waitFor(() -> !PreferencesHelper.getInstance().getBoolean("FIRST_INIT_INJECTEVENT", true));
	}

	@Test
	public void recordsTheTouchInputBetweenTwoLogoTaps() throws Exception {
		InjectEventsListLayout page = openPage();
		page.findViewById(R.id.inject_event_record_button).performClick();
		driver.pump();
		assertEquals(3, pw.getAdapterSize()); // 提示页
		assertEquals(R.drawable.master_ic_window_logo, logoBackground());

		tapLogo(); // ACTION_START
		assertEquals("开始录制", lastToast());
		waitFor(() -> dir.listFiles().length == 1);
		File file = dir.listFiles()[0];
		assertTrue(file.getName().matches("\\d+\\.event"));
		// getevent -t 的一次按下: 5 个事件
		waitFor(() -> file.exists() && Files.readAllLines(file.toPath()).stream().filter(l -> l.startsWith("[")).count() >= 5);

		tapLogo(); // ACTION_STOP
		waitFor(() -> "录制结束".equals(lastToast()));
		assertEquals(R.drawable.master_ic_window_logo_small_transparent, logoBackground());
		List<String> lines = Files.readAllLines(file.toPath());
		long events = lines.stream().filter(l -> l.matches("\\[\\s*\\d+\\.\\d{6}\\] /dev/input/event1: [0-9a-f]{4} [0-9a-f]{4} [0-9a-f]{8}")).count();
		assertTrue(lines.toString(), events >= 5);
		// getevent 已结束: 文件不再增长
		Thread.sleep(1200);
		assertEquals(lines, Files.readAllLines(file.toPath()));
	}

	@Test
	public void replaysARecordingWithItsTimingAndEndsTheSessionItself() throws Exception {
		recording("100.event",
				"add device 1: /dev/input/event1",
				"[     100.000000] /dev/input/event1: 0003 0035 00000064",
				"[     100.000000] /dev/input/event1: 0001 014a 00000001",
				"[     100.000000] /dev/input/event1: 0000 0000 00000000",
				"[     100.400000] /dev/input/event1: 0003 0039 ffffffff",
				"[     100.400000] /dev/input/event1: 0000 0000 00000000");
		File log = new File(tmp.getRoot(), "sendevent.log");
		RootTools.getShell(true).add(new CommandCapture(0, "export SENDEVENT_LOG=" + log));
		InjectEventsListLayout page = openPage();

		ListView list = (ListView) page.findViewById(R.id.inject_list);
		list.performItemClick(null, 0, 0);
		driver.pump();
		assertEquals(3, pw.getAdapterSize());

		long start = System.nanoTime();
		tapLogo(); // ACTION_START
		assertEquals("开始播放", lastToast());
		// 回放完毕，服务自己结束会话 (10003): Logo 复位
		waitFor(() -> logoBackground() == R.drawable.master_ic_window_logo_transparent);
		assertTrue(System.nanoTime() - start >= 400_000_000L);
		waitFor(() -> log.exists() && Files.readAllLines(log.toPath()).size() == 5);
		assertEquals(Arrays.asList("/dev/input/event1 3 53 100", "/dev/input/event1 1 330 1", "/dev/input/event1 0 0 0",
				"/dev/input/event1 3 57 -1", "/dev/input/event1 0 0 0"), Files.readAllLines(log.toPath()));
	}

	@Test
	public void aPathTheFilterRejectsOnlyShowsItsToast() throws Exception {
		storage(tmp.newFolder("sd-card"));
		recording("100.event");
		InjectEventsListLayout page = openPage();

		((ListView) page.findViewById(R.id.inject_list)).performItemClick(null, 0, 0);
		driver.pump();
		assertEquals(driver.app().getString(R.string.master_toast_inject_input_filter), lastToast());
		assertEquals(2, pw.getAdapterSize());
	}

	@Test
	public void renamesARecordingUnlessTheNameIsEmptyRejectedOrTaken() throws Exception {
		recording("100.event");
		recording("200.event");
		InjectEventsListLayout page = openPage();
		ListView list = (ListView) page.findViewById(R.id.inject_list);
		list.getOnItemLongClickListener().onItemLongClick(list, null, position(page, "100.event"), 0);
		driver.pump();
		InjectEventSettingLayout setting = (InjectEventSettingLayout) pw.getPositionView(2);
		EditText name = (EditText) setting.findViewById(R.id.et_rename);
		assertEquals("100.event", name.getText().toString());

		String[][] rejected = { { " ", "master_toast_inject_input_empty" }, { "录像.event", "master_toast_inject_input_filter" },
				{ "200.event", "master_toast_inject_name_duplicate" } };
		for (String[] r : rejected) {
			name.setText(r[0]);
			setting.findViewById(R.id.btn_ok).performClick();
			driver.pump();
			int id = driver.app().getResources().getIdentifier(r[1], "string", driver.app().getPackageName());
			assertEquals(driver.app().getString(id), lastToast());
			assertEquals(3, pw.getAdapterSize());
		}

		name.setText("jump_1.event");
		setting.findViewById(R.id.btn_ok).performClick();
		driver.pump();
		assertEquals(2, pw.getAdapterSize());
		assertEquals(Arrays.asList("200.event", "jump_1.event"), names(page));
		assertFalse(new File(dir, "100.event").exists());
	}

	@Test
	public void deletesARecordingOnConfirmAndKeepsItOnCancel() throws Exception {
		recording("100.event");
		recording("200.event");
		InjectEventsListLayout page = openPage();
		ListView list = (ListView) page.findViewById(R.id.inject_list);

		list.getAdapter().getView(position(page, "100.event"), null, list).findViewById(R.id.master_btn_com_delete).performClick();
		driver.pump();
		InjectEventDeleteLayout delete = (InjectEventDeleteLayout) pw.getPositionView(2);
		delete.findViewById(R.id.btn_inject_events_delete_cancle).performClick();
		driver.pump();
		assertEquals(2, pw.getAdapterSize());
		assertEquals(Arrays.asList("100.event", "200.event"), names(page));

		Thread.sleep(1600); // 连点保护按 System.currentTimeMillis
		list.getAdapter().getView(position(page, "100.event"), null, list).findViewById(R.id.master_btn_com_delete).performClick();
		driver.pump();
		delete = (InjectEventDeleteLayout) pw.getPositionView(2);
		delete.findViewById(R.id.btn_inject_events_delete_ok).performClick();
		driver.pump();
		assertEquals(2, pw.getAdapterSize());
		assertEquals(Arrays.asList("200.event"), names(page));
		assertFalse(new File(dir, "100.event").exists());
	}
}

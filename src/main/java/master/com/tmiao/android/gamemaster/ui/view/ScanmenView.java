/*
 * Drives a root-run scanmem session against the process of the top activity and shows its search,
 * options, result and modify panels. The first time, the scanmem asset is copied into the files
 * directory and made executable. Later, the binary starts attached to that pid and its output goes
 * to ScanOutputListener. Search values typed by the user are written as raw commands to the shared
 * root shell, and "set <value>" writes a new value. currentState and memoryInfos are shared with
 * callback classes through the static accessors, and switchPanel and clearKeyBoard keep panels,
 * inputs and the lazily built keypads in step.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.tallarix.woodpecker.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.exceptions.RootDeniedException;
import master.com.stericson.RootTools.execution.Command;
import master.com.stericson.RootTools.execution.CommandCallBack;
import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.tmiao.android.gamemaster.backup.MemoryInfo;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.helper.AssetsHelper;
import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.helper.ShellHelper;
import master.com.tmiao.android.gamemaster.skin.MasterChangableSkinImpl;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.view.base.KeyBoardView;
import master.com.tmiao.android.gamemaster.ui.view.base.MasterMenuItem;
import master.com.tmiao.android.gamemaster.ui.view.base.MasterMenuView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.ScanmenAuthListener;
import unnamed.ScanOutputListener;
import unnamed.ScanFinishTask;
import unnamed.MemoryListAdapter;

public class ScanmenView extends BasePageItemView implements View.OnClickListener,
		MasterChangableSkinImpl {

	private TextView firstResultText;
	private TextView resultText;
	private ImageButton firstSearchButton;
	private ImageButton secondSearchButton;
	private Button modifyButton;
	private EditText firstInput;
	private EditText secondInput;
	private EditText modifyInput;
	private LinearLayout searchPanel;
	private LinearLayout optionsPanel;
	private LinearLayout inputPanel;
	private LinearLayout resultPanel;
	private LinearLayout modifyPanel;
	private KeyBoardView firstKeyBoard;
	private KeyBoardView secondKeyBoard;
	private KeyBoardView modifyKeyBoard;
	private ListView resultList;
	// 当前处于什么状态
	private int currentState = -1;
	/**
	 * These are per-instance fields, not constants, which is why callback classes reach them
	 * through the static getters. stateInitial, stateFirstSearch and the other values go to
	 * switchPanel; stateReset and stateFinished serve as the after-reset target handed to
	 * ScanFinishTask.
	 */
	private int stateInitial = 1;
	private int stateFirstSearch = 2;
	private int stateSetValue = 3;
	private int stateListing = 4;
	private int stateReset = 5;
	private int stateFinished = 6;

	private MemoryListAdapter resultAdapter;
	private ArrayList<MemoryInfo> memoryInfos;

	// 供回调类访问的方法
	public static void callStartScanmemProcess(ScanmenView view) {
		view.startScanmemProcess();
	}

	public static void callResetWithDelay(ScanmenView view, int afterResetState) {
		view.resetWithDelay(afterResetState);
	}

	public static void callUpdateResult(ScanmenView view, String info) {
		view.updateResult(info);
	}

	public static int getStateFirstSearch(ScanmenView view) {
		return view.stateFirstSearch;
	}

	public static void callSwitchPanel(ScanmenView view, int switchType) {
		view.switchPanel(switchType);
	}

	public static void callRunScanCommand(ScanmenView view, String cmd) {
		view.runScanCommand(cmd);
	}

	public static int getCurrentState(ScanmenView view) {
		return view.currentState;
	}

	public static TextView getResultText(ScanmenView view) {
		return view.resultText;
	}

	public static int getStateFinished(ScanmenView view) {
		return view.stateFinished;
	}

	public static int getStateListing(ScanmenView view) {
		return view.stateListing;
	}

	public static ArrayList<MemoryInfo> getMemoryInfos(ScanmenView view) {
		return view.memoryInfos;
	}

	public static MemoryListAdapter getResultAdapter(ScanmenView view) {
		return view.resultAdapter;
	}

	public ScanmenView(Context context) {
		super(context);
	}

	public ScanmenView(Context context, Bundle params) {
		super(context, params);
	}

	public ScanmenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The flag stays false until the binary has been installed; in that case startup goes
		// through the copy-and-chmod path, and the scanmem process is only started directly once
		// the flag is set.
		if (!PreferencesHelper.getInstance().getBoolean(
				"INIT_SCANMEN_SUCCESS", false)) {
			copyToDataAndGrantExecution();
		} else {
			startScanmemProcess();
		}
	}

	/**
	 * 滑动滑动动画结束后，调用此方法
	 */
	@Override
	public void onScrollFinish() {
		super.onScrollFinish();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Views are looked up on attach, not on inflate, so onFinishInflate can start shell work
		// before these fields exist; initViews guards against running twice.
		initViews();
		MasterSkinUtils.addMasterSkinImpl(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		/* 清空输入框. */
		if (Helper.isNotNull(firstInput)) {
			firstInput.setText("");
			secondInput.setText("");
			modifyInput.setText("");
		}
		MasterSkinUtils.removeMasterSkinImpl(this);
		super.onDetachedFromWindow();
	}

	/**
	 * 处理菜单点击事件
	 * 
	 * @param itemID
	 */
	@Override
	public boolean onOptionsMenuItemClick(int itemID) {
		if (itemID == R.id.home_menu) {
			// With the search panel showing there is nothing to step back to, so the scanmem
			// session is sent "exit", the closed flag is set, and the base class handles home.
			// From any other panel, home only returns to the search panel.
			if (searchPanel.getVisibility() == View.VISIBLE) {
				runShellCommand(new CommandCapture(0, 100, "exit"));
				PreferencesHelper.getInstance().putBoolean(
						"IS_SCANMEM_CLOSED", true);
				super.onOptionsMenuItemClick(itemID);
			} else {
				switchPanel(stateInitial);
			}
		} else if (itemID == R.id.master_menu_scanmem_reset) {
			resetWithDelay(stateReset);
		} else {
			super.onOptionsMenuItemClick(itemID);
		}
		// Always returns false, whatever the item.
		return false;
	}

	/**
	 * 创建菜单
	 * 
	 * @param parentView
	 */
	@Override
	public void onCreateOptionsMenu(MasterMenuView parentView) {
		MasterMenuItem.Builder customItemBuilder = new MasterMenuItem.Builder();
		// The reset item is added before the base class adds its own items.
		customItemBuilder.setMenuDrawable(getSkinDrawbale("master_icon_scanmem_reset"));
		customItemBuilder.setMenuId(R.id.master_menu_scanmem_reset);
		ArrayList<MasterMenuItem> menuList = new ArrayList<MasterMenuItem>();
		menuList.add(customItemBuilder.getMasterMenuItem());
		parentView.addCustomMenuItem(menuList);
		super.onCreateOptionsMenu(parentView);
	}

	/**
	 * 复制scanmem到files目录并赋予执行权限
	 */
	public void copyToDataAndGrantExecution() {
		String assetsName = "scanmem";
		// The chmod path must match where copyToDataDir put the file, which this code takes to be
		// getFilesDir() plus the asset name. For example a files dir of /data/data/pkg/files gives
		// "chmod 755 /data/data/pkg/files/scanmem". ScanmenAuthListener gets this view so it can
		// react once the command completes.
		AssetsHelper.copyToDataDir(getContext(), assetsName);
		String grantMode = "chmod 755 %s/" + assetsName;
		grantMode = String.format(grantMode, getContext().getFilesDir());
		runShellCommand(new CommandCallBack(0, new ScanmenAuthListener(this), grantMode));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.master_first_search_input) {
			showKeyBoard(R.id.master_first_search_input);
		} else if (id == R.id.master_inupt_value_input) {
			showKeyBoard(R.id.master_inupt_value_input);
		} else if (id == R.id.master_modify_value_input) {
			showKeyBoard(R.id.master_modify_value_input);
		} else if (id == R.id.master_first_search_btn) {
			// The trimmed text is sent as the scanmem command with no changes, so typing 100 sends
			// "100". It is read before switchPanel clears the inputs.
			String cmd = firstInput.getText().toString().trim();
			if (Helper.isEmpty(cmd)) {
				MasterToastHelper.showToastAtWindow((PluginsWindow) getContext(),
						getContext().getString(R.string.master_empty_search_tip));
			} else {
				currentState = stateFirstSearch;
				switchPanel(stateFirstSearch);
				firstResultText.setText(cmd);
				runScanCommand(cmd);
			}
		} else if (id == R.id.master_inupt_value_btn) {
			String value = secondInput.getText().toString().trim();
			if (Helper.isEmpty(value)) {
				MasterToastHelper.showToastAtWindow((PluginsWindow) getContext(),
						getContext().getString(R.string.master_empty_search_tip));
			} else {
				// Unlike the first search, this stays on the current panel and only clears the
				// keypad's own buffer before sending the next value to narrow the matches.
				firstResultText.setText(value);
				if (Helper.isNotNull(secondKeyBoard)) {
					secondKeyBoard.cleanInput();
				}
				currentState = stateFirstSearch;
				runScanCommand(value);
			}
		} else if (id == R.id.master_scanmem_modify) {
			String modifyValue = modifyInput.getText().toString().trim();
			// Builds a scanmem set command, for example "set 999", that writes the value to the
			// current matches.
			String command = "set "
					+ modifyValue;
			if (Helper.isEmpty(modifyValue)) {
				MasterToastHelper.showToastAtWindow((PluginsWindow) getContext(),
						getContext().getString(R.string.master_empty_modify_tip));
			} else {
				if (PluginsWindow.isWindowShown(
						MasterConstant.WindowId.PLUGINS, PluginsWindow.class)) {
					((PluginsWindow) getContext())
							.hide(MasterConstant.WindowId.PLUGINS);
				}
				// The launch window is asked to show its success toast before the set command is
				// queued; the toast does not wait for scanmem's reply.
				currentState = stateSetValue;
				((PluginsWindow) getContext()).sendData(
						MasterConstant.WindowId.PLUGINS,
						LaunchWindow.class,
						MasterConstant.WindowId.LAUNCH,
						MasterConstant.RequestCode.SHOW_MODIFY_SUCCESS_TOAST, null);
				runShellCommand(new CommandCapture(0, 0, command));
			}
		}
	}

	/**
	 * 执行shell命令
	 * 
	 * @param command
	 */
	public void runShellCommand(Command command) {
		try {
			// Each call gets the root shell from RootTools and runs the command through it; none
			// of the three exceptions is reported to the caller.
			RootTools.runShellCommand(RootTools.getShell(true), command);
		} catch (IOException | TimeoutException | RootDeniedException e) {
		}
	}

	/**
	 * 启动scanmem进程
	 */
	private void startScanmemProcess() {
		PreferencesHelper.getInstance().putBoolean(
				"IS_SCANMEM_CLOSED", false);
		int topAppPid = ShellHelper.getTopActivityPid(getContext());
		// Starts the binary attached to the pid of the foreground app, for example
		// "<filesDir>/scanmem -p 1234 -b", in batch mode so its output lines can be read by
		// ScanOutputListener. The closed flag is cleared first so other code sees the session as
		// open.
		String initCmds = String.format("%s/scanmem -p %s -b",
				getContext().getFilesDir(), topAppPid);
		runShellCommand(new CommandCallBack(0, 0, new ScanOutputListener(this), initCmds));
	}

	/**
	 * 执行扫描命令
	 * 
	 * @param cmd
	 */
	private void runScanCommand(String cmd) {
		try {
			// Any command containing "list" moves to the listing state and clears memoryInfos, so
			// the listener's output fills a fresh list. memoryInfos only exists after initViews
			// has run.
			if (cmd.contains("list")) {
				currentState = stateListing;
				memoryInfos.clear();
			}
			// Queues the command on the same root shell that runs scanmem, so it reaches the
			// running process rather than starting a new one.
			RootTools.getShell(true).add(new CommandCapture(0, 0, cmd));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		} catch (RootDeniedException e) {
			e.printStackTrace();
		}
	}

	public void showKeyBoard(int inputViewId) {
		// Each input gets its own keypad, built on the first tap and attached to its panel; later
		// taps only make it visible again. The first keypad sits in searchPanel, while the second
		// and modify keypads both sit in inputPanel.
		if (R.id.master_first_search_input == inputViewId) {
			if (Helper.isNull(firstKeyBoard)) {
				firstKeyBoard = new KeyBoardView(getContext(),
						(EditText) findViewById(R.id.master_first_search_input), searchPanel);
				searchPanel.addView(firstKeyBoard, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				firstKeyBoard.setVisibility(View.VISIBLE);
			}
		}
		if (R.id.master_inupt_value_input == inputViewId) {
			if (Helper.isNull(secondKeyBoard)) {
				secondKeyBoard = new KeyBoardView(getContext(),
						(EditText) findViewById(R.id.master_inupt_value_input), inputPanel);
				inputPanel.addView(secondKeyBoard, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				secondKeyBoard.setVisibility(View.VISIBLE);
			}
		}
		if (R.id.master_modify_value_input == inputViewId) {
			if (Helper.isNull(modifyKeyBoard)) {
				modifyKeyBoard = new KeyBoardView(getContext(),
						(EditText) findViewById(R.id.master_modify_value_input),
						inputPanel);
				inputPanel.addView(modifyKeyBoard, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				modifyKeyBoard.setVisibility(View.VISIBLE);
			}
		}
	}

	public void clearKeyBoard() {
		// Removes the keypads that belong to panels now hidden, based on visibility right after
		// switchPanel has run. The field is set to null so the next tap builds a new keypad. The
		// search-panel case drops the second keypad, the result-panel case drops the first and
		// modify keypads, and the modify-panel case drops the second keypad.
		if (searchPanel.getVisibility() == View.VISIBLE) {
			if (Helper.isNotNull(secondKeyBoard)) {
				inputPanel.removeView(secondKeyBoard);
				secondKeyBoard = null;
			}
		} else if (resultPanel.getVisibility() == View.VISIBLE) {
			if (Helper.isNotNull(firstKeyBoard)) {
				searchPanel.removeView(firstKeyBoard);
				firstKeyBoard = null;
			}
			if (Helper.isNotNull(modifyKeyBoard)) {
				inputPanel.removeView(modifyKeyBoard);
				modifyKeyBoard = null;
			}
		} else if (modifyPanel.getVisibility() == View.VISIBLE) {
			if (Helper.isNotNull(secondKeyBoard)) {
				inputPanel.removeView(secondKeyBoard);
				secondKeyBoard = null;
			}
		}
	}

	private void initMemoryInfos() {
		memoryInfos = new ArrayList<MemoryInfo>();
	}

	private void initViews() {
		// The lookups, click listeners, list and adapter are set up only while searchPanel is
		// still null, so reattaching keeps the existing memoryInfos and adapter.
		if (!Helper.isNotNull(searchPanel)) {
			searchPanel = (LinearLayout) findViewById(R.id.master_scanmen_search_panel);
			optionsPanel = (LinearLayout) findViewById(R.id.master_scanmen_options);
			inputPanel = (LinearLayout) findViewById(R.id.master_scanmen_modify_input_panel);
			resultPanel = (LinearLayout) findViewById(R.id.master_scanmen_result_panel);
			modifyPanel = (LinearLayout) findViewById(R.id.master_scanmen_modify_panel);
			firstResultText = (TextView) findViewById(R.id.master_first_research_result);
			resultText = (TextView) findViewById(R.id.master_search_result);
			modifyButton = (Button) findViewById(R.id.master_scanmem_modify);
			modifyButton.setOnClickListener(this);
			firstSearchButton = (ImageButton) findViewById(R.id.master_first_search_btn);
			firstSearchButton.setOnClickListener(this);
			secondSearchButton = (ImageButton) findViewById(R.id.master_inupt_value_btn);
			secondSearchButton.setOnClickListener(this);
			firstInput = (EditText) findViewById(R.id.master_first_search_input);
			firstInput.setOnClickListener(this);
			secondInput = (EditText) findViewById(R.id.master_inupt_value_input);
			secondInput.setOnClickListener(this);
			modifyInput = (EditText) findViewById(R.id.master_modify_value_input);
			modifyInput.setOnClickListener(this);
			resultList = (ListView) findViewById(R.id.master_result_list);
			initMemoryInfos();
			resultAdapter = new MemoryListAdapter(this, null);
			resultList.setAdapter(resultAdapter);
		}
	}

	private void switchPanel(int switchType) {
		// stateInitial leaves resultPanel as it is, and stateFirstSearch leaves modifyPanel as it
		// is. Any other number, such as stateSetValue, shows the modify panel and hides the
		// results.
		if (switchType == stateInitial) {
			searchPanel.setVisibility(View.VISIBLE);
			optionsPanel.setVisibility(View.GONE);
			modifyPanel.setVisibility(View.GONE);
		} else if (switchType == stateFirstSearch) {
			searchPanel.setVisibility(View.GONE);
			optionsPanel.setVisibility(View.VISIBLE);
			resultPanel.setVisibility(View.VISIBLE);
		} else {
			modifyPanel.setVisibility(View.VISIBLE);
			resultPanel.setVisibility(View.GONE);
		}
		// Inputs are always cleared and keypads trimmed after the panel change, and clearKeyBoard
		// depends on the new visibility.
		firstInput.setText("");
		secondInput.setText("");
		modifyInput.setText("");
		clearKeyBoard();
	}

	private void updateResult(String info) {
		// The info string needs at least three space-separated fields; the first is ignored. For
		// example "x 25 100" gives min 25 and max 100, which shows "25.00%". When min is greater
		// than max the text is left unchanged.
		String[] numberArray = info.split(" ");
		float min = Float.parseFloat(numberArray[1]);
		float max = -1;
		if (max == -1) {
			max = Float.parseFloat(numberArray[2]);
		}
		if (min <= max) {
			resultText.setText(String.format("%.2f", min / max * 100) + "%");
		}
	}

	private void resetWithDelay(int afterResetState) {
		// 先重置扫描
		runScanCommand("reset");
		// 等待0.5s后再执行后续操作
		new Handler().postDelayed(new ScanFinishTask(this, afterResetState),
				500);
	}

	@Override
	public void setSkin() {
		// The drawables and colors are fetched by name from the current skin, so they change each
		// time the skin changes while the view is registered.
		firstSearchButton.setImageDrawable(getSkinDrawbale("master_icon_scanmem_search"));
		secondSearchButton.setImageDrawable(getSkinDrawbale("master_icon_scanmem_search"));
		modifyButton.setBackgroundDrawable(getSkinDrawbale("master_icon_scanmem_modify"));
		resultText.setTextColor(getSkinColor("master_scanmen_search_result", 
				"master_blue_shallow_light"));
		((TextView)findViewById(
				R.id.master_search_result_label)).setTextColor(getSkinColor(
						"master_scanmen_search_result", "master_blue_shallow_light"));
		firstResultText.setTextColor(getSkinColor("master_scanmen_first_result", 
				"master_blue_shallow_light"));
		secondInput.setTextColor(getSkinColor("master_scanmen_second_input", 
				"master_blue_shallow_light"));
	}
	
}

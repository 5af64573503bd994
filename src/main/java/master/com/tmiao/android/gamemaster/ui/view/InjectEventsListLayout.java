package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.File;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.service.InjectEventsService;
import master.com.tmiao.android.gamemaster.skin.MasterChangableSkinImpl;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.DelayedUpdateTask;
import unnamed.InjectEventsListAdapter;

/**
 * Lists the event files recorded for the current app. It starts recording, and it opens the
 * replay, rename and delete pages.
 */
public class InjectEventsListLayout extends BasePageItemView implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MasterChangableSkinImpl {

	/**
	 * Indices match list positions. This is null after onAttachedToWindow if the app's
	 * InjectEvents directory does not exist.
	 */
	private File[] files = new File[0];

	private LayoutInflater inflater;

	private InjectEventsListAdapter adapter;

	private BasePageItemView replayHintView;

	private BasePageItemView recordHintView;

	private BasePageItemView settingHintView;

	private BasePageItemView deleteHintView;
	
	private Button recordButton;

	public static File[] getFiles(InjectEventsListLayout layout) {
		return layout.files;
	}

	public InjectEventsListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InjectEventsListLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ListView listView = (ListView) findViewById(R.id.inject_list);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		listView.setEmptyView(findViewById(android.R.id.empty));
		
		recordButton = (Button) findViewById(R.id.inject_event_record_button);

		recordButton.setOnClickListener(this);
		
		MasterSkinUtils.addMasterSkinImpl(this);
	}

	@Override
	public void onScrollFinish() {
		super.onScrollFinish();
		// ACTION_INIT is sent on every finished scroll while FIRST_INIT_INJECTEVENT reads true.
		// Nothing in this class sets it to false.
		if (PreferencesHelper.getInstance().getBoolean("FIRST_INIT_INJECTEVENT", true)) {
			Intent intent = new Intent(getContext(), InjectEventsService.class);
			intent.setAction("ACTION_INIT");
			getContext().startService(intent);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Clearing first makes a missing directory show the empty view, not a stale list left from
		// an earlier attach.
		if (files != null) {
			files = null;
		}

		getLocalInjectDatas();

		if (files == null || files.length == 0) {
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
			findViewById(R.id.empty_bottom_text).setVisibility(View.GONE);
		} else {
			findViewById(android.R.id.empty).setVisibility(View.GONE);
			findViewById(R.id.empty_bottom_text).setVisibility(View.VISIBLE);
		}

		// The adapter is created once. Later attaches reuse it, and updateUI does nothing until it
		// exists.
		if (Helper.isNull(adapter)) {
			adapter = new InjectEventsListAdapter(this, this);
			ListView listView = (ListView) findViewById(R.id.inject_list);
			listView.setAdapter(adapter);
		}
		Handler handler = new Handler();
		// The Handler is bound to the attaching thread's looper. DelayedUpdateTask runs there
		// after 500 ms.
		handler.postDelayed(new DelayedUpdateTask(this), 500);
		
		MasterSkinUtils.addMasterSkinImpl(this);
	}

	@Override
	protected void onDetachedFromWindow() {

		// Hint pages and the inflater are released on detach. The getters inflate them again the
		// next time they are used.
		replayHintView = null;

		recordHintView = null;

		settingHintView = null;

		deleteHintView = null;

		inflater = null;
		
		MasterSkinUtils.removeMasterSkinImpl(this);
		
		super.onDetachedFromWindow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		File injectFile = files[position];

		// the replay service expects the legacy external storage path
		String filePath = injectFile.getAbsolutePath().replace("emulated/0", "emulated/legacy");
		// The filter check runs on the path after the legacy rewrite. A rejected path only shows a
		// toast, and no service starts.
		if (MasterHelper.filterString(filePath).length() > 0) {
			MasterToastHelper.showToastAtWindow((PluginsWindow) getContext(), getContext().getString(R.string.master_toast_inject_input_filter));
		} else {

			Intent intent = new Intent(getContext(), InjectEventsService.class);

			intent.setAction("ACTION_INFO");

			intent.putExtra("EXTRA_FILE_PATH", filePath);

			intent.putExtra("EXTRA_TYPE", "TYPE_REPLAY");

			getContext().startService(intent);

			((PluginsWindow) getContext()).switchToNextPage(getReplayHintView());

			Bundle bundle = new Bundle();
			bundle.putString("type", "TYPE_REPLAY");
			((PluginsWindow) getContext()).sendData(MasterConstant.WindowId.PLUGINS, LaunchWindow.class, MasterConstant.WindowId.LAUNCH, MasterConstant.RequestCode.START_INJECTTING, bundle);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		File injectFile = files[position];

		((InjectEventSettingLayout) getSettingHintView()).setSettingFile(injectFile);

		((PluginsWindow) getContext()).switchToNextPage(getSettingHintView());

		// Returning true consumes the long click, so no item click follows it.
		return true;
	}

	/**
	 * Opens the delete page for the file at this list position. Position indexes files.
	 */
	public void onItemDelete(View view, int position) {

		File injectFile = files[position];

		((InjectEventDeleteLayout) getDeleteHintView()).setDeleteFile(injectFile);

		((PluginsWindow) getContext()).switchToNextPage(getDeleteHintView());
	}

	@Override
	public void onClick(View v) {

		String applicationPackageName = MasterHelper.getCurrentApplication().getPackageName();

		// Recordings go to "<save path>InjectEvents/<package>/". getLocalInjectDatas lists this
		// same directory.
		String filePath = MasterHelper.getSavePath().concat("InjectEvents/").concat(applicationPackageName).concat(File.separator);

		String path = MasterHelper.getAvaiablePath(filePath);

		// New recordings are named "<millis>.event", so each press gets a new file name.
		path = path + System.currentTimeMillis() + ".event";

		Intent intent = new Intent(getContext(), InjectEventsService.class);

		intent.setAction("ACTION_INFO");

		intent.putExtra("EXTRA_FILE_PATH", path);

		intent.putExtra("EXTRA_TYPE", "TYPE_RECORD");

		getContext().startService(intent);

		((PluginsWindow) getContext()).switchToNextPage(getRecordHintView());

		Bundle bundle = new Bundle();
		bundle.putString("type", "TYPE_RECORD");
		((PluginsWindow) getContext()).sendData(MasterConstant.WindowId.PLUGINS, LaunchWindow.class, MasterConstant.WindowId.LAUNCH, MasterConstant.RequestCode.START_INJECTTING, bundle);
	}

	/**
	 * Each hint page is inflated lazily with no parent, and one instance is kept until detach.
	 */
	public BasePageItemView getReplayHintView() {
		if (Helper.isNull(replayHintView)) {
			replayHintView = (BasePageItemView) getInflater().inflate(R.layout.inject_replay_dialog, null);
		}
		return replayHintView;
	}

	public BasePageItemView getRecordHintView() {
		if (Helper.isNull(recordHintView)) {
			recordHintView = (BasePageItemView) getInflater().inflate(R.layout.inject_record_dialog, null);
		}
		return recordHintView;
	}

	public BasePageItemView getSettingHintView() {
		if (Helper.isNull(settingHintView)) {
			settingHintView = (BasePageItemView) getInflater().inflate(R.layout.inject_setting_dialog, null);
		}
		return settingHintView;
	}

	public BasePageItemView getDeleteHintView() {
		if (Helper.isNull(deleteHintView)) {
			deleteHintView = (BasePageItemView) getInflater().inflate(R.layout.inject_delete_dialog, null);
		}
		return deleteHintView;
	}

	public LayoutInflater getInflater() {
		if (Helper.isNull(inflater)) {
			inflater = LayoutInflater.from(getContext());
		}
		return inflater;
	}

	public void updateUI() {
		// Does nothing before the first attach, because the adapter is created in
		// onAttachedToWindow.
		if (Helper.isNotEmpty(adapter)) {
			getLocalInjectDatas();
			adapter.notifyDataSetChanged();
		}
	}

	public void getLocalInjectDatas() {
		String applicationPackageName = MasterHelper.getCurrentApplication().getPackageName();

		String path = MasterHelper.getSavePath().concat("InjectEvents/").concat(applicationPackageName).concat(File.separator);

		File injectDir = new File(path);
		// If the directory is missing, files keeps its current value: null after
		// onAttachedToWindow, or the previous list when called from updateUI.
		if (!Helper.isNull(injectDir) && injectDir.exists()) {
			files = injectDir.listFiles();
		}
	}

	@Override
	public void setSkin() {
		recordButton.setBackgroundDrawable(getSkinDrawbale("master_btn_inject_ok", "master_btn_get_gift"));
		recordButton.setTextColor(getSkinColor("master_btn_inject_record", "master_gray_dark"));
	}

}

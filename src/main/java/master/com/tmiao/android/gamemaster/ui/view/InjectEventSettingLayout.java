package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import java.io.File;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.skin.MasterChangableSkinImpl;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * Rename page for one recorded event file. InjectEventsListLayout opens it on a long click and
 * passes the file in through setSettingFile.
 */
public class InjectEventSettingLayout extends BasePageItemView implements View.OnClickListener, MasterChangableSkinImpl {

	private Button okButton;

	private Button cancelButton;

	private File settingFile;

	public InjectEventSettingLayout(Context context) {
		super(context);
		setBackgroundResource(R.drawable.master_bg_inject);
	}

	public InjectEventSettingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.master_bg_inject);
	}

	/**
	 * Call this only after inflation, because it looks up et_rename. It fills the field with the
	 * file's current name, such as "<millis>.event".
	 */
	public void setSettingFile(File settingFile) {
		EditText rename = (EditText) findViewById(R.id.et_rename);

		rename.setText(settingFile.getName());

		this.settingFile = settingFile;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		okButton = (Button) findViewById(R.id.btn_ok);

		cancelButton = (Button) findViewById(R.id.btn_cancel);

		okButton.setOnClickListener(this);

		cancelButton.setOnClickListener(this);
		
		// Registered here and removed in onDetachedFromWindow.
		MasterSkinUtils.addMasterSkinImpl(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MasterSkinUtils.removeMasterSkinImpl(this);
	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();

		switch (viewId) {

		case R.id.btn_ok:

			EditText rename = (EditText) findViewById(R.id.et_rename);
			String name = rename.getText().toString().trim();
			// An empty or whitespace-only name is rejected before any file is touched.
			if (Helper.isEmpty(name)) {
				MasterToastHelper.showToastAtWindow((PluginsWindow) getContext(), getContext().getString(R.string.master_toast_inject_input_empty));
				return;
			}

			// The name is rejected if MasterHelper.filterString leaves anything behind. The list
			// page runs the same check on paths before replay.
			if (MasterHelper.filterString(name).length() > 0) {
				MasterToastHelper.showToastAtWindow((PluginsWindow) getContext(), getContext().getString(R.string.master_toast_inject_input_filter));
				return;
			}

			if (Helper.isNotNull(settingFile)) {

				File injectFile = settingFile;
				String path = injectFile.getParent();

				// The renamed file stays in the same directory: "<parent>" + "/" + "<name>".
				String filnName = path.concat(File.separator).concat(name);

				File file = new File(filnName);
				// This also catches a name left unchanged, since that file exists. The page then
				// stays open and nothing is renamed.
				if (file.exists()) {
					MasterToastHelper.showToastAtWindow((PluginsWindow) getContext(), getContext().getString(R.string.master_toast_inject_name_duplicate));
					return;
				}
				injectFile.renameTo(file);
			}

			// The page at adapterSize - 2 must be an InjectEventsListLayout or the cast fails.
			// With 4 pages this is index 2. It is refreshed so the new name shows.
			int adapterSize = ((PluginsWindow) getContext()).getAdapterSize();
			View view = ((PluginsWindow) getContext()).getPositionView(adapterSize - 2);

			((InjectEventsListLayout) view).updateUI();

			// falls through: after renaming, go back just like cancel
		case R.id.btn_cancel:
			((PluginsWindow) getContext()).switchToBack();
			break;
		}
	}

	@Override
	public void setSkin() {
		setBackgroundDrawable(getSkinDrawbale("master_bg_inject", "master_rect_gray_top_corners"));

		TextView setting = (TextView) findViewById(R.id.tv_inject_hint_setting);

		TextView rename = (TextView) findViewById(R.id.tv_inject_hint_rename);

		EditText reNameText = (EditText) findViewById(R.id.et_rename);

		setting.setTextColor(getSkinColor("master_txt_inject_setting_title", "master_gray_light"));
		
		rename.setTextColor(getSkinColor("master_txt_inject_setting_rename", "master_gray_light"));
		
		reNameText.setBackgroundDrawable(getSkinDrawbale("master_bg_inject_event_input"));
		reNameText.setTextColor(getSkinColor("master_txt_inject_setting_input", "master_blue_shallow_light"));
		
		okButton.setBackgroundDrawable(getSkinDrawbale("master_btn_inject_ok", "master_btn_get_gift"));
		cancelButton.setBackgroundDrawable(getSkinDrawbale("master_btn_inject_cancel", "master_btn_get_gift"));
		
		okButton.setTextColor(getSkinColor("master_btn_inject_setting" ,"master_gray_dark"));
		cancelButton.setTextColor(getSkinColor("master_btn_inject_setting","master_gray_dark"));
	}

}

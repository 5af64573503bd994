/*
 * Shows the settings page of the plugins window and routes each row's click. Rows either open a
 * sub-page, clear cached app data, open a system permission screen, or shut down the floating
 * windows and their service. The view registers itself for skin changes while attached, and
 * setSkin restyles the arrows and the exit button. isFastDoubleClick limits the data-clearing
 * action to one run per 2.5 seconds.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.tallarix.woodpecker.R;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.service.WhoAreYouServiceWood;
import master.com.tmiao.android.gamemaster.skin.MasterChangableSkinImpl;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import wei.mark.standout.StandOutWindow;

public class SettingLayout extends BasePageItemView implements View.OnClickListener,
		MasterChangableSkinImpl {

	/**
	 * Time in milliseconds of the last accepted click. The initial 0 makes the first difference
	 * large, so the first click is always accepted.
	 */
	private long lastClickTime = 0;

	public SettingLayout(Context context) {
		super(context);
	}

	public SettingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		RelativeLayout miuiSettingBtn = (RelativeLayout) findViewById(R.id.master_go_miui_setting);
		TextView version = (TextView) findViewById(R.id.master_version);
        // The permission row is shown only when MasterHelper.isMiuiV5System() returns true.
        miuiSettingBtn.setVisibility(MasterHelper.isMiuiV5System() ? View.VISIBLE: View.GONE);
		miuiSettingBtn.setOnClickListener(this);
		// The version text is built from a fixed string, not from the package's own version info.
		version.setText(getResources().getString(R.string.master_config_version,
				"1.0.0"));
		findViewById(R.id.master_game_skin_setting).setOnClickListener(this);
		findViewById(R.id.master_crash_report_enable).setOnClickListener(this);
		findViewById(R.id.master_clean_data_item).setOnClickListener(this);
		findViewById(R.id.master_exit_apk).setOnClickListener(this);
		// Hides the share row when the running package name equals this fixed name.
		if("com.tmiao.android.gamemaster".equals(getContext().getPackageName())){
			findViewById(R.id.master_share_app).setVisibility(View.GONE);
		}
		MasterSkinUtils.addMasterSkinImpl(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MasterSkinUtils.removeMasterSkinImpl(this);
	}

	/**
	 * 快速点击
	 * 
	 * @return
	 */
	public boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not move lastClickTime, so the window counts from the last
		// accepted click. For example, a click accepted at 10000 ms, then clicks at 11000 and
		// 12000 are rejected, and a click at 13000 is accepted (difference 3000). A difference of
		// 0 or less is accepted.
		if (0 < timeD && timeD < 2500) {
			return true;
		} else {
			lastClickTime = time;
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.master_go_miui_setting) {
			MasterHelper.switchToSettingWindowPermission(getContext());
		}
		// This row opens the page built from the master_setting_skin layout, while the
		// master_crash_report_enable row below opens a new SkinSettingView. Both only act when the
		// context is a PluginsWindow.
		if (id == R.id.master_game_skin_setting
				&& getContext() instanceof PluginsWindow) {
			((PluginsWindow)getContext()).switchToNextPage(R.layout.master_setting_skin);
		}
		if (id == R.id.master_crash_report_enable && getContext() instanceof PluginsWindow) {
			((PluginsWindow)getContext()).switchToNextPage(new SkinSettingView(getContext()));
		}
		if (id == R.id.master_clean_data_item) {
			if (!isFastDoubleClick()) {
				// The stored app info table is emptied and then queried again, and
				// IS_LOCAL_DATA_CLEAN is set to true so other code can tell the local data was
				// reset.
				DbHelper.getDb().clearTable(AppInfoDbEntity.class);
				MasterHelper.queryInstalledPackages();
				PreferencesHelper.getInstance().putBoolean(
						"IS_LOCAL_DATA_CLEAN", true);
				MasterToastHelper.showToastAtWindow((PluginsWindow) getContext(),
						getContext().getString(R.string.master_clean_datas_success_tip));
			}
		}
		if (id == R.id.master_exit_apk) {
			// The service is sent the CLOSE_FLOAT action, and then every LaunchWindow and
			// PluginsWindow instance is closed, which also closes the window that holds this view.
			Intent intent = new Intent(getContext(), WhoAreYouServiceWood.class);
			intent.setAction("CLOSE_FLOAT");
			getContext().startService(intent);
			StandOutWindow.closeAll(getContext(), LaunchWindow.class);
			StandOutWindow.closeAll(getContext(), PluginsWindow.class);
		}
	}

	@Override
	public void setSkin() {
		ImageView skinArrow = (ImageView)findViewById(R.id.master_game_settings_arrow);
		// Despite the variable name, this arrow is the one bound to master_crash_report_arrow.
		// Each getSkin call passes a skin resource name together with a second name.
		ImageView cleanDataArrow = (ImageView)findViewById(R.id.master_crash_report_arrow);
		TextView exitLauncher = (TextView)findViewById(R.id.master_exit_apk);
		skinArrow.setImageDrawable(getSkinDrawbale("master_ic_setting_arrow_right", 
				"master_ic_arrow_right"));
		cleanDataArrow.setImageDrawable(getSkinDrawbale("master_ic_setting_arrow_right", 
				"master_ic_arrow_right"));
		exitLauncher.setBackgroundDrawable(getSkinDrawbale("master_btn_setting_exit", "master_btn_get_gift"));
		exitLauncher.setTextColor(getSkinColor("master_setting_exit", "master_gray_dark"));
	}
	
}

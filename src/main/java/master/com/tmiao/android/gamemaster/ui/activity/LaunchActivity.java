package master.com.tmiao.android.gamemaster.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallarix.woodpecker.R;

import master.com.tmiao.android.gamemaster.helper.UserAgreementHelper;
import master.com.tmiao.android.gamemaster.service.WhoAreYouServiceWood;
import master.com.tmiao.android.gamemaster.ui.view.UserAgreementView;

/**
 * 启动界面：首次启动时须同意用户协议，之后启动识别游戏的服务
 */
public class LaunchActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UserAgreementHelper.isUserAgreementShowed()) {
			startMaster();
		} else {
			UserAgreementHelper.showUserAgreementDialog(this, this, this, this, false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.agree) {
			UserAgreementHelper.setUserAgreementShowed();
			UserAgreementHelper.dismiss();
			startMaster();
		} else if (v.getId() == R.id.refuse) {
			UserAgreementHelper.dismiss();
			finish();
		} else if (v.getId() == R.id.agreement_tv) {
			// 查看协议时关闭对话框，返回键重新显示对话框
			UserAgreementHelper.dismiss();
			UserAgreementView agreementView = new UserAgreementView(this);
			agreementView.hideMenuView();
			setContentView(agreementView);
		}
	}

	@Override
	public void onBackPressed() {
		if (UserAgreementHelper.isUserAgreementShowed()) {
			super.onBackPressed();
		} else {
			UserAgreementHelper.showUserAgreementDialog(this, this, this, this, false);
		}
	}

	@Override
	protected void onDestroy() {
		UserAgreementHelper.dismiss();
		UserAgreementHelper.release();
		super.onDestroy();
	}

	private void startMaster() {
		startService(new Intent(this, WhoAreYouServiceWood.class));
		finish();
	}
}

/*
 * Lists skins for a SkinSettingView and drives each row's button through download, unpack and
 * apply. Rows come from the list passed in. A row counts as installed when the FinalDb table holds
 * an entity with the same code. Otherwise, a download id found in the button's tag is looked up in
 * the download manager to show status and progress. A finished download is unzipped into the
 * view's cache path and saved, so the row is installed on later binds. installSkin applies a pack
 * from that cache and stores it as selected. Row 0 always shows the built-in default skin.
 */
package unnamed;

import com.tallarix.woodpecker.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import master.com.mozillaonline.providers.DownloadManager;
import master.com.tmiao.android.gamemaster.entity.resp.SkinItemRespEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.skin.MasterZipUtils;
import master.com.tmiao.android.gamemaster.ui.view.SkinSettingView;
import master.net.tsz.afinal.FinalDb;

/**
 * 皮肤列表适配器
 */
public class SkinListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;

	private ArrayList<SkinItemRespEntity> items;
	private Cursor cursor;
	private FinalDb db;

	final SkinSettingView skinView;

	/**
	 * These column indexes come from the cursor passed to the constructor and are also used to
	 * read the per-row download cursors in getView.
	 */
	private int titleColumn;
	private int bytesSoFarColumn;
	private int totalSizeColumn;

	/**
	 * 构造方法
	 */
	public SkinListAdapter(SkinSettingView skinView, Context context, ArrayList items, Cursor cursor) {
		this.skinView = skinView;
		this.context = context;
		this.items = items;
		this.cursor = cursor;

		db = DbHelper.getDb();

		//获取布局对象  
		this.inflater = LayoutInflater.from(this.context);

		// getColumnIndexOrThrow makes construction fail with IllegalArgumentException if any of
		// the three columns is missing.
		totalSizeColumn = this.cursor.getColumnIndexOrThrow("total_size");
		titleColumn = this.cursor.getColumnIndexOrThrow("title");
		bytesSoFarColumn = this.cursor.getColumnIndexOrThrow("bytes_so_far");
	}

	/**
	 * 总共多少个物品
	 */
	@Override
	public int getCount() {
		return this.items.size();
	}

	/**
	 * 根据索引获取某一个物品信息
	 */
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * 根据索引获取ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 自定义VIEW布局展示获取内容
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SkinItemViewHolder holder = null;

		if (Helper.isNull(view)) {
			holder = new SkinItemViewHolder(this);
			view = this.inflater.inflate(R.layout.master_skin_list_item, parent, false);

			//头像
			holder.icon = (ImageView) view.findViewById(R.id.master_wall_img_icon);
			holder.title = (TextView) view.findViewById(R.id.master_wall_txt_title);
			holder.subtitle = (TextView) view.findViewById(R.id.master_wall_txt_content);
			holder.actionButton = (Button) view.findViewById(R.id.master_skin_download_btn);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.master_skin_download_pb);

			view.setTag(holder);
		} else {
			holder = (SkinItemViewHolder) view.getTag();
		}

		// The button background is applied again from the current skin on every bind.
		holder.actionButton.setBackgroundDrawable(MasterSkinUtils.getDrawableByName(this.context, "master_btn_setting_exit",
				"master_btn_get_gift"));

		SkinItemRespEntity entity = this.items.get(position);

		holder.title.setText(entity.getTitle());
		holder.subtitle.setText(Formatter.formatFileSize(this.context, entity.getFilesize()));

		// Single quotes in the code are doubled before it goes into the where clause, so the code
		// ab'c gives code='ab''c'.
		StringBuilder where = new StringBuilder("code='");
		where.append(String.valueOf(entity.getCode()).replace("'", "''"));
		where.append("'");

		List<SkinItemRespEntity> savedItems = db.findAllByWhere(SkinItemRespEntity.class, where.toString());
		// No saved entity means the skin is not installed. Without a download id in the button
		// tag, the button offers a download.
		if (savedItems.size() == 0) {
			if (null != holder.actionButton.getTag()) {
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById((Long) holder.actionButton.getTag());
				Cursor cursor = SkinSettingView.getDownloadManager(this.skinView).query(query);
				// If the manager returns no row for the id, the label is not changed; the cursor
				// is closed in either case.
				if (cursor.moveToFirst()) {

					int status = cursor.getInt(cursor.getColumnIndex("status"));
					switch (status) {
					// Pending and paused both read "暂停"; only running shows "下载中".
					case DownloadManager.STATUS_PENDING: {
						holder.actionButton.setText("暂停");
						break;
					}
					case DownloadManager.STATUS_RUNNING: {
						holder.actionButton.setText("下载中");
						break;
					}
					case DownloadManager.STATUS_PAUSED: {
						holder.actionButton.setText("暂停");
						break;
					}
					case DownloadManager.STATUS_SUCCESSFUL: {
						try {
							// The file named by the title column in the public Downloads directory
							// is unpacked into a folder named by the skin code under the cache
							// path. installSkin later reads sdk/GameMasterSdkSkin.zip from that
							// folder.
							MasterZipUtils.unzip(Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DOWNLOADS).toString()
									+ "/" + cursor.getString(this.titleColumn), SkinSettingView.getCachePath(this.skinView)
									+ "/" + entity.getCode());

						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							// This runs in finally, so the entity is saved and the row offers
							// "应用皮肤" even when unzip throws.
							this.saveEntity(entity);
							holder.actionButton.setText("应用皮肤");
						}
						break;
					}
					case DownloadManager.STATUS_FAILED: {
						holder.actionButton.setText("下载失败");
						break;
					}
					default:
						break;
					}

					long total = cursor.getLong(this.totalSizeColumn);
					long downloaded = cursor.getLong(this.bytesSoFarColumn);

					// A 2000-byte download with 500 bytes received gives 25.
					int progress = this.calcProgress(total, downloaded);
					boolean indeterminate = status == DownloadManager.STATUS_PENDING;

					// A pending download shows an indeterminate bar; in every other state the bar
					// shows the percentage.
					holder.progressBar.setIndeterminate(indeterminate);
					if (!indeterminate) {
						holder.progressBar.setProgress(progress);
					}

					// The bar is shown for every status code except 16 and 8.
					if (status != 16 && status != 8) {
						holder.progressBar.setVisibility(View.VISIBLE);
					} else {
						holder.progressBar.setVisibility(View.GONE);
					}

				}
				cursor.close();
			} else {
				holder.actionButton.setText("下载");
			}

		} else {
			String selectedCode = PreferencesHelper.getInstance().getString("SELECTED_SKIN_CODE");

			boolean isAllLowCase = false;
			// The match against the stored selected code is case-sensitive, because false is
			// passed.
			if (Helper.equalString(entity.getCode(), selectedCode, isAllLowCase)) {
				holder.actionButton.setText("正在使用");
			} else {
				holder.actionButton.setText("应用皮肤");
			}
		}

		// Row 0 overrides whatever was set above: it shows no size and the bundled default icon.
		// It reads as in use when the stored code is "default", which is also the fallback when no
		// code is stored.
		if (position == 0) {
			holder.subtitle.setText("");
			holder.icon.setImageResource(R.drawable.master_skin_default);

			String selectedCode = PreferencesHelper.getInstance().getString("SELECTED_SKIN_CODE", "default");

			if (Helper.equalString("default", selectedCode, false)) {
				holder.actionButton.setText("正在使用");
			} else {
				holder.actionButton.setText("应用皮肤");
			}
		} else {
			SkinSettingView.getImageLoader(this.skinView).display(holder.icon, entity.getIcon());
		}

		// A new listener is made on every bind, holding the entity and the saved rows found during
		// this bind.
		holder.actionButton.setOnClickListener(new SkinItemClickListener(this, entity, savedItems));

		return view;
	}

	private void saveEntity(SkinItemRespEntity entity) {
		if (!Helper.isEmpty(entity)) {
			DbHelper.getDb().save(entity);
		}
	}

	public int calcProgress(long total, long downloaded) {
		if (total == -1) {
			return 0;
		}

		// Multiplying by 100 before dividing keeps precision in integer math: 999 of 1000 gives
		// 99, not 0. A total of -1 returns 0 early.
		return (int) ((downloaded * 100) / total);
	}

	/**
	 * 应用皮肤
	 */
	void installSkin(String code) {
		// For cache path /c and code blue, the path is /c/blue/sdk/GameMasterSdkSkin.zip.
		String path = SkinSettingView.getCachePath(this.skinView) + "/" + code + "/sdk/GameMasterSdkSkin.zip";
		File file = new File(path);

		this.installSkinFile(file, code);
	}

	private void installSkinFile(File skinFile, String skinCode) {
		if (!Helper.isNull(skinFile)) {
			// The "skin" folder sits beside the app's files directory and is created if it is
			// absent.
			String skinFileDir = context.getFilesDir().getParent().concat(File.separator).concat("skin");
			File skinFileDirTemp = new File(skinFileDir);
			if (!skinFileDirTemp.exists()) {
				skinFileDirTemp.mkdirs();
			}

			String skinFileStr = skinFileDir.concat(File.separator).concat(skinFile.getName());

			String skinPath = skinFile.getAbsolutePath();

			// A global overlay with the text "换肤中" is shown over the view's container before the
			// skin pack is loaded.
			GlobleViewHelper.showGlobleOperateView(SkinSettingView.getContainer(this.skinView), "换肤中");

			Resources resources = this.skinView.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			Configuration config = resources.getConfiguration();
			// The pack is loaded from its absolute path with the current display metrics and
			// configuration, then marked as the new skin pack.
			MasterSkinUtils.initMasterSkin(dm, config, skinPath);
			MasterSkinUtils.setNewSkinPack();

			// The broadcast is sent only when this app's package name equals a fixed name,
			// compared case-sensitively.
			if (Helper.equalString(context.getPackageName(), "com.tmiao.android.gamemaster", false)) {
				Intent intent = new Intent();
				intent.setAction("com.tmiao.android.gamemaster.receiver.SkinReceiver");
				context.sendBroadcast(intent);
			}

			this.saveSelectedSkin(skinCode, skinPath);

			Handler handler = new Handler();
			// The Handler binds to the calling thread's Looper, so installSkin must run on a
			// thread that has one, such as the UI thread.
			handler.postDelayed(new DismissOperateViewTask(this), 1000);
		}
	}

	private void saveSelectedSkin(String skinCode, String skinPackPath) {
		// Stores the pack path (applied again when the app starts) and the code. Rows compare against the code.
		PreferencesHelper.getInstance().putString("SELECTED_SKIN_PACK", skinPackPath);
		PreferencesHelper.getInstance().putString("SELECTED_SKIN_CODE", skinCode);
	}

}

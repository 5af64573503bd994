package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;
import com.tallarix.woodpecker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.view.base.MasterMenuView;
import master.com.tmiao.android.gamemaster.widget.CustomScrollView;

import unnamed.CropListHandler;
import unnamed.CropListLayoutListener;
import unnamed.PictureClickListener;
import unnamed.ThumbnailLoadTask;

/**
 * 我的截图: 按天分组的截图缩略图，点击打开图片查看器
 */
public class MyCropListView extends BasePageItemView implements GalleryBrowseHelper.onCropBrowsePopOperate,
		ViewTreeObserver.OnScrollChangedListener {

	private static final int[] ITEM_IDS = { R.id.imv_my_crop_item_1, R.id.imv_my_crop_item_2, R.id.imv_my_crop_item_3 };

	private CustomScrollView listView;

	private LinearLayout listContainer;

	private ViewGroup progressContainer;

	/** 每天一组截图文件（File[]），新的在前 */
	private List<File[]> fileGroups = new ArrayList<File[]>();

	private List<ImageView> imageViews = new ArrayList<ImageView>();

	private int thumbSize;

	private boolean loadCanceled;

	private boolean pictureBrowsing;

	private Bitmap placeholderBitmap;

	private Handler handler = new CropListHandler(this, Looper.getMainLooper());

	/** 在线程中加载可见缩略图 */
	private Runnable thumbnailLoader = new Runnable() {
		@Override
		public void run() {
			new Thread(new ThumbnailLoadTask(MyCropListView.this)).start();
		}
	};

	public static void setPictureBrowsing(MyCropListView view, boolean browsing) {
		view.pictureBrowsing = browsing;
	}

	public static List<File[]> getFileGroups(MyCropListView view) {
		return view.fileGroups;
	}

	public static ViewGroup getProgressContainer(MyCropListView view) {
		return view.progressContainer;
	}

	public static List<ImageView> getImageViews(MyCropListView view) {
		return view.imageViews;
	}

	public static boolean isLoadCanceled(MyCropListView view) {
		return view.loadCanceled;
	}

	public static CustomScrollView getListView(MyCropListView view) {
		return view.listView;
	}

	public static int getThumbSize(MyCropListView view) {
		return view.thumbSize;
	}

	public static void setThumbSize(MyCropListView view, int thumbSize) {
		view.thumbSize = thumbSize;
	}

	public static Handler getHandler(MyCropListView view) {
		return view.handler;
	}

	public static void showPictureList(MyCropListView view) {
		view.showPictureList();
	}

	public static void refreshPictureList(MyCropListView view) {
		view.refreshPictureList();
	}

	public static Bitmap getPlaceholderBitmap(MyCropListView view) {
		if (Helper.isNull(view.placeholderBitmap)) {
			view.placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			view.placeholderBitmap.eraseColor(0xFFDDDDDD);
		}
		return view.placeholderBitmap;
	}

	public MyCropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		listView = (CustomScrollView) findViewById(R.id.scv_my_crop);
		listContainer = (LinearLayout) findViewById(R.id.lin_my_crop_container);
		progressContainer = (ViewGroup) findViewById(R.id.layout_globle_progress);
		GlobleViewHelper.showGlobleProgressView(progressContainer);
		loadFileGroups();
		// 布局完成后得到缩略图大小，再显示列表
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new CropListLayoutListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		loadCanceled = false;
		getViewTreeObserver().addOnScrollChangedListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		loadCanceled = true;
		getViewTreeObserver().removeOnScrollChangedListener(this);
		if (pictureBrowsing) {
			GalleryBrowseHelper.dismissPictureBrowser();
		}
	}

	@Override
	public void onCreateOptionsMenu(MasterMenuView view) {
		view.setTitle(getResources().getString(R.string.master_label_my_crop));
	}

	/**
	 * 滚动停下后加载新露出的缩略图
	 */
	@Override
	public void onScrollChanged() {
		removeCallbacks(thumbnailLoader);
		postDelayed(thumbnailLoader, 200);
	}

	@Override
	public void onDeleteSuccess() {
		GlobleViewHelper.showGlobleProgressView(progressContainer);
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onPopWindowDismiss() {
		pictureBrowsing = false;
	}

	/**
	 * 读取截图目录: ScreenShot/yyyyMMdd/*.png
	 */
	private void loadFileGroups() {
		fileGroups.clear();
		File[] days = new File(MasterHelper.getAvaiablePath(MasterHelper.getSavePath() + "ScreenShot/")).listFiles();
		if (Helper.isEmpty(days)) {
			return;
		}
		Arrays.sort(days, Collections.reverseOrder());
		for (File day : days) {
			File[] files = day.listFiles();
			if (day.getName().matches("\\d{8}") && Helper.isNotEmpty(files)) {
				Arrays.sort(files, Collections.reverseOrder());
				fileGroups.add(files);
			}
		}
	}

	private void showPictureList() {
		listContainer.removeAllViews();
		imageViews.clear();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < fileGroups.size(); i++) {
			File[] files = fileGroups.get(i);
			// 每行三张，日期只显示在当天的第一行
			for (int row = 0; row < files.length; row += ITEM_IDS.length) {
				View rowView = inflater.inflate(R.layout.master_item_my_crop, listContainer, false);
				if (row == 0) {
					String day = files[0].getParentFile().getName();
					((TextView) rowView.findViewById(R.id.txv_my_crop_date_day)).setText(day.substring(6));
					((TextView) rowView.findViewById(R.id.txv_my_crop_date_month)).setText(day.substring(4, 6) + "月");
				}
				for (int k = 0; k < ITEM_IDS.length; k++) {
					ImageView imageView = (ImageView) rowView.findViewById(ITEM_IDS[k]);
					imageView.getLayoutParams().width = thumbSize;
					imageView.getLayoutParams().height = thumbSize;
					if (row + k < files.length) {
						HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
						indexMap.put("sectionIndex", i);
						indexMap.put("sectionPosition", row + k);
						imageView.setTag(indexMap);
						imageView.setImageBitmap(getPlaceholderBitmap(this));
						imageView.setOnClickListener(new PictureClickListener(this));
						imageViews.add(imageView);
					} else {
						imageView.setVisibility(View.INVISIBLE);
					}
				}
				listContainer.addView(rowView);
			}
		}
		// 新的行布局完成后再加载
		listView.post(thumbnailLoader);
	}

	private void refreshPictureList() {
		loadFileGroups();
		if (fileGroups.isEmpty()) {
			listContainer.removeAllViews();
			imageViews.clear();
			GlobleViewHelper.showGlobelEmptyView(progressContainer);
		} else {
			showPictureList();
		}
	}
}

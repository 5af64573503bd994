/*
 * Opens one popup at a time that shows an image file, with delete and share buttons in both a
 * bottom bar and a menu view. The popup, its context and its callback are kept in static fields:
 * getPictureBrowserPopWindow sets them after closing any earlier popup, dismissCurrentPopWindow
 * clears them, and the share, delete and sampling code all read the stored context. The image is
 * decoded at a reduced sample size to fit 95% of the display and turned by -90 degrees in
 * landscape. Share and delete therefore depend on a popup opened here and not yet closed through
 * dismissCurrentPopWindow.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tandy.android.fw2.utils.Helper;

import java.io.File;
import java.util.ArrayList;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.MasterMenuItem;
import master.com.tmiao.android.gamemaster.ui.view.base.MasterMenuView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.GalleryBrowseAltClickListener;
import unnamed.GalleryBrowseClickListener;
import unnamed.GalleryFileClickListener;
import unnamed.GalleryPopupClickListener;

public class GalleryBrowseHelper {

    /**
     * The three static fields are set together in getPictureBrowserPopWindow and cleared together
     * in dismissCurrentPopWindow, so at most one popup is tracked at a time.
     */
    private static PopupWindow popWindow;
    private static Context context;
    private static onCropBrowsePopOperate popOperate;

    /**
     * 	外部调用关闭PopupWindow
     */
    public static void dismissPictureBrowser() {
        // Goes through dismissCurrentPopWindow, so the stored callback gets onPopWindowDismiss and
        // the static state is cleared.
        dismissCurrentPopWindow();
    }

    /**
     * 	外部调用分享图片
     *
     * @param file	图片文件
     */
    public static void shareImage(File file) {
        shareImageFile(file);
    }

    /**
     * 	外部调用删除图片
     *
     * @param file	图片文件
     * @param popupWindow	PopupWindow
     */
    public static void deleteImage(File file, PopupWindow popupWindow) {
        // Toasts from the delete go to the context stored by the last getPictureBrowserPopWindow
        // call, not to anything passed here.
        deleteImageFile(file, popupWindow);
    }

    /**
     * 	外部调用获取PopupWindow
     *
     * @param context
     * @param file	图片文件
     * @param operate
     * @return PopupWindow	图片的PopupWindow
     */
    public static PopupWindow getPictureBrowserPopWindow(
            final Context context, final File file, final onCropBrowsePopOperate operate) {
        // Shows the action button by default.
        return getPictureBrowserPopWindow(context, file, operate, true);
    }

    /**
     * 	外部调用获取PopupWindow
     *
     * @param context
     * @param file	图片文件
     * @param operate
     * @param showActionBtn 是否显示操作按钮
     * @return PopupWindow	图片的PopupWindow
     */
    public static PopupWindow getPictureBrowserPopWindow(
            final Context context, final File file, final onCropBrowsePopOperate operate, boolean showActionBtn) {
        PopupWindow popupWindow = null;
        // Returns null with a null file or context before anything else runs, so a popup that is
        // already open stays open and the static state is unchanged.
        if(Helper.isNull(file) || Helper.isNull(context)) {
            return popupWindow;
        }
        // dismiss current pop window
        dismissCurrentPopWindow();

        // set static values
        GalleryBrowseHelper.context = context;
        GalleryBrowseHelper.popOperate = operate;

        View view = LayoutInflater.from(context).inflate(R.layout.master_screenshot_popmenu, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 1080x1920 display this gives a 1026x1824 popup, the same 95% bounds the sampling
        // code uses.
        int width = (int)(dm.widthPixels * 0.95);
        int height = (int)(dm.heightPixels * 0.95);
        popupWindow = new PopupWindow(view, width, height);
        // menu
        MasterMenuView menuView = (MasterMenuView)view.findViewById(R.id.id_view_screenshot_pop_menu);
        // photo view
        ImageView photoView = (ImageView)view.findViewById(R.id.id_iv_screenshot);
        // abs
        ImageView absView = (ImageView) view.findViewById(R.id.id_screenshot_abs);
        // add menu items
        addMenuItems(context, menuView);
        // pop window bottom buttons
        ImageView deleteView = (ImageView) view.findViewById(R.id.id_ib_delete_photo);
        ImageView shareView = (ImageView) view.findViewById(R.id.id_ib_share_photo);
        // set bitmap
        deleteView.setImageDrawable(MasterSkinUtils.getDrawableByName(context, "master_ic_my_crop_delete"));
        shareView.setImageDrawable(MasterSkinUtils.getDrawableByName(context, "master_ic_my_crop_share"));
        // delete the photo
        deleteView.setOnClickListener(new GalleryPopupClickListener(file, popupWindow));
        // share the photo
        shareView.setOnClickListener(new GalleryFileClickListener(file));
        // the menu's delete and share items, its back and close
        menuView.findViewById(R.id.id_ib_delete_photo).setOnClickListener(new GalleryPopupClickListener(file, popupWindow));
        menuView.findViewById(R.id.id_ib_share_photo).setOnClickListener(new GalleryFileClickListener(file));
        menuView.setMenuClickListener(new GalleryBrowseClickListener());
        // must set abs' visibility
        absView.setVisibility(showActionBtn ? View.VISIBLE : View.GONE);
        absView.setOnClickListener(new GalleryBrowseClickListener());

        // photo content
        Bitmap bitmap = decodeSampledBitmap(file.getAbsolutePath());
        int currentOrientation = view.getResources().getConfiguration().orientation;
        if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE && Helper.isNotNull(bitmap)) {
            // 横屏时旋转图片
            Matrix matrix = new Matrix();
            matrix.reset();
            // Rotating by -90 degrees swaps the sides, so a 1000x500 bitmap becomes 500x1000; the
            // landscape check reads the orientation from the inflated view's resources.
            matrix.setRotate(-90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        photoView.setImageBitmap(bitmap);

        // listen for the outside focus
        View viewOut = view.findViewById(R.id.id_view_screenshot_pop_menu_alt);
        viewOut.setOnClickListener(new GalleryBrowseAltClickListener());

        popupWindow.setTouchable(true);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.master_AnimationPopuup);

        // set static popupWindow
        popWindow = popupWindow;


        return popupWindow;
    }

    /**
     * 添加菜单按键到MasterMenuView中
     *
     * @param menuView
     */
    private static void addMenuItems(Context context, MasterMenuView menuView) {
        // menus
        MasterMenuItem.Builder menuBuilder1 = new MasterMenuItem.Builder();
        // The two menu entries reuse the bottom-bar delete and share ids, which is what lets the
        // menu lookups in getPictureBrowserPopWindow find them.
        menuBuilder1.setMenuDrawable(context.getResources().getDrawable(R.drawable.master_ic_game_screenshot_delete));
        menuBuilder1.setMenuId(R.id.id_ib_delete_photo);
        MasterMenuItem.Builder menuBuilder2 = new MasterMenuItem.Builder();
        menuBuilder2.setMenuDrawable(context.getResources().getDrawable(R.drawable.master_ic_game_screenshot_share));
        menuBuilder2.setMenuId(R.id.id_ib_share_photo);

        ArrayList<MasterMenuItem> items = new ArrayList<MasterMenuItem>();
        items.add(menuBuilder1.getMasterMenuItem());
        items.add(menuBuilder2.getMasterMenuItem());

        menuView.addCustomMenuItem(items);
    }

    /**
     * 获取bitmap with rate
     *
     * @param imageFile
     * @return
     */
    private static Bitmap decodeSampledBitmap(String imageFile) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight without loading any pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageFile, options);
    }

    /**
     * 获取bitmap的显示大小 for popupWindow
     *
     * @param options
     * @return int
     */
    private static int calculateInSampleSize(BitmapFactory.Options options) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means no downsampling, and it stays 1 when the image already fits within 95% of the
        // display.
        int inSampleSize = 1;
        // get screen width
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sw = (int)(dm.widthPixels * 0.95);
        int sh = (int)(dm.heightPixels * 0.95);
        // On a 1080x1920 display, sw is 1026 and sh is 1824. A 2000x3000 image gives
        // round(3000/1824)=2 and round(2000/1026)=2, so 2. A 1200x1900 image passes the check, but
        // both ratios round to 1, so no downsampling happens.
        if (height > sh || width > sw) {

            final int heightRatio = Math.round((float) height / (float) sh);
            final int widthRatio = Math.round((float) width / (float) sw);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 分享图片
     *
     * @param file
     */
    private static void shareImageFile(File file) {
        // A null file does nothing; the share uses the static context, which must still be set.
        if(!Helper.isNull(file)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The file is shared as a file URI and always labelled image/jpeg, whatever its
                // real format.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.setType("image/jpeg");

                Intent chooserIntent = Intent.createChooser(intent, "图片分享");
                // NEW_TASK lets the chooser start from a context that is not an Activity, such as
                // the window contexts checked in deleteImageFile.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除图片
     *
     * @param file
     * @param popupWindow
     */
    private static void deleteImageFile(File file, PopupWindow popupWindow) {
        // A null or missing file leaves everything unchanged, with no toast and no callback.
        if(!Helper.isNull(file) && file.exists()) {
            boolean isDeleted = file.delete();
            if(!isDeleted) {
                // toast failed
                if(context instanceof PluginsWindow) {
                    MasterToastHelper.showToastAtWindow(
                            (PluginsWindow)context, "删除失败");
                }
                if(context instanceof LaunchWindow) {
                    MasterToastHelper.showToastAtWindow(
                            (LaunchWindow)context, "删除失败");
                }
            } else {
                // toast successful
                if(context instanceof PluginsWindow) {
                    MasterToastHelper.showToastAtWindow(
                            (PluginsWindow)context, "删除成功");
                }
                if(context instanceof LaunchWindow) {
                    MasterToastHelper.showToastAtWindow(
                            (LaunchWindow)context, "删除成功");
                }

                // callback
                if(Helper.isNotNull(popOperate)) {
                    popOperate.onDeleteSuccess();
                }

                // This dismisses the popup directly rather than through dismissCurrentPopWindow,
                // so the static fields stay set and onPopWindowDismiss is not called on this path.
                if(Helper.isNotNull(popupWindow)) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    /**
     * 	dismiss current pop window
     */
    private static void dismissCurrentPopWindow() {
        // Acts only when a popup is tracked; a second call after clearing does nothing.
        if(Helper.isNotNull(popWindow)) {
            if(Helper.isNotNull(popOperate)) {
                // The callback is notified before the window is dismissed, while the static fields
                // still hold their values.
                popOperate.onPopWindowDismiss();
            }
            popWindow.dismiss();
            // All three fields are cleared, so share and delete calls made after this have no
            // context to use.
            popWindow = null;
            context = null;
            popOperate = null;
        }
    }

    /**
     * 截图浏览窗口的回调
     */
    public interface onCropBrowsePopOperate {

        /**
         * Called only from deleteImageFile, after the file has been removed and before that popup
         * is dismissed.
         */
        void onDeleteSuccess();

        /**
         * Called only from dismissCurrentPopWindow, that is, when a new popup replaces this one or
         * dismissPictureBrowser runs, and not when an outside tap closes the window.
         */
        void onPopWindowDismiss();
    }
}

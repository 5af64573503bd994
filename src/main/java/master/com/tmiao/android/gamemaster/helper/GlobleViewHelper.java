/*
 * Shows and hides full-size overlay views (progress, error, empty, operation text, gift dialog and
 * a short-lived result message) inside a caller's ViewGroup, and finds each one again by a fixed
 * view id. Each show method first removes the child found under that id, then inflates a fresh
 * layout, gives it the same id and adds it, so repeated calls replace an overlay rather than stack
 * copies. Progress, error and empty exclude each other: showing one removes the other two. The
 * result message keeps its pending removal runnable in the container's tag under its own id, so a
 * newer message cancels the older timer.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import com.tallarix.woodpecker.R;

import unnamed.ContainerGroupReloadClickListener;
import unnamed.EmptyMessageRunnable;
import unnamed.GroupReloadClickListener;
import unnamed.ViewContainerReloadClickListener;
import unnamed.ViewRemovingHandler;

public class GlobleViewHelper {

    /**
     * 通用操作结果页面，2秒后自动移除
     */
    public static void showGlobleOperateResultView(final ViewGroup containGroup, final String msg) {

        // Nothing is shown for a null container or an empty message; any earlier result view then
        // stays as it is.
        if (Helper.isNull(containGroup) || Helper.isEmpty(msg)) {
            return;
        }

        View msgResultView = containGroup.findViewById(R.id.globle_operate_result);
        if (Helper.isNotNull(containGroup)) {
            containGroup.removeView(msgResultView);
        }

        // Inflating with a null parent drops the layout root's own size attributes, which is why
        // explicit MATCH_PARENT params are passed when the view is added.
        msgResultView = LayoutInflater.from(containGroup.getContext()).inflate(R.layout.common_operate_result, null);
        TextView msgTV = (TextView) msgResultView.findViewById(R.id.output_msg);

        msgResultView.setId(R.id.globle_operate_result);
        containGroup.addView(msgResultView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The text is set only when the layout really contains the output_msg view.
        if (Helper.isNotEmpty(msgTV)) {
            msgTV.setText(msg);
        }

        final ViewRemovingHandler msgRemovingHandler = new ViewRemovingHandler(Looper.getMainLooper(), containGroup);
        // The tag holds the runnable posted by the previous call (null on the first call);
        // cancelling it first means only the newest message's timer is left running.
        containGroup.removeCallbacks((Runnable) containGroup.getTag(R.id.globle_operate_result));
        Runnable msgRemoving = new EmptyMessageRunnable(msgRemovingHandler);
        containGroup.setTag(R.id.globle_operate_result, msgRemoving);
        // A 2000 ms delay gives the two seconds named in the method comment.
        containGroup.postDelayed(msgRemoving, 2000);
    }

    /**
     * 显示对话框礼包页面
     */
    public static View showDialogGiftView(final ViewGroup containGroup, final int layoutResId) {
        // A null container returns null, so callers must check the result before wiring up the
        // gift view.
        if (Helper.isNull(containGroup)) {
            Log.i("ViewGroup", "ViewGroup is null...");
            return null;
        }

        View msgResultView = containGroup.findViewById(R.id.dialog_gift_view);
        if (Helper.isNotNull(containGroup)) {
            containGroup.removeView(msgResultView);
        }

        // The layout is caller-supplied and added with no explicit params, so the container's
        // default layout params apply, not MATCH_PARENT.
        msgResultView = LayoutInflater.from(containGroup.getContext()).inflate(layoutResId, null);
        msgResultView.setId(R.id.dialog_gift_view);

        containGroup.addView(msgResultView);

        // The new view is returned so the caller can fill in and bind its contents.
        return msgResultView;
    }

    /**
     * 隐藏对话框礼包页面
     */
    public static void dismissDialogGiftView(final ViewGroup containGroup) {
        if (Helper.isNull(containGroup)) {
            return;
        }

        View msgResultView = containGroup.findViewById(R.id.dialog_gift_view);
        // Dismissal only looks for the dialog_gift_view id, so a gift view added some other way
        // stays in place.
        if (!Helper.isNull(msgResultView)) {
            containGroup.removeView(msgResultView);
        }
    }

    /**
     * 显示操作页面
     */
    public static void showGlobleOperateView(final ViewGroup containGroup, final String msg) {
        if (Helper.isNull(containGroup)) {
            return;
        }

        View msgResultView = containGroup.findViewById(R.id.globle_operate);
        if (Helper.isNotNull(containGroup)) {
            containGroup.removeView(msgResultView);
        }

        msgResultView = LayoutInflater.from(containGroup.getContext()).inflate(R.layout.common_operate, null);
        TextView msgTV = (TextView) msgResultView.findViewById(R.id.operate_msg);
        // Unlike the result message, the text here is not checked for emptiness and no removal
        // timer is set; the view stays until dismissGlobleOperateView.
        msgTV.setText(msg);

        msgResultView.setId(R.id.globle_operate);
        // No other overlay is hidden here, so the operation view can sit together with progress,
        // error or empty.
        containGroup.addView(msgResultView);
    }

    /**
     * 隐藏操作页面
     */
    public static void dismissGlobleOperateView(final ViewGroup containGroup) {
        if (Helper.isNull(containGroup)) {
            return;
        }

        View msgResultView = containGroup.findViewById(R.id.globle_operate);
        if (!Helper.isNull(msgResultView)) {
            containGroup.removeView(msgResultView);
        }
    }

    /**
     * 通用Progress进度显示
     */
    public static void showGlobleProgressView(final ViewGroup containGroup) {

        if (Helper.isNull(containGroup)) {
            return;
        }

        View progressView = containGroup.findViewById(R.id.globle_progress);
        if (Helper.isNotNull(progressView)) {
            containGroup.removeView(progressView);
        }

        progressView = LayoutInflater.from(containGroup.getContext()).inflate(R.layout.common_progress, null);
        progressView.setId(R.id.globle_progress);

        // Removing error and empty first keeps only one of the three state overlays in the
        // container.
        hideGlobleErrorView(containGroup);
        hideGlobelEmptyView(containGroup);

        // Index getChildCount() makes it the last child, which the default drawing order draws on
        // top of the content.
        containGroup.addView(progressView, containGroup.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView.setVisibility(View.VISIBLE);
    }

    /***
     * 隐藏Progress
     */
    public static void hideGlobleProgressView(final ViewGroup containGroup) {

        if (Helper.isNull(containGroup)) {
            return;
        }

        View progressView = containGroup.findViewById(R.id.globle_progress);
        if (!Helper.isNull(progressView)) {
            containGroup.removeView(progressView);
        }
    }

    /**
     * 通用错误显示
     */
    public static void showGlobleErrorView(final ViewGroup containGroup) {

        if (Helper.isNull(containGroup)) {
            return;
        }

        View errorView = containGroup.findViewById(R.id.globle_error);
        if (Helper.isNotNull(errorView)) {
            containGroup.removeView(errorView);
        }

        errorView = LayoutInflater.from(containGroup.getContext()).inflate(R.layout.common_error, null);
        errorView.setId(R.id.globle_error);

        // Any progress or empty overlay is removed first, so the error view replaces them and does
        // not stack on them.
        hideGlobleProgressView(containGroup);
        hideGlobelEmptyView(containGroup);

        containGroup.addView(errorView, containGroup.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView.setVisibility(View.VISIBLE);
        // Taps on the whole error view go to ContainerGroupReloadClickListener, which is built
        // with the container.
        errorView.setOnClickListener(new ContainerGroupReloadClickListener(containGroup));
    }

    /**
     * 通用错误显示，点击交给viewContianer处理
     */
    public static void showGlobleErrorView(final ViewGroup containGroup, final GlobleViewContianer viewContianer) {

        // Both arguments are required; with a null viewContianer no error view appears at all.
        if (Helper.isNull(containGroup) || Helper.isNull(viewContianer)) {
            return;
        }

        View errorView = containGroup.findViewById(R.id.globle_error);
        if (Helper.isNotNull(errorView)) {
            containGroup.removeView(errorView);
        }

        errorView = LayoutInflater.from(containGroup.getContext()).inflate(R.layout.common_error, null);
        errorView.setId(R.id.globle_error);

        hideGlobleProgressView(containGroup);
        hideGlobelEmptyView(containGroup);

        containGroup.addView(errorView, containGroup.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView.setVisibility(View.VISIBLE);
        // In this variant taps are handed to ViewContainerReloadClickListener, built with the
        // caller's viewContianer.
        errorView.setOnClickListener(new ViewContainerReloadClickListener(viewContianer));
    }

    /**
     * 隐藏Error
     */
    public static void hideGlobleErrorView(final ViewGroup containGroup) {

        if (Helper.isNull(containGroup)) {
            return;
        }

        View errorView = containGroup.findViewById(R.id.globle_error);
        if (!Helper.isNull(errorView)) {
            containGroup.removeView(errorView);
        }
    }

    /**
     * 显示Emtpy
     */
    public static void showGlobelEmptyView(final ViewGroup containGroup) {

        if (Helper.isNull(containGroup)) {
            return;
        }

        View emptyView = containGroup.findViewById(R.id.globle_empty);
        if (Helper.isNotNull(emptyView)) {
            containGroup.removeView(emptyView);
        }

        emptyView = LayoutInflater.from(containGroup.getContext()).inflate(R.layout.common_empty, null);
        emptyView.setId(R.id.globle_empty);

        hideGlobleProgressView(containGroup);
        hideGlobleErrorView(containGroup);

        containGroup.addView(emptyView, containGroup.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setVisibility(View.VISIBLE);
        // Taps on the empty view go to GroupReloadClickListener, built with the container.
        emptyView.setOnClickListener(new GroupReloadClickListener(containGroup));
    }

    /**
     * 隐藏Emtpy
     */
    public static void hideGlobelEmptyView(final ViewGroup containGroup) {

        if (Helper.isNull(containGroup)) {
            return;
        }

        View emptyView = containGroup.findViewById(R.id.globle_empty);
        if (!Helper.isNull(emptyView)) {
            containGroup.removeView(emptyView);
        }
    }

    /**
     * 可以从错误页、空页面重新加载的容器
     */
    public interface GlobleViewContianer {

        /**
         * Implementations are what the second showGlobleErrorView overload passes to its click
         * listener.
         */
        void reload();
    }
}

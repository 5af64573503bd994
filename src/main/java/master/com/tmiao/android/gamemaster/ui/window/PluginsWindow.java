/*
 * Runs the plugin panel, a floating window whose horizontal UnScrollViewPager shows pages held by
 * PluginPagerAdapter. Page 0 is the plugin list inside a vertical pager container. Opening a
 * plugin appends and shows a new page, and going back shows the previous page and removes the
 * current one. Size and position are recomputed from the screen size and the current page on
 * creation, configuration changes and resize calls. The panel shows or hides itself on SHOW_SELF
 * and HIDE_SELF. It hides on losing focus, and when the current application changes to a new one
 * it also drops every page but the first. Plugin cards load on a background thread and return
 * through a main-looper handler.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;
import com.tallarix.woodpecker.R;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.ShellHelper;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.widget.UnScrollViewPager;
import master.com.tmiao.android.gamemaster.widget.VerticalViewPager;

import unnamed.PluginCardResLoader;
import unnamed.PluginPagerAdapter;
import unnamed.PluginsPageChangeListener;
import unnamed.PluginsPageLoadHandler;
import unnamed.PluginsResizeHandler;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

/**
 * 插件面板
 */
public class PluginsWindow extends BaseStandOutWindow
{
    /**
     * 显示区域（插件主面板）
     */
    private UnScrollViewPager viewPager;

    /**
     * 卡片容器（垂直）
     */
    private VerticalViewPager verticalPager;

    /**
     * 垂直卡片容器的容器
     */
    private View pageContainer;

    /**
     * 插件主面板适配器
     */
    private PluginPagerAdapter pluginAdapter;

    /**
     * 插件面板信息变更处理
     */
    public Handler pluginHandler = new PluginsResizeHandler( this );

    /**
     * 当前应用的包名
     */

    private String currentPackage;

    /**
     * PluginsWindow Page发生变化时的事件监听器
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new PluginsPageChangeListener( this );

    /**
     * Static accessor so other classes can use the private inflateLayout of a given window.
     */
    public static View inflateLayoutOf( PluginsWindow window, String layoutResName )
    {
        return window.inflateLayout( layoutResName );
    }

    /**
     * Static accessor to the private adapter, which is null until a view is created or recovered.
     */
    public static PluginPagerAdapter getPluginAdapter( PluginsWindow window )
    {
        return window.pluginAdapter;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Window window = getWindow( MasterConstant.WindowId.PLUGINS );
        // If a PLUGINS window already exists when the service is created, the pager and its
        // adapter are recovered from that window's views instead of being rebuilt.
        if ( Helper.isNull( viewPager ) && Helper.isNotNull( window ) )
        {
            viewPager = (UnScrollViewPager) window.findViewById( R.id.master_plugins_window_pager );
            if ( Helper.isNotNull( viewPager ) )
            {
                pluginAdapter = (PluginPagerAdapter) viewPager.getAdapter();
            }
        }
    }

    @Override
    public void createAndAttachView( int id, FrameLayout frame )
    {
        // 创建插件主面板
        LayoutInflater factory = LayoutInflater.from( this );
        // The panel is attached to the frame, while the page container is inflated unattached and
        // handed to the adapter instead.
        View pluginsView = factory.inflate( R.layout.master_layout_plugins_view, frame, true );
        // 创建插件垂直列表的容器
        pageContainer = factory.inflate( R.layout.master_layout_plugins_page_container, frame,
                                         false );
        // pageContainer is kept in a field because computeWindowBounds later measures its vertical
        // pager.
        verticalPager = (VerticalViewPager) pageContainer.findViewById( R.id.master_page_container_pager );
        // 创建插件主列表的适配器
        pluginAdapter = new PluginPagerAdapter( this, pageContainer );
        // 绑定适配器
        viewPager = (UnScrollViewPager) pluginsView.findViewById( R.id.master_plugins_window_pager );
        viewPager.setAdapter( pluginAdapter );
        viewPager.setOnPageChangeListener( pageChangeListener );
    }

    @Override
    public void onWindowAdded( int id, Window window )
    {
        super.onWindowAdded( id, window );
    }

    @Override
    public StandOutLayoutParams getParams( int id, Window window )
    {
        // 计算初始化窗口大小
        int[] win = computeWindowBounds();
        StandOutLayoutParams params = new StandOutLayoutParams( this, id, win[0], win[1], win[2],
                                                                win[3] );
        // 软键盘弹出时平移窗口，而不调整窗口大小
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        return params;
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        super.onConfigurationChanged( newConfig );
        // Reuses computeWindowBounds so the new screen size sets both the size and the centred
        // position; nothing happens if the window does not exist.
        int[] windowSize = computeWindowBounds();
        Window w = this.getWindow( MasterConstant.WindowId.PLUGINS );
        if ( !Helper.isNull( w ) )
        {
            w.edit().setSize( windowSize[0], windowSize[1] )
                    .setPosition( windowSize[2], windowSize[3] ).commit();
        }
    }

    /**
     * 重新计算并设置窗口大小
     */
    public void resizeWindow()
    {
        // 计算窗口大小
        int windowSize[] = computeWindowBounds();
        // Same recomputation as onConfigurationChanged, callable from other classes; nothing
        // happens without a window.
        Window w = this.getWindow( MasterConstant.WindowId.PLUGINS );
        if ( !Helper.isNull( w ) )
        {
            w.edit().setSize( windowSize[0], windowSize[1] )
                    .setPosition( windowSize[2], windowSize[3] ).commit();
        }
    }

    /**
     * 重设窗口大小为指定值
     * @param heightPixelSize
     */
    public void setHeight( int heightPixelSize )
    {
        // 重新计算窗口大小
        int windowSize[] = computeWindowBounds();
        Window w = this.getWindow( MasterConstant.WindowId.PLUGINS );
        if ( !Helper.isNull( w ) )
        {
            // Width and position still come from computeWindowBounds, so y centres the computed
            // height rather than heightPixelSize. For example, a computed 800 on a 1920 px screen
            // gives y 560 even when 1200 is passed.
            w.edit().setSize( windowSize[0], heightPixelSize )
                    .setPosition( windowSize[2], windowSize[3] ).commit();
        }
    }

    /**
     * 计算窗口大小
     * @return
     */
    private int[] computeWindowBounds()
    {
        final int orientation = getResources().getConfiguration().orientation;
        int[] windowRectSize = new int[4];
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int screenWidth = metrics.widthPixels;
        final int screenmHeight = metrics.heightPixels;
        // Width is 90% of the shorter screen side: 1080x1920 gives 972, and later x = 540 - 486 =
        // 54.
        final int width = (int) ( Math.min( screenWidth, screenmHeight ) * 0.9 );
        int height = 0;

        // Height is set only for portrait or landscape; any other orientation leaves it at 0.
        if ( ( Configuration.ORIENTATION_PORTRAIT == orientation || Configuration.ORIENTATION_LANDSCAPE == orientation ) )
        {
            // Pages after the first use the fixed panel height, capped at the screen height.
            if ( !Helper.isNull( viewPager ) && viewPager.getCurrentItem() != 0 )
            {
                // 非首页显示的情况
                final int heightPixelSize = getResources().getDimensionPixelSize( R.dimen.master_plugins_window_height );
                height = Math.min( heightPixelSize, screenmHeight );
            }
            else
            {
                // 首页显示的情况
                final int heightPixelSize = getResources().getDimensionPixelSize( R.dimen.master_plugins_window_height_role );
                VerticalViewPager verticalPager = null;
                if ( Helper.isNotNull( pageContainer ) )
                {
                    verticalPager = (VerticalViewPager) pageContainer.findViewById( R.id.master_page_container_pager );
                }

                // On the first page, the vertical pager's measured height is added to the role
                // height only while that pager is shown.
                if ( Helper.isNotNull( verticalPager ) && verticalPager.isShown() )
                {
                    height = Math.min( ( verticalPager.getMeasuredHeight() + heightPixelSize ),
                                       screenmHeight );
                }
                else
                {
                    height = Math.min( heightPixelSize, screenmHeight );
                }
            }

            // Because min caps the height, equality happens whenever the wanted height reaches the
            // screen height. It then shrinks to 95%, so 1920 becomes 1824.
            if ( height == screenmHeight )
            {
                // 当插件面板高度等于屏幕高度，致使只能看到下面的白边时，收缩插件面板高度
                height = (int) ( height * 0.95 );
            }
        }

        // Centred on screen: a width of 972 and a height of 1824 on a 1080x1920 screen give x = 54
        // and y = 48.
        final int x = screenWidth / 2 - width / 2;
        final int y = screenmHeight / 2 - height / 2;

        windowRectSize[0] = width;
        windowRectSize[1] = height;
        windowRectSize[2] = x;
        windowRectSize[3] = y;
        return windowRectSize;
    }

    @Override
    public int getFlags( int id )
    {
        // Body dragging is added to the base flags.
        return super.getFlags( id ) | StandOutFlags.FLAG_BODY_MOVE_ENABLE;
    }

    @Override
    public void onReceiveData( int id, int requestCode, Bundle data,
                               Class<? extends StandOutWindow> fromCls, int fromId )
    {
        super.onReceiveData( id, requestCode, data, fromCls, fromId );

        switch ( requestCode )
        {
            case MasterConstant.RequestCode.SHOW_SELF:
                // 如果插件列表被隐藏，则显示插件列表
                if ( !isWindowShown( MasterConstant.WindowId.PLUGINS, PluginsWindow.class ) )
                {
                    // Window设置为显示状态
                    this.show( MasterConstant.WindowId.PLUGINS );
                }
                break;
            case MasterConstant.RequestCode.HIDE_SELF:
                // 如果插件列表展开，则隐藏插件列表
                if ( isWindowShown( MasterConstant.WindowId.PLUGINS, PluginsWindow.class ) )
                {
                    hide( MasterConstant.WindowId.PLUGINS );
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveBroadcast( String packageName, String activityName )
    {
        // The first broadcast only records the package, so it never counts as a change.
        if ( Helper.isEmpty( currentPackage ) )
        {
            currentPackage = packageName;
        }
        // 切换了新的应用
        if ( !currentPackage.equals( packageName ) && !MasterHelper.isSuperApplication( packageName ) )
        {
            currentPackage = packageName;
            if ( Helper.isNotNull( viewPager ) )
            {
                // 当应用变化时，需要重置插件面板的状态
                // 移除所有垂直面板，只留下水平面板第一页，并刷新水平面板数据
                for ( int index = pluginAdapter.getCount() - 1; index > 0; index-- )
                {
                    //删除当前位置的视图
                    removePostionView( index );
                }
                viewPager.setCurrentItem( 0 );
                pluginAdapter.notifyDataSetChanged();
                if ( isWindowShown( MasterConstant.WindowId.PLUGINS, PluginsWindow.class ) )
                {
                    hide( MasterConstant.WindowId.PLUGINS );
                }
            }
        }
    }

    @Override
    public boolean onFocusChange( int id, Window window, boolean hasFocus )
    {
        // Losing focus hides the panel if it is shown, and the method always returns false.
        if ( id == MasterConstant.WindowId.PLUGINS && !hasFocus )
        {
            if ( isWindowShown( MasterConstant.WindowId.PLUGINS, PluginsWindow.class ) )
            {
                hide( MasterConstant.WindowId.PLUGINS );
            }
        }
        return false;
    }

    /**
     * 跳转到下一页
     * @param pluginId 要跳转到的插件ID
     */
    @SuppressLint( "HandlerLeak" )
    public void onPluginClicked( String pluginId )
    {
        // 通过线程加载插件到下一页
        PluginsPageLoadHandler handler = new PluginsPageLoadHandler( this, Looper.getMainLooper() );
        // Each click starts a fresh thread that runs PluginCardResLoader with the plugin id and
        // that handler.
        new Thread( new PluginCardResLoader( this, pluginId, handler ) ).start();
    }

    /**
     * 跳转到下一页
     * @param pluginView 要跳转到的插件对应的视图
     */
    public void onPluginClicked( BasePageItemView pluginView )
    {
        switchToNextPage( pluginView );
    }

    /**
     * 显示插件列表窗口
     */
    public void onWindowShow()
    {
        // An IllegalStateException from show is caught and only printed.
        try
        {
            this.show( MasterConstant.WindowId.PLUGINS );
        }
        catch ( IllegalStateException e )
        {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏插件列表窗口
     */
    public void onWindowHide()
    {
        try
        {
            this.hide( MasterConstant.WindowId.PLUGINS );
        }
        catch ( IllegalStateException e )
        {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到下一页
     */
    public void switchToNextPage( int layoutId )
    {
        // Inflated with no parent; a null result adds no page.
        View view = LayoutInflater.from( this ).inflate( layoutId, null );
        if ( !Helper.isNull( view ) )
        {
            switchToNextPage( view );
        }
    }

    /**
     * 跳转到下一页
     */
    public void switchToNextPage( View view )
    {
        if ( !Helper.isNull( view ) && !Helper.isNull( pluginAdapter ) )
        {
            pluginAdapter.addPage( view );
            // The new page is last, so count - 1 shows it.
            setCurrentPage( pluginAdapter.getCount() - 1 );
        }
    }

    /**
     * 回退到前一页
     */
    public void switchToBack()
    {
        if ( !Helper.isNull( viewPager ) )
        {
            final int currentItem = viewPager.getCurrentItem();

            // 切换到上一页
            setCurrentPage( currentItem - 1 );
            if ( Helper.isNotNull( pluginAdapter ) )
            {
                // 删除上一页
                pluginAdapter.removePage( currentItem );
            }
        }
    }

    /**
     * 通过页码获取相应的视图
     * @param postion 页码
     * @return 如果找到相应的视图，则返回相应的视图，否则返回null
     */
    public View getPositionView( int postion )
    {
        return Helper.isNotNull( pluginAdapter ) ? pluginAdapter.getPage( postion ) : null;
    }

    /**
     * 删除相应位置的View
     * @param position
     */
    public void removePostionView( int position )
    {
        if ( Helper.isNotNull( pluginAdapter ) )
        {
            // Edits the adapter's page list directly, so notifyDataSetChanged must follow for the
            // pager to refresh.
            PluginPagerAdapter.getPageViews( pluginAdapter ).remove( position );
            pluginAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获得适配中View的大小
     * @return
     */
    public int getAdapterSize()
    {
        // pluginAdapter must be non-null here; unlike the other accessors, this one does no null
        // check.
        return pluginAdapter.getCount();
    }

    /**
     * 设置显示页
     * @param page 页码
     */
    private void setCurrentPage( int page )
    {
        // Accepts pages 0 through getCount() inclusive; any other value is ignored.
        if ( !Helper.isNull( viewPager ) && !Helper.isNull( pluginAdapter ) && page >= 0
                && page <= pluginAdapter.getCount() )
        {
            viewPager.setCurrentItem( page );
        }
    }

    /**
     * 通过布局名称加载相应的布局
     * @param layoutResName 布局名称
     * @return 如果加载成功，则返回相应的布局，否则返回null
     */
    private View inflateLayout( String layoutResName )
    {
        View view = null;
        if ( !Helper.isEmpty( layoutResName ) )
        {
            int layoutResId = this.getResources().getIdentifier( layoutResName, "layout",
                                                                 this.getPackageName() );
            // getIdentifier returns 0 for an unknown name, which yields null instead of an
            // inflated layout.
            view = layoutResId == 0 ? null : LayoutInflater.from( this ).inflate( layoutResId, null );
        }
        return view;
    }

    @Override
    public void onDestroy()
    {
        // 结束scanmem进程
        ShellHelper.killScanmemProcess();
        // Sets IS_MAIN_APP to true before the base teardown unregisters the receiver.
        PreferencesHelper.getInstance().putBoolean( "IS_MAIN_APP", true );
        super.onDestroy();
    }
}

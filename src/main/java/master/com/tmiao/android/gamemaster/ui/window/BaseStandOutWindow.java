/*
 * Base for the app's floating windows built on the StandOut library. It supplies the shared app
 * name, notification icon and persistent-notification texts, and adds common window flags that
 * subclasses extend by OR-ing more flags onto getFlags. From onCreate to onDestroy it keeps a
 * receiver for the current-application-changed action registered on the local broadcast manager.
 * Subclasses implement onReceiveBroadcast.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tallarix.woodpecker.R;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;

import unnamed.CurrentAppReceiver;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;

public abstract class BaseStandOutWindow extends StandOutWindow
{

    /**
     * Created in onCreate and unregistered in onDestroy, so it only exists while the service is
     * alive.
     */
    private CurrentAppReceiver receiver;

    /**
     * Stays null until the first call to getLocalBroadcastManager, so read it through that method
     * rather than directly.
     */
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public String getAppName()
    {
        return getString( R.string.master_app_name );
    }

    @Override
    public int getAppIcon()
    {
        return R.drawable.master_ic_notification_icon;
    }

    @Override
    public int getFlags( int id )
    {
        // The bitwise OR keeps every flag the library base returns and adds hiding, edge limiting
        // and no focus indicator.
        return super.getFlags( id ) | StandOutFlags.FLAG_WINDOW_HIDE_ENABLE
                | StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE
                | StandOutFlags.FLAG_WINDOW_FOCUS_INDICATOR_DISABLE;
    }

    @Override
    public void onCreate()
    {
        receiver = new CurrentAppReceiver( this );
        // Registered on the in-process local broadcast manager, so system-wide broadcasts of the
        // same action do not reach this receiver.
        getLocalBroadcastManager().registerReceiver( receiver,
                                                     new IntentFilter( MasterConstant.Action.CHANGED_CURRENT_APPLICATION ) );
        super.onCreate();
    }

    @Override
    public Intent getPersistentNotificationIntent( int id )
    {
        Intent intent = new Intent( this.getApplicationContext(), LaunchActivity.class );
        intent.addCategory( Intent.CATEGORY_LAUNCHER );
        intent.setAction( Intent.ACTION_MAIN );
        // NEW_TASK is needed because the activity is started from a service rather than from an
        // activity context.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        return intent;
    }

    @Override
    public String getPersistentNotificationTitle( int id )
    {
        return getString( R.string.master_app_name );
    }

    @Override
    public String getPersistentNotificationMessage( int id )
    {

        return getString( R.string.master_app_name_message );
    }

    @Override
    public void onDestroy()
    {
        // Must be the same instance registered in onCreate, and it is removed before the library's
        // own teardown runs.
        getLocalBroadcastManager().unregisterReceiver( receiver );
        super.onDestroy();
    }

    /**
     * Hook that subclasses implement to react to a package name and activity name pair.
     */
    public abstract void onReceiveBroadcast( String packageName, String activityName );

    protected LocalBroadcastManager getLocalBroadcastManager()
    {
        if ( localBroadcastManager == null )
        {
            localBroadcastManager = LocalBroadcastManager.getInstance( this );
        }
        return localBroadcastManager;
    }
}

/*
 * Test driver that plays the device around the app under Robolectric. It installs packages and
 * sets the front task through shadows, seeds the app's database and settings, and runs service
 * intents by hand. pump is the core: each round it idles the main looper, then delivers one
 * recorded start and one recorded stop, keeping one ServiceController per service class. Helpers
 * such as startWithGameInFront, nextWatch, openPanel and waitUntil all end in pump, so the caller
 * sees the app settled. shutDown must run at the end of a test so that threads and windows do not
 * leak into the next one.
 */
package master.com.tmiao.android.gamemaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.UserAgreementHelper;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import unnamed.RootCheckThread;
import unnamed.PluginsListRootCheckThread;
import wei.mark.standout.StandOutWindow;

/**
 * Runs the app's services the way Android does: Robolectric only records startService and
 * stopService, so each pump hands the recorded intents to the services, then idles the main looper.
 */
public class AppDriver {

    /**
     * Running services keyed by class name; one entry means one instance, as on Android, and an
     * entry is removed when its stop intent is delivered or in shutDown.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Increases with each delivered start, so every onStartCommand gets a fresh start id.
     */
    private int startId;

    /**
     * Setting the static field to null drops the database handle left by an earlier test.
     */
    public AppDriver() {
        // Each test has a new application and file system, while the app's static database stays.
        ReflectionHelpers.setStaticField(DbHelper.class, "db", null);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Puts the package in front, as the phone's task list would show it. */
    public void bringToFront(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".MainActivity");
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // setTasks replaces the whole list, so the last call decides which package is in front.
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Installs a package in the phone's PackageManager (flags: ApplicationInfo.FLAG_*). */
    public void install(String pkg, int versionCode, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        // versionName is derived from the code; versionCode 3 gives "3.0".
        info.versionName = versionCode + ".0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The user has agreed, the game is kept as a game and is in front, and the launcher ran: the logo is up. */
    public void startWithGameInFront(AppInfoDbEntity.Builder game) {
        UserAgreementHelper.setUserAgreementShowed();
        // Marks the row as a game and as installed before saving, whatever the builder held.
        AppInfoDbEntity row = game.setIsGame(1).setIsInstall(1).getAppInfoDbEntity();
        DbHelper.getDb().save(row);
        bringToFront(row.getPackageName());
        // setup runs the activity through create, start and resume; pump then delivers the
        // services it started.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        pump();
    }

    public void startWithGameInFront(String packageName) {
        startWithGameInFront(new AppInfoDbEntity.Builder().setPackageName(packageName));
    }

    /** Delivers every started and stopped service intent until none is left. */
    @SuppressWarnings("unchecked")
    public void pump() {
        // Capped at 50 rounds, so a service that keeps restarting itself cannot loop forever; in
        // that case the method returns with intents still recorded.
        for (int round = 0; round < 50; round++) {
            // Idling first lets posted work run, and that work may record new start or stop
            // intents that are read below.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app()).getNextStartedService();
            Intent stopped = shadowOf(app()).getNextStoppedService();
            // Returns only after a round in which the idle produced no start and no stop.
            if (started == null && stopped == null) {
                return;
            }
            if (started != null) {
                String name = started.getComponent().getClassName();
                ServiceController<? extends Service> controller = services.get(name);
                // First start for this class: build and create the service from the intent, then
                // give it its own context before any command reaches it.
                if (controller == null) {
                    try {
                        controller = Robolectric.buildService(
                                (Class<? extends Service>) Class.forName(name), started).create();
                        giveOwnContext(controller.get());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                    services.put(name, controller);
                }
                // Repeated starts reuse the instance and only call onStartCommand again, as
                // Android does.
                controller.withIntent(started).startCommand(0, ++startId);
            }
            if (stopped != null) {
                // A stop for a service that was never started is ignored.
                ServiceController<? extends Service> controller = services.remove(stopped.getComponent().getClassName());
                if (controller != null) {
                    controller.destroy();
                }
            }
        }
    }

    /** Lets the game watcher look at the app in front once more. */
    public void nextWatch() {
        // Advancing the looper clock by SLEEP_TIME runs the tasks posted with up to that delay;
        // pump then delivers what they started.
        shadowOf(Looper.getMainLooper()).idleFor(MasterConstant.SLEEP_TIME, TimeUnit.MILLISECONDS);
        pump();
    }

    /** Points the app at a server, as its settings do (the stand-in's getUrl()). */
    public void useHost(String host) {
        PreferencesHelper.getInstance().putBoolean("IS_HOST_DEFAULT", false);
        PreferencesHelper.getInstance().putString("SETTING_HOST", host);
        // Called after both preferences are written, so it reads the new values.
        RequestDataHelper.refreshSettingHost();
    }

    /**
     * Shows the plugin panel. Its home page checks for root and, without it (as on this machine
     * unless a test set IS_ROOT), the logo toasts master_error_no_support: that is waited for, so it
     * cannot come between a test's own action and the toast the test reads.
     */
    public PluginsWindow openPanel() throws Exception {
        StandOutWindow.show(app(), PluginsWindow.class, 1001);
        pump();
        // A test that stored IS_ROOT as true gets no toast, so there is nothing to wait for.
        if (!PreferencesHelper.getInstance().getBoolean("IS_ROOT")) {
            final String noRoot = app().getString(R.string.master_error_no_support);
            waitUntil(() -> {
                PopupWindow toast = shadowOf(app()).getLatestPopupWindow();
                return toast != null && toast.getContentView() instanceof TextView
                        && noRoot.equals(((TextView) toast.getContentView()).getText().toString());
            });
        }
        // Returns the PluginsWindow instance created by pump, or null if no start for it was
        // delivered.
        return service(PluginsWindow.class);
    }

    /** Pumps until the condition holds (network answers arrive on other threads), for at most 10 s. */
    public void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The 10 s limit is wall-clock time because answers come from real threads; each poll
        // sleeps 20 ms and pumps again.
        long deadline = System.currentTimeMillis() + 10000;
        pump();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            pump();
        }
    }

    /**
     * Robolectric attaches every service to the application's context; on the phone a service has
     * its own, so what its LayoutInflater inflates gets the service as context (the panel's pages
     * cast it to their window).
     */
    private static void giveOwnContext(Service service) {
        // A configuration context made from the base context is a separate Context object that can
        // be given its own outer context.
        Context own = service.getBaseContext().createConfigurationContext(service.getResources().getConfiguration());
        ReflectionHelpers.callInstanceMethod(own, "setOuterContext", ClassParameter.from(Context.class, service));
        // Replaces ContextWrapper.mBase so that every call the service delegates to its base goes
        // to the new context.
        ReflectionHelpers.setField(ContextWrapper.class, service, "mBase", own);
    }

    /** The first view of the class in the tree under view. */
    public static <T extends View> T find(View view, Class<T> cls) {
        // Depth-first and pre-order: the root itself is checked first, then each child subtree
        // from left to right; returns null when nothing matches.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> controller = services.get(cls.getName());
        return controller == null ? null : cls.cast(controller.get());
    }

    /**
     * Destroys the services still running, so the next test starts with no windows, and ends the
     * home page's root checks, so that none of them toasts into the next test.
     */
    public void shutDown() {
        // Scans all live threads; only the two root-check classes are interrupted and then joined,
        // so none is still running when the services are destroyed.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof RootCheckThread || thread instanceof PluginsListRootCheckThread) {
                thread.interrupt();
                try {
                    // A PluginsListRootCheckThread interrupted in its 500 ms sleep ends at once;
                    // one already past the sleep is waited for.
                    thread.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Clearing afterwards leaves service() returning null for every class.
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
    }
}

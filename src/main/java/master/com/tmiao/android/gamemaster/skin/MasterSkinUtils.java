package master.com.tmiao.android.gamemaster.skin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 皮肤工具：登记可换肤的界面，按名称取皮肤包中的图片和颜色，皮肤包中没有时取应用自带的资源。
 * 皮肤包是一个 zip：drawable/名称.png 为图片，colors.properties 为颜色（名称=#AARRGGBB）。
 */
public class MasterSkinUtils {

    private static final String TAG = MasterSkinUtils.class.getSimpleName();

    private static final List<MasterChangableSkinImpl> skinImpls = new ArrayList<MasterChangableSkinImpl>();

    private static Map<String, Drawable> skinDrawables = new HashMap<String, Drawable>();
    private static Properties skinColors = new Properties();

    public static void addMasterSkinImpl(MasterChangableSkinImpl impl) {
        if (!skinImpls.contains(impl)) {
            skinImpls.add(impl);
        }
    }

    public static void removeMasterSkinImpl(MasterChangableSkinImpl impl) {
        skinImpls.remove(impl);
    }

    public static Drawable getDrawableByName(Context context, String name) {
        return getDrawableByName(context, name, name);
    }

    /**
     * @param defaultName 皮肤包中没有 name 时使用的应用资源名称
     */
    public static Drawable getDrawableByName(Context context, String name, String defaultName) {
        Drawable drawable = skinDrawables.get(name);
        if (drawable != null) {
            return drawable.getConstantState().newDrawable();
        }
        int id = getResId(context, defaultName, "drawable");
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    public static int getColorByName(Context context, String name) {
        return getColorByName(context, name, name);
    }

    public static int getColorByName(Context context, String name, String defaultName) {
        String color = skinColors.getProperty(name);
        if (color != null) {
            return Color.parseColor(color);
        }
        int id = getResId(context, defaultName, "color");
        return id == 0 ? 0 : context.getResources().getColor(id);
    }

    public static String getStringByName(Context context, String name) {
        return getStringByName(context, name, name);
    }

    public static String getStringByName(Context context, String name, String defaultName) {
        int id = getResId(context, defaultName, "string");
        return id == 0 ? null : context.getString(id);
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 使用应用自带的默认皮肤
     */
    public static void initDefaultSkin(Resources resources) {
        skinDrawables = new HashMap<String, Drawable>();
        skinColors = new Properties();
    }

    /**
     * 读取皮肤包；读取失败时保持当前皮肤
     */
    public static void initMasterSkin(DisplayMetrics dm, Configuration config, String skinPackPath) {
        Map<String, Drawable> drawables = new HashMap<String, Drawable>();
        Properties colors = new Properties();
        try {
            ZipFile zip = new ZipFile(skinPackPath);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String entryName = entry.getName();
                    InputStream in = zip.getInputStream(entry);
                    try {
                        if (entryName.startsWith("drawable/") && entryName.endsWith(".png")) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            drawable.setTargetDensity(dm);
                            drawables.put(entryName.substring(9, entryName.length() - 4), drawable);
                        } else if (entryName.equals("colors.properties")) {
                            colors.load(in);
                        }
                    } finally {
                        in.close();
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "皮肤包读取失败: " + skinPackPath, e);
            return;
        }
        skinDrawables = drawables;
        skinColors = colors;
    }

    /**
     * 通知所有已登记的界面重新设置皮肤
     */
    public static void setNewSkinPack() {
        for (MasterChangableSkinImpl impl : new ArrayList<MasterChangableSkinImpl>(skinImpls)) {
            impl.setSkin();
        }
    }
}

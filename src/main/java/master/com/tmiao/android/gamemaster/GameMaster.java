/*
 * Holds the current game's online config map in one static field shared across the process;
 * setConfig replaces the whole map.
 */
package master.com.tmiao.android.gamemaster;

import java.util.Map;

/**
 * 当前游戏的在线配置
 */
public class GameMaster {

    private static Map<String, String> config;

    public static void setConfig(Map<String, String> data) {
        config = data;
    }

    public static Map<String, String> getConfig() {
        return config;
    }
}

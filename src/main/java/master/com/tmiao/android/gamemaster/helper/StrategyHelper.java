/*
 * Keeps in memory, as string lists, the strategy ids that were read, praised or stepped on, and
 * writes a list to preferences as one comma-joined string. init starts StrategyListInitRunnable on
 * a new thread and returns at once, so callers can meet the lists still null. isHasStrategyId
 * triggers that load on demand, while addStrategyId refuses to work until a list exists.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.util.Log;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.util.List;

import unnamed.StrategyListInitRunnable;

public class StrategyHelper {

    public static String sReadXml = "HAVE_READ_STRATEGY_IDS";
    public static String sPraisexml = "HAVE_PRAISE_STRATEGY_IDS";
    public static String sStepxml = "HAVE_STEP_STRATEGY_IDS";

    public static List<String> sReadListStrategyId;
    public static List<String> sPraiseListStrategyId;

    public static List<String> sStepListStrategyId;

    public static void init() {

        new Thread(new StrategyListInitRunnable()).start();
    }

    public static boolean isHasStrategyId(int id, List<String> listStrategyId) {

        boolean isAlreadExist = false;
        if (Helper.isNull(listStrategyId)) {

            // This only starts loading; the listStrategyId argument is still the reference the
            // caller passed, so this call cannot see the loaded data.
            StrategyHelper.init();
        }

        if (!Helper.isEmpty(listStrategyId)) {

            try {

                // Ids are compared in their decimal string form, so id 42 matches the entry "42".
                isAlreadExist = listStrategyId.contains(String.valueOf(id));
            } catch (UnsupportedOperationException uoe) {

                uoe.printStackTrace();
            } catch (NumberFormatException nfe) {

                nfe.printStackTrace();
            }
        }

        return isAlreadExist;
    }

    public static void addStrategyId(int id, List<String> listStrategyId) {

        if (Helper.isNull(listStrategyId)) {

            Log.e(StrategyHelper.class.getSimpleName(), "You Must Call init Method First");
        } else {

            try {
                // Skipping ids already present keeps each id at most once in the list.
                if (!listStrategyId.contains(String.valueOf(id))) {

                    listStrategyId.add(String.valueOf(id));
                }
            } catch (UnsupportedOperationException uoe) {

                uoe.printStackTrace();
            } catch (NumberFormatException nfe) {

                nfe.printStackTrace();
            }
        }
    }

    public static void cacheStrategysIds(List<String> listIds, String sharePreferenceXml) {

        if (!Helper.isEmpty(listIds)) {

            StringBuilder ids = new StringBuilder();
            // Joins without a trailing separator, so ["3", "7", "12"] becomes "3,7,12"; an empty
            // list writes nothing and leaves any earlier value under the key as it was.
            for (int i = 0; i < listIds.size(); i++) {

                ids.append(listIds.get(i));
                if (i == listIds.size() - 1) {
                    continue;
                }

                ids.append(",");
            }

            PreferencesHelper.getInstance().putString(sharePreferenceXml, ids.toString());
        }
    }
}

/*
 * Rebuilds StrategyHelper's three static strategy-id lists from comma-separated strings kept in
 * preferences. Each list is first made non-null and cleared, so a missing or empty preference
 * leaves that list empty.
 */
package unnamed;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.Arrays;

import master.com.tmiao.android.gamemaster.helper.StrategyHelper;

public final class StrategyListInitRunnable implements Runnable {

	@Override
	public void run() {
		
		if(Helper.isNull(StrategyHelper.sReadListStrategyId)){
			StrategyHelper.sReadListStrategyId = new ArrayList<String>();
		}
		
		if(Helper.isNull(StrategyHelper.sPraiseListStrategyId)){
			StrategyHelper.sPraiseListStrategyId = new ArrayList<String>();
		}
		
		if(Helper.isNull(StrategyHelper.sStepListStrategyId)){
			StrategyHelper.sStepListStrategyId = new ArrayList<String>();
		}
		
		
		// Clearing also empties the lists for anyone still holding the old list objects.
		StrategyHelper.sReadListStrategyId.clear();
		StrategyHelper.sPraiseListStrategyId.clear();
		StrategyHelper.sStepListStrategyId.clear();
		
		
			String readData = PreferencesHelper.getInstance().getString(StrategyHelper.sReadXml);
			if(!Helper.isEmpty(readData)){
				String[] str = readData.split(",");
			
				// A non-empty value replaces the list object, so "7,9" gives ["7","9"]. Java's
				// split drops trailing empty strings, so "7,9," gives the same result, while ",7"
				// keeps a leading "". A reference kept from before this point still sees the
				// cleared list.
				StrategyHelper.sReadListStrategyId = new ArrayList<String>();
				StrategyHelper.sReadListStrategyId.addAll(Arrays.asList(str));
			}
			
			String praiseData = PreferencesHelper.getInstance().getString(StrategyHelper.sPraisexml);
			if(!Helper.isEmpty(praiseData)){
				String[] str = praiseData.split(",");
			
				StrategyHelper.sPraiseListStrategyId = new ArrayList<String>();
				StrategyHelper.sPraiseListStrategyId.addAll(Arrays.asList(str));
			}
			
			String stepData = PreferencesHelper.getInstance().getString(StrategyHelper.sStepxml);
			if(!Helper.isEmpty(stepData)){
				String[] str = stepData.split(",");
			
				StrategyHelper.sStepListStrategyId = new ArrayList<String>();
				StrategyHelper.sStepListStrategyId.addAll(Arrays.asList(str));
			}
	}

}

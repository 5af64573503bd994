/*
 * Gson type token that captures the full type GameSaveListRespEntity, so a save-list response can
 * be parsed into that class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.GameSaveListRespEntity;
import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class GameSaveListTypeToken extends TypeToken<GameSaveListRespEntity> {
	final OnlineSavaListView view;
	public GameSaveListTypeToken(OnlineSavaListView view) {
		this.view = view;
	}
}

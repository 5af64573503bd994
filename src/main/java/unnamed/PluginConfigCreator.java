/*
 * Parcelable creator that rebuilds a PluginConfigEntity through its Builder from a version and a
 * plugin list read out of the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import master.com.tmiao.android.gamemaster.entity.PluginConfigEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

public final class PluginConfigCreator implements Parcelable.Creator<PluginConfigEntity> {

	@Override
	public PluginConfigEntity createFromParcel(Parcel source) {
		// Reads must follow the order the entity was written in: the int version first, then the
		// list.
		int version = source.readInt();
		ArrayList<PluginInfoDbEntity> list = new ArrayList<PluginInfoDbEntity>();
		source.readList(list, PluginInfoDbEntity.class.getClassLoader());
		return new PluginConfigEntity.Builder().setVersion(version).setList(list).getPluginConfigEntity();
	}

	@Override
	public PluginConfigEntity[] newArray(int size) {
		return new PluginConfigEntity[size];
	}

}

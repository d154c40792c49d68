/*
 * One node of the region tree, built recursively from JSON: the constructor parses "Children" with
 * listFromJson, which creates more CityItems. Parceling writes id, name and the child list, and
 * CREATOR reads them back in that order, so a whole subtree travels with its node.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A province, city or district. JSON: {"ID": int, "Name": string, "Children": [CityItem...]}.
 * Parcelable (picker result "preCity") and Serializable (inside CityListResult, "DistrictList").
 */
public class CityItem implements Parcelable, Serializable {
	public int id;
	public String name = "";
	/** next level (cities of a province, districts of a city) */
	public ArrayList<CityItem> children = new ArrayList<CityItem>();

	public CityItem() {
	}

	public CityItem(JSONObject json) {
		id = json.optInt("ID");
		name = json.optString("Name");
		// listFromJson always returns a new list, so children is never null after parsing.
		children = listFromJson(json.optJSONArray("Children"));
	}

	public static ArrayList<CityItem> listFromJson(JSONArray array) {
		ArrayList<CityItem> list = new ArrayList<CityItem>();
		// A null array, as optJSONArray gives for an absent key, yields an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new CityItem(array.optJSONObject(i)));
		}
		return list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeTypedList(children);
	}

	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
		public CityItem createFromParcel(Parcel in) {
			CityItem item = new CityItem();
			item.id = in.readInt();
			item.name = in.readString();
			// readTypedList fills the list made by the field initializer and uses CREATOR for each
			// child, so the read recurses down the tree.
			in.readTypedList(item.children, CityItem.CREATOR);
			return item;
		}

		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	};
}

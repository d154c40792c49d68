/*
 * Lists names of one level of CityItems; each tap records the item in chosen and either shows its
 * children or returns the whole path to the activity. shown always holds the list on screen, so a
 * tap position indexes it directly.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zhui.client3173633.BaseActivity;

import java.util.ArrayList;

import unnamed.CityItem;
import unnamed.CityListResult;

/**
 * City picker (action type 200005; extras "cityListInfo" = CityListResult, "level" = first level).
 * Tapping a name goes down a level; a name without children ends the pick: result 10000 with
 * "preCity" = the chosen CityItems, province first.
 */
public class CityPickerView extends ListView implements AdapterView.OnItemClickListener {
	private BaseActivity activity;
	/**
	 * The items on screen; list positions index into it.
	 */
	private ArrayList<CityItem> shown = new ArrayList<CityItem>();
	private ArrayList<CityItem> chosen = new ArrayList<CityItem>();

	public CityPickerView(Context context) {
		super(context);
		if (context instanceof BaseActivity) {
			BaseActivity host = (BaseActivity) context;
			CityListResult result = (CityListResult) host.getIntent().getSerializableExtra("cityListInfo");
			// A missing extra shows an empty list instead of failing.
			bindData(host, result == null ? new ArrayList<CityItem>() : result.cities);
		}
	}

	/**
	 * Inflated from XML: no data and no click handling until bindData is called.
	 */
	public CityPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** shows the provinces */
	public void bindData(BaseActivity activity, ArrayList<CityItem> provinces) {
		this.activity = activity;
		setOnItemClickListener(this);
		show(provinces);
	}

	private void show(ArrayList<CityItem> items) {
		// Replaced together with the adapter, so positions and names stay aligned.
		shown = items;
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			names.add(items.get(i).name);
		}
		setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItem item = shown.get(position);
		chosen.add(item);
		// At most three picks: province, city, district ends even if the district has children; a
		// tap on a childless province ends with one item.
		if (item.children != null && item.children.size() > 0 && chosen.size() < 3) {
			show(item.children);
			return;
		}
		Intent data = new Intent();
		// putParcelableArrayListExtra requires CityItem to be Parcelable.
		data.putParcelableArrayListExtra("preCity", chosen);
		activity.setResult(10000, data);
		activity.finish();
	}
}

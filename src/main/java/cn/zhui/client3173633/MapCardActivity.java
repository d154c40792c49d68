/*
 * Shows a shop's card above a map. onCreate builds the layout, starts the map SDK and fills the
 * map container with a MapView whose lifecycle follows the activity. loadCard fetches the card on
 * a worker thread into cardInfo and posts MapCardRunnable to the UI thread. The views and cardInfo
 * are private, so the static setters and getters are the only way helper classes store and read
 * them.
 */
package cn.zhui.client3173633;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.MapCardInfo;
import unnamed.MapCardLayout;
import unnamed.MapCardRunnable;
import unnamed.ServerConfig;

/**
 * A place's card (picture, title, address, grade, phone with a dial button) above a map. The card is the
 * detail of the shop whose id is the item's SourceID.
 */
public class MapCardActivity extends TitleBarActivity {
	public ImageLoader imageLoader = new ImageLoader();
	/** shown until the picture has loaded */
	public Bitmap imageCache;

	private MapCardInfo cardInfo;
	private ImageView userImageView;
	private TextView titleView;
	private TextView addressView;
	private TextView gradeView;
	private TextView contactView;
	private View dialView;
	private RelativeLayout mapContainer;
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MapCardLayout layout = new MapCardLayout(this, this);
		// Taken from the layout before setContentView; the other card views arrive through setters
		// instead.
		dialView = layout.findViewById(R.id.mapcard_button_dial);
		setContentView(layout);
		// The SDK manager must exist before a MapView is made; initMap builds it only on the first
		// call.
		MyApplication.instance.initMap();
		mapView = new MapView(this);
		// Requires setMapContainer to have been called by this point, that is, while the layout
		// was being built.
		mapContainer.addView(mapView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map is paused before the activity, and on destroy it is torn down before super, the
		// reverse of onResume's order.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	/** Loads the card from the shop detail call, then fills the views on the UI thread. */
	public static void loadCard(final MapCardActivity activity) {
		// Read on the caller's thread; its sourceId is the locId sent to the server.
		final ActionItem item = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
		new Thread(new Runnable() {
			public void run() {
				try {
					// Request URL: server base, the shop location detail page with the configured
					// extension, the encoded sourceId as locId, then the common parameters; the
					// card is built from the reply's Detail object.
					activity.cardInfo = new MapCardInfo(HttpClient.request(activity, ServerConfig.getServerUrl(activity, "")
							+ "/weshop/shoploc/wslocdetails." + ServerConfig.pageExtension + "?locId="
							+ ApiClient.encode(item.sourceId) + ServerConfig.getCommonParams(activity), 0, true, false)
							.getObject("Detail"));
					// Posted only after cardInfo is set, so the runnable sees the loaded card.
					activity.handler.post(new MapCardRunnable(activity));
				} catch (Exception e) {
					// Any failure, network or parsing, ends in the net error message, and no card
					// runnable is posted.
					ActionLauncher.showMessage(activity, activity.getString(R.string.net_error), null);
				}
			}
		}).start();
	}

	public static MapCardInfo getCardInfo(MapCardActivity activity) {
		return activity.cardInfo;
	}

	/** picture size: 70dp */
	public static int getImageWidth(MapCardActivity activity) {
		// Rounds 70dp to pixels: density 1.5 gives 105 + 0.5 = 105.5, truncated to 105; density
		// 2.75 gives 192.5 + 0.5, so 193.
		return (int) (70 * activity.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getImageHeight(MapCardActivity activity) {
		// Square picture: the height is always the width.
		return getImageWidth(activity);
	}

	public static void setUserImageView(MapCardActivity activity, ImageView view) {
		activity.userImageView = view;
	}

	public static ImageView getUserImageView(MapCardActivity activity) {
		return activity.userImageView;
	}

	public static void setTitleView(MapCardActivity activity, TextView view) {
		activity.titleView = view;
	}

	public static TextView getTitleView(MapCardActivity activity) {
		return activity.titleView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setGradeView(MapCardActivity activity, TextView view) {
		activity.gradeView = view;
	}

	public static TextView getGradeView(MapCardActivity activity) {
		return activity.gradeView;
	}

	public static void setContactView(MapCardActivity activity, TextView view) {
		activity.contactView = view;
	}

	public static TextView getContactView(MapCardActivity activity) {
		return activity.contactView;
	}

	public static View getDialView(MapCardActivity activity) {
		return activity.dialView;
	}

	public static void setMapContainer(MapCardActivity activity, RelativeLayout container) {
		activity.mapContainer = container;
	}
}

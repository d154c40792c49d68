package cn.zhui.client3173633;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.DismissClickListener;
import unnamed.DownloadClickListener;
import unnamed.DownloadHandler;
import unnamed.OrderPayResultHandler;
import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.PayResponse;

/**
 * Pays an order (TID / TIDs) with one of five methods: 1 Alipay plugin, 2 UnionPay plugin, 3/4 web
 * payment, 5 UMS plugin (downloaded and installed when missing).
 * Intent extras: "TID" (long) and "TIDs" (String); without them the "ActionItem" sourceId is used.
 */
public class WeShopPayActivity extends Activity {
	/** pay methods (PayItem) */
	public ArrayList payItems = new ArrayList();
	/** bytes downloaded */
	public int downloadedBytes;
	/** download length */
	public int downloadLength;
	/** directory of the downloaded plugin */
	public String downloadDir;

	private long tid;
	private String tids = "";
	private ProgressDialog progressDialog;
	private ProgressDialog downloadDialog;
	private DownloadHandler downloadHandler;
	private OrderPayResultHandler payHandler;
	private PayResponse payResponse;
	private boolean pluginInstalled;
	private boolean webPayOpened;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_list);
		Intent intent = getIntent();
		ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
		tids = intent.getStringExtra("TIDs");
		if (tids == null) {
			tids = item != null ? item.sourceId : "";
		}
		tid = intent.getLongExtra("TID", 0);
		if (tid == 0) {
			try {
				tid = Long.parseLong(tids);
			} catch (NumberFormatException e) {
				tid = 0;
			}
		}
		File dir = getExternalFilesDir(null);
		downloadDir = (dir != null ? dir : getFilesDir()).getPath();
		downloadHandler = new DownloadHandler(this, Looper.getMainLooper());
		payHandler = new OrderPayResultHandler(this);
		String[] names = getResources().getStringArray(R.array.pay_type_names);
		for (int i = 0; i < names.length; i++) {
			payItems.add(new PayItem(this, names[i], i + 1));
		}
		((ListView) findViewById(R.id.pay_list_view)).setAdapter(new PayItemAdapter(this, this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// back from the web payment page
		if (webPayOpened) {
			webPayOpened = false;
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String upop = data == null ? null : data.getStringExtra("pay_result");
		if ((requestCode == 0 && resultCode == RESULT_OK) || "success".equalsIgnoreCase(upop)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/** dismisses the current progress dialog */
	public void a() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** asks to install the UMS payment plugin */
	public void askInstallPlugin() {
		new AlertDialog.Builder(this).setTitle(R.string.dialog).setMessage(R.string.ums_install_question)
				.setPositiveButton(R.string.sure, new DownloadClickListener(this))
				.setNegativeButton(R.string.pay_cancel, new DismissClickListener(this)).show();
	}

	/** download thread: -1 failed (the dialog can then be closed), 0 started, 1 progress, 2 done */
	public static void sendDownloadMessage(WeShopPayActivity w, int what) {
		Message m = w.downloadHandler.obtainMessage(what);
		m.getData().putString("error", w.getString(R.string.load_failed));
		m.sendToTarget();
		w.downloadDialog.setCancelable(what == -1);
	}

	/** hands the downloaded plugin to the package installer */
	public static void installApk(WeShopPayActivity w, String apkPath) {
		if (w.downloadDialog != null && w.downloadDialog.isShowing()) {
			w.downloadDialog.dismiss();
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			w.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(w, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	public static void setProgressDialog(WeShopPayActivity w, ProgressDialog dialog) {
		w.progressDialog = dialog;
	}

	public static void setPayResponse(WeShopPayActivity w, PayResponse response) {
		w.payResponse = response;
	}

	/** is the app with this package installed */
	public static boolean isPackageInstalled(WeShopPayActivity w, Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void setPluginInstalled(WeShopPayActivity w, boolean installed) {
		w.pluginInstalled = installed;
	}

	public static String getTids(WeShopPayActivity w) {
		return w.tids;
	}

	public static void setDownloadDialog(WeShopPayActivity w, ProgressDialog dialog) {
		w.downloadDialog = dialog;
	}

	public static void setWebPayOpened(WeShopPayActivity w, boolean opened) {
		w.webPayOpened = opened;
	}

	public static long getTid(WeShopPayActivity w) {
		return w.tid;
	}

	public static boolean isPluginInstalled(WeShopPayActivity w) {
		return w.pluginInstalled;
	}

	public static PayResponse e(WeShopPayActivity w) {
		return w.payResponse;
	}

	public static Handler getPayHandler(WeShopPayActivity w) {
		return w.payHandler;
	}

	public static ProgressDialog getDownloadDialog(WeShopPayActivity w) {
		return w.downloadDialog;
	}
}

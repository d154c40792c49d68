/*
 * Runs a paged conversation. setData resets the state and starts a worker thread that fetches the
 * next older page. The result is posted to the main thread, put in front of the oldest-first list,
 * given display times and shown. The loading flag is set before a load starts and cleared when its
 * result arrives, failures included. currentPage, totalPages and the shared load task are exposed
 * through static accessors, as are the list, input and lastTime for the scroll and send helpers.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.MySendMessage;
import unnamed.ApiClient;
import unnamed.EmptyClickListener;
import unnamed.ExitResultListener;
import unnamed.HistoryListHolder;
import unnamed.MessageAdapter;
import unnamed.MessageHistoryResult;
import unnamed.MessageItem;
import unnamed.MessageScrollListener;
import unnamed.UserInfo;

/**
 * The messages with one contact: older pages load when the list is scrolled to its top; the bar below
 * sends a new message.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
	/**
	 * Messages requested per page.
	 */
	private static final int PAGE_SIZE = 20;
	/** a message shows its time when it came at least this many minutes after the previous one */
	private static final int TIME_GAP_MINUTES = 20;

	/** created with the first message shown */
	public MessageAdapter adapter;

	private BaseActivity activity;
	private UserInfo userInfo;
	/** MessageItem entries, oldest first */
	private ArrayList messages = new ArrayList();
	/** pages loaded so far; page 1 is the newest */
	private int currentPage;
	/**
	 * Replaced from each successful result.
	 */
	private int totalPages = 1;
	private boolean loading;
	/** real time of the newest message shown */
	private String lastTime;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One Runnable reused for every load; each run requests currentPage + 1 as it stands at that
	 * moment.
	 */
	private Runnable loadTask = new HistoryLoadTask(this);
	private ListView listView;
	private MySendMessage inputView;

	public WeShopMessageHistroyListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_message_history, this);
		listView = (ListView) findViewById(R.id.lv_message_history);
		inputView = (MySendMessage) findViewById(R.id.msm_message_input);
	}

	/** Opens the conversation with user and loads its newest page. */
	public void setData(BaseActivity activity, UserInfo user) {
		this.activity = activity;
		this.userInfo = user;
		// Clears the previous conversation, so a second setData starts again from page 1 with a
		// new adapter.
		messages.clear();
		adapter = null;
		currentPage = 0;
		totalPages = 1;
		lastTime = null;
		// set before the scroll listener, which would start a second load of the same page
		loading = true;
		listView.setOnScrollListener(new MessageScrollListener(this));
		inputView.setOnSendListener(new SendListener(new HistoryListHolder(this)));
		setOnClickListener(new EmptyClickListener(this));
		activity.setResultListener(new ExitResultListener(this));
		// With currentPage reset to 0, the first run requests page 1.
		new Thread(loadTask).start();
	}

	/** Hosted by BaseActivity without setData: the conversation is the item's query ("UserID=123"). */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs only when setData hasn't been called and the host has an action item, so attaching
		// never repeats an explicit setData.
		if (activity == null && getContext() instanceof BaseActivity) {
			BaseActivity host = (BaseActivity) getContext();
			if (host.actionItem != null) {
				setData(host, new UserInfo(host.actionItem.actionParam));
			}
		}
	}

	/** The send button sends through the holder. */
	private static final class SendListener implements MySendMessage.OnSendListener {
		private final HistoryListHolder holder;

		SendListener(HistoryListHolder holder) {
			this.holder = holder;
		}

		@Override
		public void send() {
			holder.sendMessage();
		}
	}

	/** Fetches the next older page on a worker thread and shows it on the UI thread. */
	private static final class HistoryLoadTask implements Runnable {
		private final WeShopMessageHistroyListView view;

		HistoryLoadTask(WeShopMessageHistroyListView view) {
			this.view = view;
		}

		@Override
		public void run() {
			// A thrown exception leaves result null, which the show task reports as a load
			// failure.
			MessageHistoryResult result = null;
			try {
				result = ApiClient.getMessageHistory(view.activity, view.userInfo.params, view.currentPage + 1, PAGE_SIZE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Posting moves the list and view changes onto the main thread, since this runs on a
			// worker thread.
			view.handler.post(new HistoryShowTask(view, result));
		}
	}

	/** Puts a loaded page before the shown messages; on failure shows the message. */
	private static final class HistoryShowTask implements Runnable {
		private final WeShopMessageHistroyListView view;
		private final MessageHistoryResult result;

		HistoryShowTask(WeShopMessageHistroyListView view, MessageHistoryResult result) {
			this.view = view;
			this.result = result;
		}

		@Override
		public void run() {
			// Cleared first so that every outcome, failure included, lets another load start.
			view.loading = false;
			if (result == null) {
				showToast(view, view.activity, view.activity.getString(R.string.load_failed));
				return;
			}
			if (!result.status.success) {
				showToast(view, view.activity, result.status.message);
				return;
			}
			// Read before currentPage changes: 0 means this is the conversation's first page.
			boolean first = view.currentPage == 0;
			view.currentPage = result.page;
			view.totalPages = result.totalPage;
			// Older messages go in front, keeping the list oldest first.
			view.messages.addAll(0, result.messages);
			// Recomputed over the whole list, because the last message of the new page may now be
			// within 20 minutes of the one after it.
			view.updateTimes();
			if (view.messages.size() > 0) {
				// The last entry is the newest message; its sentTime is kept, not the possibly
				// blanked time.
				view.lastTime = ((MessageItem) view.messages.get(view.messages.size() - 1)).sentTime;
			}
			if (view.adapter == null) {
				view.adapter = new MessageAdapter(view, view.activity, view.messages);
				view.listView.setAdapter(view.adapter);
			} else {
				view.adapter.notifyDataSetChanged();
			}
			// The first load jumps to the newest message at the bottom. Later loads select the
			// message that was at the top before, keeping the place; for example, 20 older
			// messages added to 15 shown selects index 20.
			view.listView.setSelection(first ? view.messages.size() - 1 : result.messages.size());
		}
	}

	/** Blanks each time that came less than 20 whole minutes after the previous message. */
	private void updateTimes() {
		// Example: times 10:00:00, 10:19:59 and 10:40:00 give gaps of 19 and 20 whole minutes, so
		// only the second time is blanked.
		long previous = 0L;
		for (int i = 0; i < messages.size(); i++) {
			MessageItem message = (MessageItem) messages.get(i);
			// Reset from sentTime on every pass, so a time blanked earlier can reappear after a
			// page is put in front.
			message.time = message.sentTime;
			try {
				long current = dateFormat.parse(message.sentTime).getTime();
				// Integer division drops the seconds, and the first message always keeps its time.
				if (i > 0 && (current - previous) / 1000 / 60 < TIME_GAP_MINUTES) {
					message.time = "";
				}
				// Only a parsed time moves previous, so after an unreadable time the next message
				// is compared with the last readable one.
				previous = current;
			} catch (ParseException e) {
				// an unreadable time is shown as it is
			}
		}
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static int getCurrentPage(WeShopMessageHistroyListView view) {
		return view.currentPage;
	}

	public static int getTotalPages(WeShopMessageHistroyListView view) {
		return view.totalPages;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	/** Marks a history load as running; the load clears it. */
	public static void setLoading(WeShopMessageHistroyListView view) {
		view.loading = true;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView view) {
		return view.loadTask;
	}

	public static DateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static MySendMessage getInputView(WeShopMessageHistroyListView view) {
		return view.inputView;
	}

	public static String getLastTime(WeShopMessageHistroyListView view) {
		return view.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView view, String time) {
		view.lastTime = time;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static UserInfo getUserInfo(WeShopMessageHistroyListView view) {
		return view.userInfo;
	}

	public static void showToast(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
		// Short toast in the given activity's context; HistoryShowTask uses it for load failures
		// and server messages.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}

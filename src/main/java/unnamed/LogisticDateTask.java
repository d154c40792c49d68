/*
 * Processes a fetched logistics result: on success it labels each record with its day when that
 * day differs from the previous record's, hands the records to the adapter, and fills the
 * countdown text with the time since the last record. The view's year, month and day fields act as
 * a running cursor through the loop and are finally reset to the current date. On failure it posts
 * LogisticFailureNotifier to the list view.
 */
package unnamed;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticDateTask implements Runnable {
  final LogisticFetchRunnable owner;
  final LogisticData result;
  
  LogisticDateTask(LogisticFetchRunnable o, LogisticData t){ owner = o; result = t; }

	@Override
	public final void run() {
		if(this.result.response.success){
			for(int index=0; index < this.result.data.records.size(); index++){
				try {
					final LogisticRecord record = (LogisticRecord) this.result.data.records.get(index);
					// A record whose time fails to parse is skipped, leaving its label as it was
					// and the stored day unchanged.
					final Date date = WeShopLogisticView.getDateFormat(owner.listener.logisticView).parse(record.time);
					// Only the first record of each day carries a date label
					if(index == 0){
						WeShopLogisticView.setYear(owner.listener.logisticView, date.getYear());
						WeShopLogisticView.setMonth(owner.listener.logisticView, date.getMonth());
						WeShopLogisticView.setDay(owner.listener.logisticView, date.getDate());
						// The label is the text between the first '-' and the first space, so a
						// 'Y-MM-DD hh:mm:ss' style time yields 'MM-DD'.
						record.dateLabel = record.time.substring(record.time.indexOf("-")+1, record.time.indexOf(" "));
					} else {
						// Each record is compared only with the day stored from the last labelled
						// record, so the labels depend on list order.
						if(WeShopLogisticView.getYear(owner.listener.logisticView) == date.getYear() &&
								WeShopLogisticView.getMonth(owner.listener.logisticView) == date.getMonth() &&
								WeShopLogisticView.getDay(owner.listener.logisticView) == date.getDate()){
							record.dateLabel = "";
						} else {
							WeShopLogisticView.setYear(owner.listener.logisticView, date.getYear());
							WeShopLogisticView.setMonth(owner.listener.logisticView, date.getMonth());
							WeShopLogisticView.setDay(owner.listener.logisticView, date.getDate());
							record.dateLabel = record.time.substring(record.time.indexOf("-")+1, record.time.indexOf(" "));
						}
					}
						// Only records that start a new day reach this.
						if(!record.dateLabel.equals("")){
							final Date today = new Date();
							if(date.getYear() == today.getYear() &&
									date.getMonth() == today.getMonth() &&
									date.getDate() == today.getDate())
								record.dateLabel = WeShopLogisticView.getResources(owner.listener.logisticView).getString(R.string.wc_logistic_today);
							// The record's date plus one day equals today
							final DateHelper helper = new DateHelper(date);
							helper.addDays(1);
							if(helper.getYear() == today.getYear() &&
									helper.getMonth() == today.getMonth() &&
									helper.getDay() == today.getDate())
								record.dateLabel = WeShopLogisticView.getResources(owner.listener.logisticView).getString(R.string.wc_logistic_tomorrow);
						}
				} catch (ParseException e) { e.printStackTrace(); }
			}
			WeShopLogisticView.getAdapter(owner.listener.logisticView).setItems(this.result.data.records);
			WeShopLogisticView.getAdapter(owner.listener.logisticView).notifyDataSetChanged();
			try {
				// An empty record list skips the countdown, leaving its text unchanged.
				if(this.result.data.records.size() > 0){
					final Date now = new Date();
					WeShopLogisticView.setYear(owner.listener.logisticView, now.getYear());
					WeShopLogisticView.setMonth(owner.listener.logisticView, now.getMonth());
					WeShopLogisticView.setDay(owner.listener.logisticView, now.getDate());
					// The last record in the list is the reference point for the elapsed time.
					final Date old = WeShopLogisticView.getDateFormat(owner.listener.logisticView).parse(((LogisticRecord) this.result.data.records.get(this.result.data.records.size()-1)).time);
					// Whole days and remaining hours since the last record
					final long days = (now.getTime()-old.getTime())/1000/24/60/60;
					// Hours left after whole days; e.g. a 50-hour gap gives days 2 and hours 50 -
					// 48 = 2.
					final long hours = (now.getTime()-old.getTime())/1000/60/60 - days*24;
					final String text = WeShopLogisticView.getResources(owner.listener.logisticView).getString(R.string.wc_logistic_no_update_over_time);
					// '#' in the resource string is replaced by the day count and '*' by the hour
					// count.
					WeShopLogisticView.getCountdownView(owner.listener.logisticView).setText(text.replace("#", String.valueOf(days)).replace("*", String.valueOf(hours)));
				}
			} catch (ParseException e) { e.printStackTrace(); }
		} else {
			WeShopLogisticView.getListView(owner.listener.logisticView).post(new LogisticFailureNotifier(this));
		}
	}
}

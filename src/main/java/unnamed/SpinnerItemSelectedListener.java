/*
 * Links two spinner fields of an ActionView. When an option of the second field is selected, it
 * asks the server's Catalog action for the options belonging to that value and refills the first
 * field's option list and spinner. A failed status, or any exception, is reported by posting a
 * toast runnable to the view's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ActionView;

import java.util.ArrayList;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActionView actionView;
    private ActionField firstField;
    private ActionField secondField;

    public SpinnerItemSelectedListener(ActionView actionView, ActionField firstField, ActionField secondField) {
        this.actionView = actionView;
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            BaseActivity activity = ActionView.getActivity(this.actionView);
            int zid = ActionView.getActionItem(this.actionView).zid;
            int actionId = ActionView.getActionItem(this.actionView).actionId;
            String catalogId = this.firstField.def.catalogId;
            // position indexes secondField.options, so that list must line up with the spinner's
            // entries.
            String catalogValue = ((OptionItem)this.secondField.options.get(position)).value;
            String sourceId = ActionView.getActionItem(this.actionView).sourceId;
            String actionParam = ActionView.getActionItem(this.actionView).actionParam;
            ActionItem actionItem = ActionView.getActionItem(this.actionView);
            // Example: ActionID 5, ZID 7 and catalog c1 give
            // "<server>/action/Catalog.<ext>?ActionID=5&ZID=7&CataLogID=c1" followed by the common
            // parameters. SourceID and CataValue are URL-encoded, while actionParam is appended as
            // it stands.
            String url = ServerConfig.getServerUrl(activity, actionItem.domain) + "/action/Catalog." + ServerConfig.pageExtension + "?ActionID=" + actionId + "&ZID=" + zid + "&CataLogID=" + catalogId + ServerConfig.getCommonParams(activity);
            if (sourceId != null) {
                url = url + "&SourceID=" + ApiClient.encode(sourceId);
            }

            if (catalogValue != null) {
                url = url + "&CataValue=" + ApiClient.encode(catalogValue);
            }

            if (actionParam != null) {
                url = url + actionParam;
            }
            // cacheTime is passed on, followed by a flag that is true only when cacheTime is zero
            // or more.
            OptionsResponse response = new OptionsResponse(HttpClient.request(activity, url, actionItem.cacheTime, actionItem.cacheTime >= 0, false));
            if (!response.status.success) {
                String message = response.status.message;
                this.actionView.handler.post(new ShowToastRunnable(this, message));
            } else {
                // Only a Spinner first field is refilled. Clearing and refilling the same options
                // list keeps its indexes matched to the new adapter's positions.
                if (this.firstField.view instanceof Spinner) {
                    Spinner spinner = (Spinner)this.firstField.view;
                    int size = response.options.size();
                    ArrayList options = this.firstField.options;
                    options.clear();
                    ArrayList labels = new ArrayList();

                    for(int i = 0; i < size; ++i) {
                        options.add(response.options.get(i));
                        labels.add(((OptionItem)response.options.get(i)).label);
                    }

                    ArrayAdapter adapter = new ArrayAdapter(ActionView.getActivity(this.actionView), R.layout.spinner_item, (String[])labels.toArray(new String[0]));
                    adapter.setDropDownViewResource(R.layout.spinner_item);
                    spinner.setAdapter(adapter);
                }

            }
        } catch (Exception e) {
            this.actionView.handler.post(new ShowErrorToastRunnable(this, e));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

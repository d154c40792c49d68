/*
 * Builds the form inside an ActionView once its data is loaded, then shows the server message,
 * marks the view loaded and replays any activity result that arrived earlier. Mode 0 adds the
 * fields one by one and then a right-aligned bar of action buttons, each wired to a
 * CatalogButtonClickListener. Any other mode hands the whole form to addFields. The loaded flag is
 * set before the stored result is checked, so a result that came in during building is handled
 * only after the fields exist.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ActionView;

import java.util.ArrayList;

public final class ActionViewBuilder implements Runnable {
    final ActionView actionView;

    public ActionViewBuilder(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void run() {
        if (ActionView.getFormData(this.actionView).mode == 0) {
            int fieldCount = ActionView.getFormData(this.actionView).fields.size();

            for(int i = 0; i < fieldCount; ++i) {
                // Each field is added in its own try, so a failing field is skipped without
                // stopping the rest; its index i is passed along with it.
                try {
                    ActionView.addField(this.actionView, ActionView.getContainer(this.actionView), (FieldDef)ActionView.getFormData(this.actionView).fields.get(i), i);
                } catch (Exception e) {
                }
            }

            ActionView.finishFields(this.actionView);
            LinearLayout buttonBar = new LinearLayout(ActionView.getActivity(this.actionView));
            buttonBar.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar.setGravity(Gravity.TOP | Gravity.RIGHT);
            // With a null or empty button list no bar is added at all.
            if (ActionView.getFormData(this.actionView).buttons != null && ActionView.getFormData(this.actionView).buttons.size() > 0) {
                for(int i = 0; i < ActionView.getFormData(this.actionView).buttons.size(); ++i) {
                    Button button = new Button(ActionView.getActivity(this.actionView));
                    button.setBackgroundResource(R.drawable.form_button_bg);
                    button.setTextColor(this.actionView.getResources().getColor(R.color.form_button_text));
                    button.setText(((ActionItem)ActionView.getFormData(this.actionView).buttons.get(i)).title);
                    button.setTextSize(20.0F);
                    button.setPadding(60, 15, 60, 15);
                    ActionItem buttonItem = (ActionItem)ActionView.getFormData(this.actionView).buttons.get(i);
                    ArrayList fields = ActionView.getFormData(this.actionView).fields;
                    button.setOnClickListener(new CatalogButtonClickListener(this, buttonItem, fields));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.setMargins(0, 20, 8, 0);
                    buttonBar.addView(button, params);
                    // addView throws if the child already has a parent, so the bar is detached
                    // before being re-added; this also keeps it last in the container after each
                    // button.
                    ActionView.getContainer(this.actionView).removeView(buttonBar);
                    ActionView.getContainer(this.actionView).addView(buttonBar, new LinearLayout.LayoutParams(-1, -2));
                }
            }
        } else {
            ActionView.addFields(this.actionView, ActionView.getContainer(this.actionView), ActionView.getFormData(this.actionView));
        }

        ActionView.getActivity(this.actionView).showMessage(ActionView.getFormData(this.actionView).message, null);
        ActionView.setLoaded(this.actionView, Boolean.valueOf(true));
        if (ActionView.isResultReady(this.actionView)) {
            this.actionView.handleActivityResult(ActionView.getRequestCode(this.actionView), ActionView.getResultCode(this.actionView), ActionView.getResultIntent(this.actionView));
            // Clearing the pending flag here lets ActivityResultHandler store the next result
            // again instead of handling it at once.
            ActionView.setResultPending(this.actionView, Boolean.valueOf(false));
        }

    }
}

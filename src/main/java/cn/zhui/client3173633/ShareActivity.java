package cn.zhui.client3173633;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;

/**
 * Shares a content page: hands its title (and its web address, when it has one) to the system's share
 * chooser, then closes.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        String title = getIntent().getStringExtra("Title");
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        if (item != null && item.sourceId != null && item.sourceId.startsWith("http")) {
            text.append(' ').append(item.sourceId);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(send, getString(R.string.share_via)));
        finish();
    }
}

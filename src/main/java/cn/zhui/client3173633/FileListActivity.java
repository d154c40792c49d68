/*
 * Browses external storage from its root and returns the chosen file's path to the caller.
 * showFolder rebuilds two parallel lists: entries holds File objects and names holds their labels,
 * so a clicked position indexes straight into entries. onItemClick opens folders in place and ends
 * the activity with a result when a file is chosen.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the folders and files of external storage; a folder opens, a file is returned as
 * RESULT_OK with its absolute path in EXTRA_PATH.
 */
public class FileListActivity extends Activity implements AdapterView.OnItemClickListener {
	public static final String EXTRA_PATH = "FilePath";

	private File root;
	private File current;
	/**
	 * Same order as the adapter's names, index for index.
	 */
	private ArrayList entries = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_list);
		((ListView) findViewById(R.id.file_list)).setOnItemClickListener(this);
		root = Environment.getExternalStorageDirectory();
		showFolder(root);
	}

	private void showFolder(File folder) {
		current = folder;
		entries.clear();
		ArrayList names = new ArrayList();
		// An "up" entry comes first in every folder below the root, never at the root itself.
		if (!folder.equals(root) && folder.getParentFile() != null) {
			entries.add(folder.getParentFile());
			names.add(getString(R.string.file_list_up));
		}
		File[] files = folder.listFiles();
		// listFiles gives null for an unreadable folder; the list then holds at most the up entry.
		if (files != null) {
			// Sorting once keeps both passes in sorted order, within the folders and within the
			// files.
			Arrays.sort(files);
			// Folders first, then files.
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory() == (pass == 0)) {
						entries.add(files[i]);
						// Folders get a trailing slash to tell them apart from files.
						names.add(files[i].isDirectory() ? files[i].getName() + "/" : files[i].getName());
					}
				}
			}
		}
		((TextView) findViewById(R.id.file_list_path)).setText(folder.getAbsolutePath());
		((ListView) findViewById(R.id.file_list)).setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = (File) entries.get(position);
		if (file.isDirectory()) {
			showFolder(file);
		} else {
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getAbsolutePath()));
			finish();
		}
	}
}

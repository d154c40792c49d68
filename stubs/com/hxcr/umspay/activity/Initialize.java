/*
 * The result is set in onCreate before finish, so it reaches the caller's onActivityResult when
 * the activity closes.
 */
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UMS payment plugin's entry Activity (started by PayTask2 with
 * startActivityForResult and extras "xml" = order string, "istest"). The plugin can't be had here:
 * it finishes at once and answers "unpaid" -- result code RESULT_CANCELED, extras "paid" = false,
 * "result" = "unpaid", "xml" echoed. Only a test's own setPaidForTest(true) makes it answer paid:
 * RESULT_OK, "paid" = true, "result" = "paid".
 */
public class Initialize extends Activity {

	private static volatile boolean paidForTest;

	/** Tests only: make the next payments answer paid (true) or unpaid (false, the default). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean paid = paidForTest;
		Intent data = new Intent();
		data.putExtra("paid", paid);
		data.putExtra("result", paid ? "paid" : "unpaid");
		data.putExtra("xml", getIntent().getStringExtra("xml"));
		setResult(paid ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}
}

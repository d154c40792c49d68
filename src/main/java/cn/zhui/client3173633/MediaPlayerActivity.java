/*
 * Plays one media URL on a surface. onCreate wires the views to helper listeners, registers the
 * surface callback and starts asynchronous preparation. The prepared listener, the play button and
 * the seek bar then drive the player through the static getters, sharing the handler and
 * single-thread scheduler created here. onDestroy stops that shared machinery before releasing the
 * player.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaPlayerCloseClickListener;
import unnamed.MediaPlayerSeekBarListener;
import unnamed.MediaPreparedListener;
import unnamed.PlayPauseClickListener;
import unnamed.ServerConfig;

/**
 * Plays the audio or video at the intent's data URI or its "url" extra (a path on the server
 * when not absolute); the loading view shows until the player is prepared.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
	public static final String EXTRA_URL = "url";

	private MediaPlayer player;
	private View loadingView;
	private TextView timeText;
	private TextView titleText;
	private ImageButton playButton;
	private SeekBar progressBar;
	private Handler handler;
	private ScheduledExecutorService scheduler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		// Created on the UI thread, so work posted to it runs there.
		handler = new Handler();
		scheduler = Executors.newSingleThreadScheduledExecutor();
		loadingView = findViewById(R.id.media_loading);
		timeText = (TextView) findViewById(R.id.media_time);
		titleText = (TextView) findViewById(R.id.media_title);
		playButton = (ImageButton) findViewById(R.id.media_play);
		progressBar = (SeekBar) findViewById(R.id.media_seek);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		progressBar.setOnSeekBarChangeListener(new MediaPlayerSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaPlayerCloseClickListener(this));
		((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);

		Uri data = getIntent().getData();
		// The intent data takes precedence over the extra.
		String url = data != null ? data.toString() : getIntent().getStringExtra(EXTRA_URL);
		// No colon means no scheme, so the text is a server path: "video/a.mp4" becomes base +
		// "/video/a.mp4" and "/a.mp4" becomes base + "/a.mp4"; a URL such as one starting with
		// http: passes unchanged.
		if (url != null && url.indexOf(':') < 0) {
			url = ServerConfig.getServerUrl(this, "") + (url.startsWith("/") ? "" : "/") + url;
		}
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPreparedListener(this));
		try {
			player.setDataSource(url);
			// Returns at once; MediaPreparedListener is called when the source is ready.
			player.prepareAsync();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.load_failed), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Scheduled and posted work is stopped first, so none of it runs against the player after
		// release.
		scheduler.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		player.release();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Video frames go to the surface only while it exists; surfaceDestroyed detaches it again.
		player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		player.setDisplay(null);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity a) {
		return a.player;
	}

	public static View getLoadingView(MediaPlayerActivity a) {
		return a.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity a) {
		return a.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity a) {
		return a.titleText;
	}

	public static ImageButton getPlayButton(MediaPlayerActivity a) {
		return a.playButton;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity a) {
		return a.progressBar;
	}

	public static Handler getHandler(MediaPlayerActivity a) {
		return a.handler;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) {
		return a.scheduler;
	}

	/**
	 * Milliseconds as "mm:ss", e.g. 75000 gives "01:15".
	 */
	public static String formatTime(int ms) {
		// Negative input is clamped to 0, then truncated to whole seconds, e.g. 1999 ms shows
		// "00:01"; minutes are not capped, so 6000000 ms gives "100:00".
		int seconds = Math.max(ms, 0) / 1000;
		int minutes = seconds / 60;
		seconds = seconds % 60;
		return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
	}
}

/*
 * Shows a loaded module either as HTML in the WebView or as native content. The HTML path hides
 * the native layout and loads the markup against the server's base URL. The native path applies an
 * optional background color and image, binds the module to the adapter and clears the loading
 * flag. Both paths end with a refresh of the page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.ModulePageView;

public final class ModuleContentUpdater implements Runnable {
	
	private ModulePageView view;
	
	public ModuleContentUpdater(final ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (!ModulePageView.getModule(this.view).html.equals("")) {
			ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(
					View.VISIBLE);
			// The base URL from ServerConfig lets relative links and resources in the HTML resolve
			// against the server.
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(
					ServerConfig.getServerUrl(ModulePageView.getActivity(this.view),
							""),
					ModulePageView.getModule(this.view).html,
					"text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(this.view).setVisibility(
					View.GONE);
			ModulePageView.getContentLayout(this.view).setVisibility(
					View.VISIBLE);
			// A color of 0 is treated as unset and leaves the layout's background alone.
			if (ModulePageView.getModule(this.view).backgroundColor != 0) {
				ModulePageView.getContentLayout(this.view)
						.setBackgroundColor(
								ModulePageView.getModule(this.view).backgroundColor);
			}
			if (ModulePageView.getModule(this.view).backgroundImage != null
					&& !ModulePageView.getModule(this.view).backgroundImage
							.equals("")) {
				// The background image is fetched by an async task, so the layout can appear
				// before the image arrives.
				BackgroundImageTask imageTask = new BackgroundImageTask(
						ModulePageView.getActivity(this.view),
						ModulePageView.getContentLayout(this.view),
						ModulePageView.getModule(this.view).backgroundImage);
				imageTask.execute();
			}
			ModulePageView.getModuleAdapter(this.view).bind(
					ModulePageView.getModule(this.view),
					ModulePageView.getActivity(this.view));
			// Loading is cleared only in this branch; for HTML, ModuleWebViewClient clears it when
			// the page finishes.
			ModulePageView.setLoading(this.view, false);
		}
		ModulePageView.refresh(this.view);
	}
}

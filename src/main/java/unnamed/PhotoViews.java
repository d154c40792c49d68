/*
 * Plain holder pairing the preview image with its surrounding box; both fields are public and set
 * at construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * The photo field's preview: the picture and the box that holds it with its clear button.
 */
public final class PhotoViews {
	public ImageView image;
	public View placeholder;

	public PhotoViews(ImageView image, View placeholder) {
		this.image = image;
		this.placeholder = placeholder;
	}
}

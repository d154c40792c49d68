/*
 * Holds one entry of a picture album list and flattens it into a Parcel so lists of entries can
 * pass between screens. writeToParcel writes type, path and progress in that order, and CREATOR
 * reads them back in the same order, so changing one side alone shifts every field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen picture (type 1, local file path) or the trailing "add" placeholder (any other type).
 * progress is the upload progress (0..100) on the review screen.
 */
public class AlbumPhoto implements Parcelable {
	public int type;
	public String path;
	public int progress;

	public AlbumPhoto(int type, String path) {
		this.type = type;
		this.path = path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(path);
		out.writeInt(progress);
	}

	public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
		@Override
		public AlbumPhoto createFromParcel(Parcel in) {
			AlbumPhoto photo = new AlbumPhoto(in.readInt(), in.readString());
			photo.progress = in.readInt();
			return photo;
		}

		@Override
		public AlbumPhoto[] newArray(int size) {
			return new AlbumPhoto[size];
		}
	};
}

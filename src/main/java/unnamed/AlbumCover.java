/*
 * Describes one device photo album as shown in the album chooser.
 */
package unnamed;

import java.io.Serializable;

/**
 * A photo album (bucket) of the device: its id, name, first picture and picture count.
 */
public class AlbumCover implements Serializable {
	public String bucketId;
	public String name;
	public String coverPath;
	/**
	 * Number of pictures in the album.
	 */
	public int count;

	public AlbumCover(String bucketId, String name, String coverPath, int count) {
		this.bucketId = bucketId;
		this.name = name;
		this.coverPath = coverPath;
		this.count = count;
	}
}

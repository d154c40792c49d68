/*
 * Grid adapter for the detail page that shows each picture item as a square thumbnail one eighth
 * of the screen width. Thumbnails are loaded through the activity's image loader. A tap hands the
 * item to PicItemClickListener, which launches an action for its uid.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3173633.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class PicGridAdapter
  extends BaseAdapter
{
  public PicGridAdapter(WeShopDetailPageView view, ArrayList items)
  {
    this.page = view;

    this.items = items;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    PicItem item = (PicItem)this.items.get(position);
    // Each call builds a new ImageView; for a null item the incoming convertView is returned as
    // is.
    if (item != null)
    {
      ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(this.page));
      // The view and the loader request both use screenWidth / 8 on each side, so on a 720-pixel
      // screen each thumbnail is 90 by 90.
      imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.page).screenWidth / 8, WeShopDetailPageView.getActivity(this.page).screenWidth / 8));
      WeShopDetailPageView.getActivity(this.page).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.page), item.picUrl, imageView, WeShopDetailPageView.getActivity(this.page).screenWidth / 8, WeShopDetailPageView.getActivity(this.page).screenWidth / 8, null, 0);
      imageView.setOnClickListener(new PicItemClickListener(this, item));
      convertView = imageView;
    }
    return convertView;
  }

  /** 详情页面的View对象  */
  final WeShopDetailPageView page;

  private ArrayList items;
}

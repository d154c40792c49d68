package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.component.RoundImageView;
import cn.zhui.client3173633.view.WeShopFriendDynamicView;

/**
 * Row view cache for text dynamic items; it adds a link view and has no image grid.
 */
public final class FriendDynamicTextHolder {
  // the avatar view
  RoundImageView avatarView;
  
  // the name view
  TextView nameView;
  
  // the time view
  TextView timeView;
  
  // the title view
  TextView titleView;
  
  // the content view
  TextView contentView;
  
  // the container of like item
LinearLayout likeLayout;
  
  // the container of comment item
  LinearLayout commentLayout;
  
  // the icon
  ImageView typeIcon;
  
  // the link view
  TextView linkView;

  /**
   * Keeps no reference to the view passed in.
   */
  FriendDynamicTextHolder(WeShopFriendDynamicView view) {
  }
}

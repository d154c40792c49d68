package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.component.LayoutImageView;
import cn.zhui.client3173633.component.RoundImageView;
import cn.zhui.client3173633.view.WeShopFriendDynamicView;

/**
 * Row view cache for dynamic items with images; unlike the text holder it has an image grid and no
 * link view.
 */
public final class FriendDynamicImageHolder {
    // the avatar view
    RoundImageView avatarView;
    
    // the image grid
    LayoutImageView imageGrid;
    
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

    /**
     * The view argument is not stored.
     */
    FriendDynamicImageHolder(WeShopFriendDynamicView view) {
    }
  }

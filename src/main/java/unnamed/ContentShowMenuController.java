/*
 * Hands a menu to the ContentShowView by storing it in mMenu, then reloads the menu with true
 * whenever OrgURL is non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3173633.view.ContentShowView;

public class ContentShowMenuController {
    public final ContentShowView contentView;

    public ContentShowMenuController(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    public void updateMenu(Menu menu) {
        this.contentView.mMenu = menu;
        this.contentView.reloadMenu(!this.contentView.OrgURL.equals(""));
    }
}

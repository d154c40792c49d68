/*
 * Holds a CShakeView. trigger starts the shake detector that CShakeView's static getShakeDetector
 * returns for that view.
 */
package unnamed;

import cn.zhui.client3173633.view.CShakeView;

public class CShakeViewHolder {
    public final CShakeView view;

    public CShakeViewHolder(CShakeView cShakeView) {
        this.view = cShakeView;
    }

    public void trigger() {
        CShakeView.getShakeDetector(this.view).start();
    }
}

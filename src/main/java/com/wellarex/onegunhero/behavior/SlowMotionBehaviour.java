/*
 * Zooms the shared camera controller to 2 when the owner pauses and back to 1 when it is shown
 * again. Both calls pass 0.05 as the second zoomTo argument.
 */
package com.wellarex.onegunhero.behavior;

import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.core.GameComponent;

public class SlowMotionBehaviour extends GameComponent {

    private CameraController slowMotion = CameraController.getInstance();

    @Override
    public void onPause() {
        slowMotion.zoomTo(2.0f, 0.05f);
    }

    @Override
    public void onShow() {
        slowMotion.zoomTo(1.0f, 0.05f);
    }
}

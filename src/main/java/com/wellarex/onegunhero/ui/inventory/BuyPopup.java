/*
 * Reuses the rate window as a yes/no purchase prompt that shows text given by the caller with a
 * bitcoin icon beside it, and hides the rating-only buttons and picture.
 */
package com.wellarex.onegunhero.ui.inventory;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.rate.RateWindow;
import com.wellarex.onegunhero.util.GameUtils;

public class BuyPopup extends RateWindow {
    String text;
    Frame bitcoinIcon = new Frame("bitcoin");
    public BuyPopup() {
        // Clearing first keeps the inherited no-button behavior from running alongside the handler
        // attached next.
        noButton.clearListeners();
        GameUtils.addClickHandler(noButton, this);
        addActor(bitcoinIcon);
    }

    public void showText(String text){
        this.text = text;
        super.show();
    }

    @Override
    protected void showFirstStep() {
        neverButton.setVisible(false);
        laterButton.setVisible(false);
        cat.setVisible(false);
        yesButton.setVisible(true);
        noButton.setVisible(true);
        question.setText(text);
        question.pack();
        question.setPosition(getWidth()/ 2f, getHeight() / 2f, Align.center);
        // The icon's bottom-left corner sits on the label's bottom-right corner, so it follows the
        // end of the centered text.
        bitcoinIcon.setPosition(question.getX(Align.right), question.getY(Align.bottom), Align.bottomLeft);
        noButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        yesButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);
        positionCat();
    }
}

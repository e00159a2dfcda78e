/*
 * Shows the hero's mana and the cost of the bound active skill on top of the info panel it
 * inherits from InfoPanelBase. The constructor places an "MP" label at the bottom left and a cost
 * orb at the panel centre. After the base refresh, refresh writes the cost into the orb and the
 * current mana value into the label.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.l.hud.PaymentToggle;

public class ManaDisplay extends InfoPanelBase
{
    private PaymentToggle orb;
    private Label manaLabel;

    public ManaDisplay() {
        orb = new PaymentToggle(true);
        manaLabel = new Label("MP: 0", LabelStyles.outlinedLabel);

        manaLabel.setPosition(40, 40, Align.bottomLeft);
        manaLabel.setAlignment(Align.bottomLeft);

        orb.setPosition(panel.getX(Align.center), panel.getY(Align.center), Align.center);
        // With touch disabled, hit detection skips the orb, so it never takes clicks meant for
        // actors beneath it.
        orb.setTouchable(Touchable.disabled);

        addActor(manaLabel);
        addActor(orb);
    }

    @Override
    public void refresh() {
        super.refresh();

        if (hasSkill()) {
            // The cast is reached only after hasSkill() passes, and it assumes every skill bound
            // to this display is an ActiveSkill.
            ActiveSkill activeSkill = (ActiveSkill)skill;
            long cost = activeSkill.getCost();
            // Maxed skills and free skills (cost 0 or below) hide both the panel and the cost
            // orb.
            boolean visible = !skill.isMaxed() && cost > 0;

            // The title is blanked on every refresh, so only the orb and the mana label show text
            // here.
            panel.titleLabel.setText("");
            panel.setVisible(visible);
            orb.setVisible(visible);

            orb.setValueText(cost + "");
            manaLabel.setText("MP:" + activeSkill.getManaStat().currentValue());
        }
    }
}

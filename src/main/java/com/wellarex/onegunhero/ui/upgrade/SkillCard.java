/*
 * Builds a fixed 150 x 180 tile for one skill, whose icon is set once at construction. refresh
 * rewrites only the level text, and prepareForSelection swaps that text for the skill's name,
 * which is also set once in the constructor.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.Skill;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * A skill's tile: its icon and learned level; in the selection dialog its name instead.
 */
public class SkillCard extends Panel {
    private static float cardWidth = 150;
    private static float cardHeight = 180;
    private Skill skill;
    private Label levelLabel = new Label("", LabelStyles.outlinedLabel);
    private Label nameLabel = new Label("", LabelStyles.outlinedLabel);

    public SkillCard(Skill skill) {
        super(cardWidth, cardHeight);
        this.skill = skill;

        Frame back = new Frame("cell_round", 20, 20, 20, 20, cardWidth, cardHeight);
        Frame icon = new Frame(skill.getIcon());
        // The icon fits a 110 x 110 square, is centred across the tile and hangs from 20 below the
        // top edge.
        icon.scaleToFit(cardWidth - 40, cardWidth - 40);
        icon.setPosition(cardWidth / 2f, cardHeight - 20, Align.top);
        nameLabel.setText(getDisplayName(skill));
        nameLabel.setVisible(false);

        addActor(back);
        addActor(icon);
        addActor(levelLabel);
        addActor(nameLabel);
        // Every child ignores touches, so a tap on any part of the tile lands on the card itself.
        for (int i = 0; i < getChildren().size; i++) {
            getChildren().get(i).setTouchable(Touchable.disabled);
        }
        refresh();
    }

    /**
     * The translated skill name, or the data's name when there is no translation.
     */
    static String getDisplayName(Skill skill) {
        // InfoPanelBase uses this too, so both show the same name for a skill.
        return Translator.hasKey(skill.getId()) ? Translator.translate(skill.getId()) : skill.getName();
    }

    @Override
    public void refresh() {
        levelLabel.setText(skill.describeLevel());
        levelLabel.pack();
        levelLabel.setPosition(cardWidth / 2f, 12, Align.bottom);
    }

    /**
     * For the choices of SkillSelectDialog: the name shows in place of the level.
     */
    public void prepareForSelection() {
        // The name takes the level's place, centred 12 above the bottom edge. It is packed only
        // here because it stays hidden until now.
        levelLabel.setVisible(false);
        nameLabel.setVisible(true);
        nameLabel.pack();
        nameLabel.setPosition(cardWidth / 2f, 12, Align.bottom);
    }
}

package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.Skill;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * A tab of the skill menu that upgrades skills: a card per skill of skillMap in the content frame
 * (populate), and the info panel (skillPanel) under it, which shows the tapped card's skill and
 * upgrades it the way the subclass binds (bindSkill).
 */
public class UpgradePanelBase extends Panel {
    /**
     * The inventory tab's width (two 600 px halves and the 30 px between them): the menu places its
     * tab row and close button on that frame's top edge, so a wider frame's reset button covers close.
     */
    static float panelWidth = 1230;
    static float panelHeight = 550;
    protected Game game;
    protected ObjectMap<String, ? extends Skill> skillMap;
    protected Frame content;
    protected InfoPanelBase skillPanel;
    private ObjectMap<String, SkillCard> cards = new ObjectMap<>();

    public UpgradePanelBase(Game game, ObjectMap<String, ? extends Skill> skills) {
        super(Layout.WIDTH, Layout.HEIGHT);
        // Only what it draws takes touches, so the menu's tab row and close button stay reachable.
        setTouchable(Touchable.childrenOnly);
        this.game = game;
        this.skillMap = skills;

        content = new Frame("gui_back", 20, 20, 20, 20, panelWidth, panelHeight);
        content.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        addActor(content);
        populate();
    }

    /**
     * Lays out the skills' cards (createCard); each subclass lays them out its own way.
     */
    public void populate() {
    }

    /**
     * The card of the skill with this id, made on the first call; tapping it shows its skill in
     * the info panel.
     */
    public SkillCard createCard(String id) {
        SkillCard card = cards.get(id);
        if (card == null) {
            final Skill skill = skillMap.get(id);
            card = new SkillCard(skill);
            card.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    skillPanel.setSkill(skill);
                    SoundManager.getInstance().playSound(AssetPaths.CLICK_SOUND);
                }
            });
            cards.put(id, card);
        }
        return card;
    }

    /**
     * Binds the info panel's upgrade button for this skill.
     */
    public void bindSkill(Skill skill) {
    }

    /**
     * Puts the info panel under the content frame, binds every skill to it and shows the first.
     */
    public void addInfoPanel(InfoPanelBase panel) {
        skillPanel = panel;
        panel.setPosition(content.getX(Align.center), content.getY() - 10, Align.top);
        addActor(panel);
        for (Skill skill : skillMap.values()) {
            bindSkill(skill);
        }
        if (skillMap.size > 0) {
            panel.setSkill(skillMap.get(skillMap.keys().next()));
        }
    }

    @Override
    public void refresh() {
        for (SkillCard card : cards.values()) {
            card.refresh();
        }
        if (skillPanel != null) skillPanel.refresh();
    }
}

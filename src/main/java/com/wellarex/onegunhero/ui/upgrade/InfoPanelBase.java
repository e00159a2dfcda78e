/*
 * Shows one skill at a time in a strip of fixed height: setSkill stores the skill, and refresh
 * rewrites the name, level and stats labels from it. The upgrade button has a single listener. It
 * looks up a listener that the window registered through addSkillClick, keyed by the shown skill's
 * id, and forwards the click to it, so one button serves every skill. Until a skill is set, the
 * labels stay empty and taps on the button do nothing.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.Skill;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * Shows the selected skill of an upgrade window: its name, level and stats now and at the next
 * level, and the upgrade button (panel), which runs what the window bound to that skill.
 */
public class InfoPanelBase extends Panel {
    /**
     * Fits under the centred content frame (UpgradePanelBase), 10 below it, on an 800 high screen.
     */
    private static float infoHeight = 110;
    protected Skill skill;
    public ActionPanel panel = new ActionPanel();
    private Label nameLabel = new Label("", LabelStyles.outlinedLabel);
    private Label levelLabel = new Label("", LabelStyles.outlinedLabel);
    private Label statsLabel = new Label("", LabelStyles.outlinedLabel);
    /**
     * Keyed by skill id; registering a second listener for the same id replaces the first.
     */
    private ObjectMap<String, ClickListener> skillClicks = new ObjectMap<>();

    public InfoPanelBase() {
        super(UpgradePanelBase.panelWidth, infoHeight);

        addActor(new Frame("gui_holder", 20, 20, 20, 20, getWidth(), getHeight()));
        nameLabel.setPosition(30, getHeight() - 20, Align.topLeft);
        levelLabel.setPosition(30, 20, Align.bottomLeft);
        statsLabel.setPosition(getWidth() / 3f, getHeight() / 2f, Align.left);
        panel.setPosition(getWidth() - 30, getHeight() / 2f, Align.right);
        addActor(nameLabel);
        addActor(levelLabel);
        addActor(statsLabel);
        addActor(panel);

        // A tap with no skill shown, or with a shown skill that has no registered listener, is
        // dropped instead of forwarded.
        panel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (hasSkill() && skillClicks.containsKey(skill.getId())) {
                    skillClicks.get(skill.getId()).clicked(event, x, y);
                }
            }
        });
    }

    /**
     * What the upgrade button does while this skill is shown.
     */
    public void addSkillClick(Skill skill, ClickListener listener) {
        skillClicks.put(skill.getId(), listener);
    }

    public void setSkill(Skill skill) {
        this.skill = skill;
        refresh();
    }

    public boolean hasSkill() {
        return skill != null;
    }

    @Override
    public void refresh() {
        // With no skill the labels keep what they showed last, so setSkill(null) leaves the
        // previous skill's text on screen.
        if (!hasSkill()) return;
        nameLabel.setText(SkillCard.getDisplayName(skill));
        // Each label is packed to its new text and then placed again, because an aligned
        // setPosition uses the label's current size; this way the stats text always starts a third
        // of the way across and stays vertically centred, whatever its length.
        nameLabel.pack();
        nameLabel.setPosition(30, getHeight() - 20, Align.topLeft);
        levelLabel.setText(skill.describeLevel());
        levelLabel.pack();
        levelLabel.setPosition(30, 20, Align.bottomLeft);
        statsLabel.setText(skill.getFullText());
        statsLabel.pack();
        statsLabel.setPosition(getWidth() / 3f, getHeight() / 2f, Align.left);
    }

    /**
     * The upgrade button: a frame with its title.
     */
    public static class ActionPanel extends Panel {
        public Label titleLabel = new Label(Translator.translate("upgrade"), LabelStyles.outlinedLabel);

        /**
         * The panel takes the size of the button image, and the title is stretched over it and
         * centred. Both children ignore touches, so taps land on the panel itself, where
         * InfoPanelBase's listener sits.
         */
        public ActionPanel() {
            Frame back = new Frame("upgrade_btn");
            setSize(back.getWidth(), back.getHeight());
            back.setTouchable(Touchable.disabled);
            titleLabel.setTouchable(Touchable.disabled);
            titleLabel.setAlignment(Align.center);
            titleLabel.setSize(getWidth(), getHeight());
            addActor(back);
            addActor(titleLabel);
        }
    }
}

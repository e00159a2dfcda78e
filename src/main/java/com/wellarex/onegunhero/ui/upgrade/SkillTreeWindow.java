/*
 * A page for active skills: a scrolling four-column list of skill cards on the left, a column of
 * equip slots on the right, and a ManaDisplay as its info panel. Clicking a card buys the skill if
 * the hero has enough mana and the game can spend its coin cost. Clicking a slot gathers the
 * unused skills the hero has mana for and opens SkillSelectDialog, whose choice SkillSlot writes
 * back to the hero and the battle HUD. The inherited content frame is taken out of the tree and
 * replaced by listGroup, which holds both background panels and the slot table.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.analytics.Analytics;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.ActiveSkillSystem;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.Skill;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

import java.util.Iterator;

public class SkillTreeWindow extends UpgradePanelBase
{
    static float paneMargin = 20;
    static float paneMarginY = 20;
    static float leftPanelMargin = 40;
    static float cellPadRight = 40;
    static float cellPadBottom = 75;
    static float slotPad = 30;
    static float columnCount = 4;
    static float cornerRadius = 60;
    static float skillListWidth = 900;
    /**
     * The right panel gets the width left after the 900-wide list and the 40 margin. This is
     * evaluated once, when the class loads.
     */
    static float rightPanelWidth = panelWidth - skillListWidth - leftPanelMargin;
    private Table skillTable;
    private Table slotTable;
    private Panel listGroup;
    private Frame backPanelLeft;
    private Frame backPanelRight;
    private SkillSelectDialog selectDialog;
    /**
     * This array is reused on every slot click and cleared before each fill. The dialog receives
     * it directly and reads it at once.
     */
    private Array<Skill> selectedSkills;

    public SkillTreeWindow(Game game) {
        super(game, game.getHero().getActiveSkills());

        listGroup = new Panel(panelWidth, panelHeight);
        selectDialog = new SkillSelectDialog();
        selectedSkills = new Array<>();

        addInfoPanel(new ManaDisplay());
        // content is removed from the tree, but its bounds are still read in buildSkillList to
        // place the pane.
        content.remove();

        addActor(listGroup);

        listGroup.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        // toBack draws the two backgrounds and the slots beneath every other child of this page.
        listGroup.toBack();

        backPanelLeft = new Frame("gui_back", 20, 20, 20, 20, skillListWidth, panelHeight);
        backPanelRight = new Frame("gui_back", 20, 20, 20, 20, rightPanelWidth, panelHeight);

        // The right panel's bottom-right corner sits at listGroup's bottom-right corner, while the
        // left panel stays at the origin.
        backPanelRight.setPosition(listGroup.getWidth(), 0, Align.bottomRight);
        listGroup.addActor(backPanelLeft);
        listGroup.addActor(backPanelRight);

        buildSkillList();
        buildSlots();

        // skillPanel is raised above the list pane added by buildSkillList. The dialog is added
        // after it, so the dialog draws above everything.
        skillPanel.toFront();

        addActor(selectDialog);
        selectDialog.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
    }

    @Override
    public void bindSkill(final Skill skill) {
        final ActiveSkill activeSkill = (ActiveSkill)skill;

        skillPanel.addSkillClick(skill, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Mana is checked before coins, and each failure shows its own tip and denied
                // sound.
                if (!hasEnoughMana(activeSkill))
                    return;

                purchaseUpgrade(activeSkill);
            }
        });
    }

    private void buildSkillList() {
        skillTable = new Table();
        skillTable.align(Align.top);

        int index = 0;

        // index counts the cards, and row() runs before cards 0, 4, 8 and so on. For example, 10
        // skills give rows of 4, 4 and 2.
        for (Iterator it = skillMap.values().iterator(); it.hasNext(); index++)
        {
            Skill skill = (Skill)it.next();
            SkillCard card = createCard(skill.getId());
            card.remove();

            if (index % columnCount == 0)
                skillTable.row();

            skillTable.add(card).padRight(cellPadRight).padBottom(cellPadBottom);
        }

        ScrollPane pane = new ScrollPane(skillTable);

        pane.setOverscroll(false, false);
        pane.setFlingTime(-1);
        pane.setSmoothScrolling(false);
        pane.setFadeScrollBars(false);
        pane.getStyle().vScrollKnob = new NinePatchDrawable(GameUtils.createNinePatch(Assets.findRegion("cell_round"), 20, 20, 20, 20, cornerRadius, cornerRadius));
        pane.getStyle().vScroll = new NinePatchDrawable(GameUtils.createNinePatch(Assets.findRegion("gui_back"), 20, 20, 20, 20, cornerRadius, cornerRadius));
        // The pane is 850 wide and 40 shorter than content. Its top-left corner sits 20 right of
        // content's left edge and 20 below its top.
        pane.setSize(skillListWidth - 50, content.getHeight() - paneMarginY * 2);
        pane.setPosition(paneMargin + content.getX(), content.getY(Align.top) - paneMarginY, Align.topLeft);
        pane.layout();

        addActor(pane);
    }

    private void buildSlots() {
        final Hero hero = game.getHero();
        // This map is keyed by slot id strings ("0", "1", …), the same ids SkillSlot passes to
        // assignActiveSkill.
        final OrderedMap<String, ActiveSkill> activeSkillMap = hero.getUsedActiveSkills();

        slotTable = new Table();
        slotTable.setSize(rightPanelWidth, panelHeight);
        slotTable.setPosition(backPanelRight.getX(Align.center), backPanelRight.getY(Align.center), Align.center);
        listGroup.addActor(slotTable);

        // One slot is built per maxActiveSkills, and slot i is pre-filled from the map entry keyed
        // by i as a string. That pre-fill goes through setSkill, so it assigns the skill to the
        // hero again and may rebuild the HUD.
        for (int i = 0; i < ActiveSkillSystem.maxActiveSkills; i++)
        {
            final String slotId = (i + "");
            ActiveSkill activeSkill = null;

            if (activeSkillMap.containsKey(slotId))
                activeSkill = activeSkillMap.get(slotId);

            final SkillSlot slot = new SkillSlot(slotId);

            if (activeSkill != null)
                slot.setSkill(activeSkill);

            slotTable.add(slot).pad(slotPad).row();

            slot.addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The list is rebuilt at click time so it reflects current use and mana. It
                    // leaves out skills already used by the hero and those whose mana stat value
                    // the hero cannot cover.
                    selectedSkills.clear();

                    for (Iterator it = skillMap.values().iterator(); it.hasNext();) {
                        Skill skill = (Skill)it.next();
                        ActiveSkill activeSkill = (ActiveSkill)skill;

                        if (hero.isSkillUsed(activeSkill) || !hero.hasEnoughMp(activeSkill.getManaStat().currentValue()))
                            continue;

                        selectedSkills.add(skill);
                    }

                    selectDialog.show(slot, selectedSkills);
                }
            });
        }
    }

    /**
     * If the coins cannot be spent, the skill is not used, nothing is refreshed, and only the
     * "no_coins" tip and denied sound are given.
     */
    private void purchaseUpgrade(final ActiveSkill skill) {
        final String id = skill.getId();

        // The skill is learned only when its cost is paid; refresh then updates every card.
        if (game.trySpendCoins(skill.getCost())) {
            game.getHero().useActiveSkill(id);
            refresh();
            SoundManager.getInstance().playSound(AssetPaths.SOUND_UPGRADE);
            GameFacade.showMessage("as_upgrade", Analytics.create().put("id", id));
        }
        else {
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("no_coins"));
            SoundManager.getInstance().playSound(AssetPaths.SOUND_DENIED);
        }
    }

    /**
     * Returns true only when the hero has the mp given by the skill's mana stat, and gives
     * feedback when it returns false.
     */
    private boolean hasEnoughMana(ActiveSkill activeSkill) {
        if (!game.getHero().hasEnoughMp(activeSkill.getManaStat().currentValue())) {
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("no_mana"));
            SoundManager.getInstance().playSound(AssetPaths.SOUND_DENIED);
            return false;
        }
        return true;
    }

    /**
     * A slot in the right panel that holds one active skill; its id is the key used for
     * hero.assignActiveSkill.
     */
    public static class SkillSlot extends Panel
    {
        /**
         * Holds this slot's id, which is always passed to assignActiveSkill as the first argument,
         * never a skill's id.
         */
        private String skillId = "";
        private Frame slotFrame;
        private Frame icon;
        private Label emptyLabel;

        public SkillSlot(String id) {
            slotFrame = new Frame("skill_slot");
            icon = new Frame();
            emptyLabel = new Label(Translator.translate("empty"), LabelStyles.whiteLabel);

            skillId = id;
            setSize(slotFrame.getWidth(), slotFrame.getHeight());
            addActor(slotFrame);
            addActor(emptyLabel);
            addActor(icon);

            // With the children non-touchable, hit detection returns the slot itself, where
            // SkillTreeWindow attaches its click listener.
            slotFrame.setTouchable(Touchable.disabled);

            emptyLabel.setAlignment(Align.center);
            emptyLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            emptyLabel.setName("label");
            emptyLabel.setTouchable(Touchable.disabled);

            icon.setName("icon");
            icon.setTouchable(Touchable.disabled);
        }

        public void setSkill(ActiveSkill skill) {
            // The hero's assignment is updated before any HUD or slot visuals change.
            Game.getInstance().getHero().assignActiveSkill(skillId, skill.getId());

            // The battle HUD's skill buttons are rebuilt only while ScreenNavigator is disabled.
            if (!ScreenNavigator.enabled)
                GameHud.instance.activeSkillsView.rebuild(true);

            // The placeholder label is hidden and the skill icon is centred on the frame.
            emptyLabel.setVisible(false);
            icon.setRegion(skill.getIcon());
            icon.setVisible(true);
            icon.setPosition(slotFrame.getX(Align.center), slotFrame.getY(Align.center), Align.center);
        }

        public void clearSkill() {
            // clearSkill mirrors setSkill: it updates the hero, rebuilds the HUD under the same
            // ScreenNavigator condition, and shows the empty label instead of the icon.
            Game.getInstance().getHero().assignActiveSkill(skillId, "");
            if (!ScreenNavigator.enabled)
                GameHud.instance.activeSkillsView.rebuild(true);
            emptyLabel.setVisible(true);
            icon.setVisible(false);
        }
    }
}

/*
 * A modal 800×600 picker that fills one active-skill slot. The constructor stacks a screen-sized
 * background quad, a framed body, a title, a remove button and a card table, then hides itself.
 * show(slot, skills) rebuilds the table with a selection card for each given skill, three per row.
 * Picking a card assigns that skill to the slot and closes the dialog, and so does remove, which
 * clears the slot instead.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.Skill;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class SkillSelectDialog extends Panel
{
    private Frame background;
    private Frame frame;
    protected Label title;
    public Button removeButton;
    private Table cardTable;

    public SkillSelectDialog() {
        super(800, 600);

        background = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
        title = new Label(Translator.translate("select_skill"), LabelStyles.outlinedLabel);
        removeButton = new Button("sell_btn", LabelStyles.outlinedLabel, Translator.translate("remove"));
        cardTable = new Table();

        // The background is screen-sized and centred on the dialog, so it covers the whole screen
        // when the dialog itself is centred there.
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        frame = new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight());

        title.setAlignment(Align.top);
        title.setPosition(getWidth() / 2, getHeight() - 30, Align.top);

        removeButton.setPosition(getWidth() / 2, 30, Align.bottom);

        // The table takes 80% by 70% of the dialog, which is 640 × 420, centred, with rows filling
        // from the top.
        cardTable.setSize(getWidth() * 0.8f, getHeight() * 0.7f);
        cardTable.align(Align.top);
        cardTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(background);
        addActor(frame);
        addActor(title);
        addActor(removeButton);
        addActor(cardTable);

        hide();
    }

    public void show(final SkillTreeWindow.SkillSlot slot, Array<Skill> skills) {
        show();
        toFront();

        // Clearing discards the cards from the previous call along with their listeners.
        cardTable.clear();
        int index = 0;

        // For example, with five skills, cards 0 to 2 fill the first row, the fourth card calls
        // row(), and cards 3 and 4 share the second row.
        for (Skill skill : skills) {
            final SkillCard card = new SkillCard(skill);
            card.prepareForSelection();

            // three cards per row
            if (index >= 3) {
                cardTable.row();
                index = 0;
            }

            cardTable.add(card).pad(10);

            card.addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The cast assumes every skill passed in is an ActiveSkill, which holds for
                    // SkillTreeWindow, since it casts its whole map the same way.
                    slot.setSkill((ActiveSkill)skill);
                    hide();
                }
            });

            index++;
        }

        // Dropping the old listeners keeps a previous call's slot from being cleared by this
        // call's remove click.
        removeButton.clearListeners();
        removeButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                slot.clearSkill();
                hide();
            }
        });
    }
}

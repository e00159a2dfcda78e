/*
 * Lays out one card per passive skill of the hero in a six-column grid inside a vertical scroll
 * pane. populate takes the skill ids from the hero's passive skill map and builds each card
 * through createCard. It moves each card into a grid panel taller than the visible area, then
 * wraps that panel in a ScrollPane with nine-patch bars, centred on content.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Panel;

public class PassiveSkillPanel extends SkillPanelBase
{
    static int columns = 6;
    static float gridPadX = 20;
    static float gridPadY = 20;
    static float cellWidth = 173;
    static float cellHeight = 198;
    static float cornerRadius = 60;

    Panel gridGroup;
    int baseHeight = 234;

    public PassiveSkillPanel(Game game) {
        super(game);
    }

    @Override
    public void populate() {
        Array<String> keys = game.getHero().getPassiveSkills().keys().toArray();
        SkillCard card = null;

        // The grid is panelHeight + 50 tall while the pane is panelHeight - 40, so the pane always
        // has at least 90 units of vertical travel.
        gridGroup = new Panel(panelWidth - 100, panelHeight + 50);

        for (int i = 0; i < keys.size; i++)
        {
            card = createCard(keys.get(i));

            // Cells are placed from the grid's top edge. For example, i = 7 gives col 1 and row 1,
            // so x = 20 + 173 = 193 and the card's top edge sits 198 + 20 = 218 below the grid's
            // top.
            int col = i % columns;
            int row = i / columns;

            float x = gridPadX + col * cellWidth;
            float y = gridGroup.getHeight() - cellHeight * row - gridPadY;

            card.remove();
            gridGroup.addActor(card);
            card.setPosition(x, y, Align.topLeft);
        }

        ScrollPane pane = new ScrollPane(gridGroup);

        pane.setOverscroll(false, false);
        // A negative fling time turns off fling scrolling. With overscroll and smooth scrolling
        // also off, the pane stops exactly where it is dragged.
        pane.setFlingTime(-1);
        pane.setSmoothScrolling(false);
        pane.setFadeScrollBars(false);
        pane.getStyle().vScrollKnob = new NinePatchDrawable(GameUtils.createNinePatch(Assets.findRegion("cell_round"), 20, 20, 20, 20, cornerRadius, cornerRadius));
        pane.getStyle().vScroll = new NinePatchDrawable(GameUtils.createNinePatch(Assets.findRegion("gui_back"), 20, 20, 20, 20, cornerRadius, cornerRadius));
        // The pane is inset by gridPadX on every side, and centred on content.
        pane.setSize(panelWidth - gridPadX * 2, panelHeight - gridPadY * 2);
        pane.setPosition(content.getX(Align.center), content.getY(Align.center), Align.center);
        pane.layout();

        addActor(pane);
    }
}

package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.HintPanel;
import com.wellarex.onegunhero.l.hud.BlinkingLabel;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PressScaleListener;
import com.wellarex.onegunhero.ui.inventory.InventoryPanel;

import java.util.Iterator;

public class SkillMenu extends Panel
{
    /**
     * These ids are the keys of both the panels map and the tabButtons map.
     */
    public static int TAB_MAIN = 0;
    public static int TAB_PASSIVE = 1;
    public static int TAB_ACTIVE = 2;

    private HintPanel hintPanel;
    private BlinkingLabel coinsPanel;
    private ObjectMap<Integer, Panel> panels = new ObjectMap<>();
    private ObjectMap<Integer, Frame> tabButtons = new ObjectMap<>();

    public Frame closeButton;
    public Frame tabBase = new Frame("tab_base");
    public Frame tabPassive = new Frame("tab_ps");
    public Frame tabActive = new Frame("tab_as");
    public Table tabRow = new Table();
    /**
     * A scratch vector reused by addCoinsPanel for the coordinate conversion.
     */
    Vector2 tmpPosition = new Vector2();

    private Game game;

    public SkillMenu(Game game) {
        super(Layout.WIDTH, Layout.HEIGHT);

        this.game = game;

        addActor(new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT));
        addActor(tabRow);

        registerPanel(TAB_MAIN, new InventoryPanel(game));
        registerPanel(TAB_PASSIVE, new PassiveSkillPanel(game));
        registerPanel(TAB_ACTIVE, new SkillTreeWindow(game));

        addTabs();
        addHintPanel();
        addCoinsPanel();
        addCloseButton();

        hide();
    }

    /**
     * The order matters: the tab is enlarged first, then only its page is shown, then every page
     * is refreshed and a click sound plays.
     */
    private void selectTab(Integer tabId) {
        updateTabScales(tabId);
        showPanel(tabId);
        refresh();
        SoundManager.getInstance().playSound(AssetPaths.CLICK_SOUND);
    }

    /**
     * pastTabId is the tab being selected. It is drawn at scale 1.3 and every other tab at 1.
     * Scaling does not change getWidth or getHeight, so each cell's minimum size stays at the
     * button's unscaled size.
     */
    private void updateTabScales(final Integer pastTabId) {
        for (Iterator it = tabButtons.keys().iterator(); it.hasNext();)
        {
            Integer tabId = (Integer)it.next();
            float scale = tabId.equals(pastTabId) ? 1.3f : 1;

            Frame button = tabButtons.get(tabId);
            button.setScale(scale);

            tabRow.getCell(button).minSize(button.getWidth(), button.getHeight()).fill().expand();
        }

        // pack resizes the row to its cells after their constraints change.
        tabRow.pack();
    }

    private void showPanel(Integer tabId) {
        // The tabId must be registered, otherwise selected is null and show fails.
        Panel selected = panels.get(tabId);

        // Every page is hidden, including the one being selected, before the selected one is shown
        // and raised, which leaves exactly one page visible.
        for (Iterator it = panels.keys().iterator(); it.hasNext();)
            panels.get((Integer)it.next()).hide();

        selected.show();
        selected.toFront();
    }

    /**
     * Pages are drawn in registration order until showPanel brings the selected one to the front.
     */
    private void registerPanel(int tabId, final Panel panel) {
        panels.put(tabId, panel);
        addActor(panel);
    }

    public Panel getPanel(int tabId) {
        return panels.get(tabId);
    }

    @Override
    public void refresh() {
        // Every page is refreshed, visible or not, so a tab switch never shows stale data.
        for (Iterator it = panels.values().iterator(); it.hasNext(); ((Panel)it.next()).refresh());
    }

    private void addTabs() {
        Actor panel1 = panels.get(TAB_MAIN);

        registerTab(TAB_MAIN, tabBase);
        registerTab(TAB_PASSIVE, tabPassive);
        registerTab(TAB_ACTIVE, tabActive);

        // Each tab is allotted 105 units, so the three tabs give a row 315 wide and 74 tall. Its
        // bottom centre sits a quarter of the main page's width in from its left edge and 4 below
        // its top, so the tabs rest on the page's top border.
        tabRow.setSize(105 * tabButtons.size, 74);
        tabRow.setPosition(panel1.getX() + panel1.getWidth() / 4, panel1.getY(Align.top) - 4, Align.bottom);
    }

    private void registerTab(int tabId, Frame tabFrame) {
        tabButtons.put(tabId, tabFrame);

        tabRow.add(tabFrame).padRight(30);

        tabFrame.addListener(new PressScaleListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // tabId is captured from the parameter, so each listener selects its own tab.
                selectTab(tabId);
            }
        });
    }

    private void addHintPanel() {
        hintPanel = new HintPanel();
        hintPanel.setPosition(20, Layout.HEIGHT - 20, Align.topLeft);

        addActor(hintPanel);
    }

    private void addCoinsPanel() {
        // The coins label is anchored to the passive tab. Packing first gives the row its final
        // layout, and then the tab's local right edge (width, 0) is converted into menu
        // coordinates. The label's bottom-right corner is set 110 to the right of that point and 5
        // below it.
        Frame tabFrame = tabButtons.get(TAB_PASSIVE);
        tabRow.pack();
        tmpPosition = tabFrame.localToAscendantCoordinates(this, tmpPosition.set(tabFrame.getWidth(), 0));

        coinsPanel = new BlinkingLabel();
        coinsPanel.setPosition(tmpPosition.x + 110, tmpPosition.y - 5, Align.bottomRight);

        addActor(coinsPanel);
    }

    private void addCloseButton() {
        Actor panel = panels.get(TAB_MAIN);

        closeButton = new Frame("close_btn");
        closeButton.setPosition(panel.getX(Align.right), panel.getY(Align.top) - 4, Align.bottomRight);

        addActor(closeButton);

        closeButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closing always resumes GameRenderer, the same as the Escape path in act.
                hide();
                GameRenderer.instance.resume();
                SoundManager.getInstance().playSound(AssetPaths.CLICK_SOUND);
            }
        });
    }

    @Override
    public void show() {
        // show always opens on the main tab, while showPassiveTab and showActiveTab open directly
        // on the other pages.
        selectTab(TAB_MAIN);
        setVisible(true);
    }

    public void showPassiveTab() {
        selectTab(TAB_PASSIVE);
        setVisible(true);
    }

    public void showActiveTab() {
        selectTab(TAB_ACTIVE);
        setVisible(true);
    }

    @Override
    public void hide() {
        // Only the main page is hidden explicitly. The other pages stop drawing anyway because
        // their parent becomes invisible, and showPanel hides them all on the next open.
        Panel panel = panels.get(TAB_MAIN);
        panel.hide();
        setVisible(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (Gdx.input.isKeyJustPressed(Input.Keys.I)) {
            if (isVisible()) {
                hide();
                GameRenderer.instance.resume();
            }
            else {
                show();
                GameRenderer.instance.pause();
            }
        }

        // Escape only closes the menu, and only while it is visible.
        if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE) && isVisible()) {
            hide();
            GameRenderer.instance.resume();
        }
    }
}

/*
 * Builds a 500 by 600 mine panel: a level label, hourly output rows with icons, a worker count,
 * two animated miner tiles, and a coin and contract block beside an upgrade button. Everything
 * except the dimming quad, the background and the close button is placed by one fill-parent table,
 * row by row. The labels start with fixed sample text in their public fields. The dialog starts
 * hidden and hides itself again when the close button is clicked, playing the click sound.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.Skin;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PoolableActor;

/**
 * Диалоговое окно для отображения информации
 * о количестве рабочих, текущем уровне шахты,
 * добыче и доступных улучшениях
 */
public class MineUpgradeDialog extends Panel {

    // main
    public Label mineLevelLabel = new Label("Mine 5 lvl", LabelStyles.outlinedLabel);

    // general table
    public Frame crystalIcon = new Frame("crystal");
    public Label hourlyLabel = new Label("999999/hour", LabelStyles.outlinedLabel);
    public Frame bitcoinIcon = new Frame("bitcoin");
    public Label bitcoinHourlyLabel = new Label("999999/hour", LabelStyles.outlinedLabel);

    // miners
    public Label countLabel = new Label("0/0", LabelStyles.outlinedLabel);

    // miner
    public MinerWidget leftMiner = new MinerWidget(true, false);

    // miner
    public MinerWidget rightMiner = new MinerWidget(false, true);

    // upgrade table
    // upgrate btn
    public Button upgradeBtn = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("upgrade"));

    public Frame bitcoinBadge = new Frame("bitcoin");
    public Label coinsLabel = new Label("999999", LabelStyles.outlinedLabel);

    public Frame contractIcon = new Frame("contract");
    public Label contractLabel = new Label("99999", LabelStyles.outlinedLabel);

    // close button
    public Frame closeBtn = new Frame("close_btn");

    // main layout
    public Table mainTable = new Table();

    // general table
    public Table mineTable = new Table();

    // miners
    public Table minerTable = new Table();

    // upgrade table
    public Table infoTable = new Table();
    public Table upgradeTable = new Table();
    /**
     * A screen-sized quad, centred on the panel and added first, so it draws behind the dialog and
     * covers the screen around it.
     */
    private Frame quadBack = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);

    public MineUpgradeDialog() {
        super(500, 600);

        // setup main background
        Frame back = new Frame("gui_back", 20, 20, 20, 20,
                getWidth(), getHeight());

        // setup background
        quadBack.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(quadBack);

        // border parts
        Frame borderPart1 = new Frame("white_quad", 1, 1, 1, 1, getWidth() - 50, 3);
        // Two 3-pixel lines, 50 narrower than the panel, separate the output rows, the miner row
        // and the upgrade row in the main table.
        Frame borderPart2 = new Frame("white_quad", 1, 1, 1, 1, getWidth() - 50, 3);

        // Adding back before mainTable and closeBtn keeps the background under the table content
        // and the close button.
        addActor(back);
        addActor(mainTable);
        addActor(closeBtn);

        // add general table
        mineLevelLabel.setPosition(getWidth() / 2, getHeight() - 20, Align.top);

        // setup general
        mineTable.add(bitcoinIcon).minSize(bitcoinIcon.getWidth(), bitcoinIcon.getHeight());
        mineTable.add(bitcoinHourlyLabel).pad(0).row();
        mineTable.add(crystalIcon).minSize(crystalIcon.getWidth(), crystalIcon.getHeight());
        mineTable.add(hourlyLabel).pad(0).row();
        mineTable.setPosition(getWidth() / 2, mineLevelLabel.getY(), Align.top);

        // setup miners
        minerTable.add(leftMiner).minWidth(getWidth() / 2);
        minerTable.add(rightMiner).minWidth(getWidth() / 2);
        minerTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        // setup info
        infoTable.add(coinsLabel).expand();
        infoTable.add(bitcoinBadge).expand();
        infoTable.row();
        infoTable.add(contractLabel).expand();
        infoTable.add(contractIcon).expand();
        upgradeTable.add(infoTable).minWidth(getWidth() / 2);
        upgradeTable.add(upgradeBtn).minWidth(getWidth() / 2);

        // setup layout
        mainTable.setFillParent(true);
        mainTable.setSize(getWidth(), getHeight());
        mainTable.add(mineLevelLabel).expand().row();
        mainTable.add(mineTable).expand().row();
        mainTable.add(borderPart1).row();
        mainTable.add(countLabel).row();
        mainTable.add(minerTable).expand().row();
        mainTable.add(borderPart2).row();
        mainTable.add(upgradeTable).expand();

        // close
        closeBtn.setPosition(getWidth(), getHeight() - 15, Align.bottomRight);
        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // close window
                hide();

                SoundManager.getInstance().playSound(AssetPaths.CLICK_SOUND);
            }
        });

        // hide from start
        hide();
    }

    /**
     * A 200 by 200 framed tile with a walking miner skeleton and a level number in its
     * bottom-right corner; swapTex picks the body attachment and flip mirrors the character.
     */
    public static class MinerWidget extends Panel {
        private Frame frame = new Frame("upgrade_btn", 20, 20, 20, 20, 200, 200);
        private PoolableActor character = PoolableActor.obtain(AssetPaths.SKELETON_PATH + "caty");
        private Label levelLabel = new Label("0", LabelStyles.outlinedLabel);

        public MinerWidget(boolean swapTex, boolean flip) {

            // change to miner
            Skin pose = character.getAnimationPose();
            // The body slot gets attachment "bodyB" when swapTex is true and "body#" otherwise,
            // looked up in the pose skin at slot index 1.
            character.getSkeleton().findSlot("body").setAttachment(pose.getAttachment(1, swapTex ? "bodyB" : "body#"));

            // set size based on frame
            setSize(frame.getWidth(), frame.getHeight());

            // setup character
            character.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            character.setFlipped(flip);
            character.playAnimation("walk", true);

            // position label
            levelLabel.setAlignment(Align.bottomRight);
            // Anchored 25 in from both the right and the bottom edges of the tile.
            levelLabel.setPosition(getWidth() - 25, 25, Align.bottomRight);
            levelLabel.setAlignment(Align.bottomRight);

            // add to this
            addActor(frame);
            addActor(character);
            addActor(levelLabel);
            // The tile shows itself at once; its visibility then follows the dialog, which starts
            // hidden.
            show();

            // disable touch
            frame.setTouchable(Touchable.disabled);
            character.setTouchable(Touchable.disabled);
            levelLabel.setTouchable(Touchable.disabled);
        }

        /**
         * Writes the level as decimal text, so 3 becomes "3".
         */
        public void setLevel(int level) {
            levelLabel.setText("" + level);
        }
    }
}

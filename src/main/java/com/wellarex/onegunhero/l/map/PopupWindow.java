package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.ScreenNavigator;

/**
 * The popup of a map point, one per point type (MapScreen.screens). An uncaptured point offers its
 * battle (contentGroup with the button row); a captured one shows that it is captured (emptyGroup).
 */
public class PopupWindow extends Panel {

    protected Label title;
    protected Label text;
    protected MapPoint point;
    protected MapScreen screen;

    protected Group contentGroup = new Group();
    protected Group emptyGroup = new Group();
    protected Table buildrow = new Table();
    protected Button confirmButton;
    protected Frame cancelButton = new Frame("close_btn");

    public PopupWindow(float width, float height) {
        super(width, height);
        modal = true;

        Frame background = new Frame("gui_back", 20, 20, 20, 20, width, height);
        title = new Label("", LabelStyles.outlinedLabel);
        title.setAlignment(Align.center);
        title.setSize(width, 60);
        title.setPosition(0, height - 70);
        text = new Label("", LabelStyles.outlinedLabel);
        text.setAlignment(Align.center);
        text.setWrap(true);
        text.setSize(width - 40, height - 200);
        text.setPosition(20, 110);
        confirmButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("battle"));
        Label captured = new Label(Translator.translate("point_captured"), LabelStyles.outlinedLabel);
        captured.setAlignment(Align.center);
        captured.setSize(width, 60);
        captured.setPosition(0, 30);
        emptyGroup.addActor(captured);

        addActor(background);
        addActor(title);
        addActor(text);
        addActor(contentGroup);
        addActor(emptyGroup);
        // the close cross sits in the top right corner unless addButtons puts it into the row
        cancelButton.setPosition(width - 10, height - 10, Align.topRight);
        addActor(cancelButton);

        addButtons();
        buildrow.pack();
        buildrow.setPosition(width / 2, 20, Align.bottom);
        contentGroup.addActor(buildrow);

        confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                confirm();
            }
        });
        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        hide();
    }

    /**
     * Shows the window for the point; screen is the map it was opened on.
     */
    public void open(MapScreen screen, MapPoint point) {
        this.screen = screen;
        this.point = point;
        refresh();
        show();
    }

    @Override
    public void refresh() {
        boolean captured = point.isOpen();
        contentGroup.setVisible(!captured);
        emptyGroup.setVisible(captured);
    }

    protected void addButtons() {
        buildrow.add(confirmButton).pad(5);
    }

    /**
     * Starts the point's battle; winning it captures the point.
     */
    protected void confirm() {
        DungeonData.INS.setFromMapPoint(point);
        ScreenNavigator.showMainMenu();
    }
}

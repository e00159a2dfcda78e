/*
 * Builds a window, hidden at first, with one button for each supported language. A click stores
 * that language code in Game, resets the game overlay and switches to the empty screen. The list
 * is a static ordered map from code to the name shown on the button, so insertion order sets the
 * order of the buttons.
 */
package com.wellarex.onegunhero.levels.localization;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class LanguageSelectWindow extends Panel {
    public static String windowName = "LangSelectWindow";
    private static OrderedMap<String, String> languages;
    private Frame backdrop = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
    private Table languageTable = new Table();
    private Game settings;
    private Label title;
    public Frame backButton;

    static {
        // English is inserted first, so it appears at the top of the table.
        languages = new OrderedMap<>();
        languages.put(Translator.englishCode, "English");
        languages.put(Translator.russianCode, "Русский");
    }

    public LanguageSelectWindow() {
        super(500f, 600f);
        setName(windowName);
        settings = Game.getInstance();
        // The back frame spans the whole 500 by 600 panel.
        backButton = new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight());
        // The title is translated once here, in the language active when the window is built.
        title = new Label(Translator.translate("select_language"), LabelStyles.outlinedLabel);
        title.setAlignment(Align.top);
        title.setPosition(getWidth() / 2, getHeight() - 30f, Align.top);

        // Each click handler captures its own final code, so each button selects only its own
        // language.
        for (final String code : languages.keys()) {
            final Button languageModeBtn = new Button("upgrade_btn", LabelStyles.outlinedLabel, "OK");
            languageModeBtn.setLabelText(languages.get(code));

            languageModeBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    selectLanguage(code);
                }
            });

            languageTable.add(languageModeBtn).pad(10).row();
        }

        backdrop.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        languageTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(backdrop);
        addActor(backButton);
        addActor(languageTable);
        addActor(title);
        hide();
    }

    /**
     * Stores the code first, so the overlay reset and the new screen run with the new language
     * already set.
     */
    public void selectLanguage(String code) {
        settings.setLanguage(code);
        GameOverlay.reset();
        ScreenNavigator.showEmptyScreen();
    }
}

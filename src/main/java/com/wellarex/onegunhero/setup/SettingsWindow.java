/*
 * Builds an options panel that shows the stored game settings as sliders and checkboxes and writes
 * changes back to the object from Game.getInstance(). Every control handler follows the same loop:
 * write the new value into Game, then call the matching update method, which reads the value back
 * from Game and sets it on the control, so the control ends up showing what Game holds. The
 * constructor lays out the panel, attaches the handlers, syncs each control once and then hides
 * the panel.
 */
package com.wellarex.onegunhero.setup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.ChooseControlWindow;
import com.wellarex.onegunhero.levels.localization.LanguageSelectWindow;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.GameUtils;

public class SettingsWindow extends Panel {
   public static String NAME = "SettingsWindow";
   public Label titleLabel;
   public Frame closeButton;
   private Frame background;
   private Button handlingButton;
   private Button langButton;
   public Button homeButton;
   public Button boostersButton;
   /**
    * Shared settings object that every handler writes to and every update method reads from.
    */
   private Game settings;
   private SliderSetting musicSlider;
   private SliderSetting soundSlider;
   private SliderSetting vibroSlider;
   private SliderSetting aimSlider;
   private CheckboxItem cameraShakeBox;
   private CheckboxItem showBloodBox;
   private CheckboxItem notificationBox;
   public Frame backdrop;

   /**
    * langVisible picks the third control button: the language button when true, the home button
    * when false, so only one of the two is ever added.
    */
   public SettingsWindow(boolean langVisible) {
      super(1000.0F, 600.0F);
      this.titleLabel = new Label(Translator.translate("options"), LabelStyles.outlinedLabel);
      this.closeButton = new Frame("close_btn");
      this.background = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
      this.handlingButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("handling"));
      this.langButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("lang"));
      this.homeButton = new Button("sell_btn", LabelStyles.outlinedLabel, Translator.translate("home"));
      this.boostersButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "boosters");
      this.settings = Game.getInstance();
      this.setName(NAME);
      this.background.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, Align.center);
      this.addActor(this.background);
      this.backdrop = new Frame("gui_back", 20, 20, 20, 20, this.getWidth(), this.getHeight());
      Table controlButtons = new Table();
      controlButtons.add(this.boostersButton);
      controlButtons.add(this.handlingButton).padLeft(20.0F);
      if (langVisible) {
         controlButtons.add(this.langButton).padLeft(20.0F);
      } else {
         controlButtons.add(this.homeButton).padLeft(20.0F);
      }

      controlButtons.pack();
      // Centered horizontally, with its top edge 20 units below the panel's top.
      controlButtons.setPosition(this.getX(Align.center), this.getY(Align.top) - 20.0F, Align.top);
      // With the 1000-wide panel this gives sliders 430, checkboxes 400 and table cells at least
      // 450, so two 450 columns fit inside the 950-wide scroll pane.
      float sliderWidth = this.getWidth() / 2.0F - 70.0F;
      float checkWidth = this.getWidth() / 2.0F - 100.0F;
      float cellWidth = this.getWidth() / 2.0F - 50.0F;
      this.musicSlider = new SliderSetting(Translator.translate("music"), sliderWidth, 0.0F, 1.0F, 0.01F);
      this.soundSlider = new SliderSetting(Translator.translate("sound"), sliderWidth, 0.0F, 1.0F, 0.01F);
      // Vibration runs 0 to 200 and aim 0 to 300 in steps of 25, while the two volume sliders run
      // 0 to 1 in steps of 0.01.
      this.vibroSlider = new SliderSetting(Translator.translate("vibro"), sliderWidth, 0.0F, 200.0F, 0.01F);
      this.aimSlider = new SliderSetting(Translator.translate("aim"), sliderWidth, 0.0F, 300.0F, 25.0F);
      this.cameraShakeBox = new CheckboxItem(Translator.translate("camera_shake"), checkWidth);
      this.showBloodBox = new CheckboxItem(Translator.translate("show_blood"), checkWidth);
      this.notificationBox = new CheckboxItem(Translator.translate("notification"), checkWidth);
      Table items = new Table();
      // Two columns, with sliders on the left and checkboxes on the right; the aim slider ends up
      // on a row of its own.
      items.add(this.musicSlider).minWidth(cellWidth);
      items.add(this.notificationBox).minWidth(cellWidth).row();
      items.add(this.soundSlider).minWidth(cellWidth);
      items.add(this.cameraShakeBox).minWidth(cellWidth).row();
      items.add(this.vibroSlider).minWidth(cellWidth);
      items.add(this.showBloodBox).minWidth(cellWidth).row();
      items.add(this.aimSlider).minWidth(cellWidth).row();
      items.pack();
      ScrollPane viewPort = new ScrollPane(items);
      // Leaves room for two button heights plus 20, e.g. with a 100-high button the pane is 600 -
      // 200 - 20 = 380 high; the language button's height is used even when that button is not
      // added.
      viewPort.setSize(this.getWidth() - 50.0F, this.getHeight() - this.langButton.getHeight() * 2.0F - 20.0F);
      // Top edge sits 20 below the button row; backHolder is placed the same way and sized the
      // same, so it frames the pane exactly.
      viewPort.setPosition(controlButtons.getX(Align.center), controlButtons.getY(Align.bottom) - 20.0F, Align.top);
      viewPort.setOverscroll(false, false);
      // A negative fling time means no fling ever runs, so with overscroll and smooth scrolling
      // also off, the list moves only while it is dragged.
      viewPort.setFlingTime(-1.0F);
      viewPort.setSmoothScrolling(false);
      viewPort.setFadeScrollBars(false);
      // With this off, a drag that starts on a slider keeps its touch focus when the pane begins
      // scrolling.
      viewPort.setCancelTouchFocus(false);
      viewPort.getStyle().vScrollKnob = new NinePatchDrawable(GameUtils.createNinePatch(Assets.findRegion("cell_round"), 20, 20, 20, 20, 40.0F, 40.0F));
      viewPort.getStyle().vScroll = new NinePatchDrawable(GameUtils.createNinePatch(Assets.findRegion("gui_back"), 20, 20, 20, 20, 40.0F, 40.0F));
      Background holderBg = new Background(20, 20, 20, 20, (int)viewPort.getWidth(), (int)viewPort.getHeight());
      Frame backHolder = new Frame("gui_holder", holderBg);
      backHolder.setPosition(controlButtons.getX(Align.center), controlButtons.getY(Align.bottom) - 20.0F, Align.top);
      // Bottom-right corner at the panel's top-right, 4 below the top edge, so the button sits
      // above the panel; the title is then centered on the button's vertical middle.
      this.closeButton.setPosition(this.getWidth(), this.getHeight() - 4.0F, Align.bottomRight);
      this.titleLabel.setPosition(this.getWidth() / 2.0F, this.closeButton.getY(Align.center), Align.center);
      // Child order sets draw order: background first, then backdrop, buttons, holder frame and
      // scroll pane, with the close button and title on top.
      this.addActor(this.backdrop);
      this.addActor(controlButtons);
      this.addActor(backHolder);
      this.addActor(viewPort);
      this.addActor(this.closeButton);
      this.addActor(this.titleLabel);
      this.handlingButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Looks the window up by name on the UI stage root, so that window must already be on
            // the stage when this button is clicked.
            ChooseControlWindow handling = GameRenderer.instance.uiStage.getRoot().findActor(ChooseControlWindow.windowName);
            handling.show();
         }
      });
      this.langButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            LanguageSelectWindow handling = GameRenderer.instance.uiStage.getRoot().findActor(LanguageSelectWindow.windowName);
            handling.show();
         }
      });
      this.musicSlider.addChangeListener(new ChangeListener() {
         public void changed(ChangeEvent event, Actor actor) {
            // Stops any drag or fling the scroll pane has in progress, so moving a slider does not
            // also scroll the list.
            viewPort.cancel();
            SettingsWindow.this.settings.setMusicVolume(SettingsWindow.this.musicSlider.getValue());
            SettingsWindow.this.updateMusic();
         }
      });
      this.soundSlider.addChangeListener(new ChangeListener() {
         public void changed(ChangeEvent event, Actor actor) {
            viewPort.cancel();
            SettingsWindow.this.settings.setSoundVolume(SettingsWindow.this.soundSlider.getValue());
            SettingsWindow.this.updateSound();
         }
      });
      this.vibroSlider.addChangeListener(new ChangeListener() {
         public void changed(ChangeEvent event, Actor actor) {
            viewPort.cancel();
            // Truncated to int before storing, e.g. a slider value of 12.37 is passed as 12, and
            // updateVibro then shows whatever Game returns.
            SettingsWindow.this.settings.setVibrationDuration((int)SettingsWindow.this.vibroSlider.getValue());
            SettingsWindow.this.updateVibro();
         }
      });
      this.aimSlider.addChangeListener(new ChangeListener() {
         public void changed(ChangeEvent event, Actor actor) {
            viewPort.cancel();
            SettingsWindow.this.settings.setAimDistance(SettingsWindow.this.aimSlider.getValue());
            SettingsWindow.this.updateAim();
         }
      });
      this.cameraShakeBox.addCheckListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Toggles the stored flag instead of reading the box, then sets the box from Game, so
            // the box shows the stored state.
            SettingsWindow.this.settings.setCameraShakeEnabled(!SettingsWindow.this.settings.isCameraShakeEnabled());
            SettingsWindow.this.updateCameraShake();
         }
      });
      this.showBloodBox.addCheckListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            SettingsWindow.this.settings.setBloodEnabled(!SettingsWindow.this.settings.isBloodEnabled());
            SettingsWindow.this.updateShowBlood();
         }
      });
      this.notificationBox.addCheckListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            SettingsWindow.this.settings.setNotificationsEnabled(!SettingsWindow.this.settings.isNotificationsEnabled());
            SettingsWindow.this.updateNotification();
         }
      });
      GameUtils.addClickHandler(this.closeButton, this);
      // The listeners are already attached here, so these setValue calls may fire the slider
      // handlers, which write the slider's value back into Game.
      this.updateMusic();
      this.updateSound();
      this.updateVibro();
      this.updateAim();
      this.updateCameraShake();
      this.updateShowBlood();
      this.updateNotification();
      this.hide();
   }

   /**
    * Each update method copies one stored value from Game into its control; they run at
    * construction and after every change.
    */
   private void updateSound() {
      this.soundSlider.setValue(this.settings.getSoundVolume());
   }

   private void updateMusic() {
      this.musicSlider.setValue(this.settings.getMusicVolume());
   }

   private void updateAim() {
      this.aimSlider.setValue(this.settings.getAimDistance());
   }

   private void updateVibro() {
      this.vibroSlider.setValue(this.settings.getVibrationDuration());
   }

   private void updateCameraShake() {
      this.cameraShakeBox.setChecked(this.settings.isCameraShakeEnabled());
   }

   private void updateShowBlood() {
      this.showBloodBox.setChecked(this.settings.isBloodEnabled());
   }

   private void updateNotification() {
      this.notificationBox.setChecked(this.settings.isNotificationsEnabled());
   }
}

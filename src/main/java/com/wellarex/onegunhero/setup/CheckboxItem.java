package com.wellarex.onegunhero.setup;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * A labelled on/off setting like SliderSetting: the label pinned left and a yes/no button right,
 * in a panel of the given width and 100 high. The button only shows the state it is given.
 */
public class CheckboxItem extends Panel {
   private Label label;
   private Button box = new Button("upgrade_btn", LabelStyles.outlinedLabel, "");

   public CheckboxItem(String label, float width) {
      super(width, 100.0F);
      this.setName(label);
      this.addActor(this.box);
      this.box.setPosition(this.getWidth(), this.getHeight() / 2, Align.right);
      this.label = new Label(label, LabelStyles.outlinedLabel);
      this.addActor(this.label);
      this.label.setPosition(0, this.getHeight() / 2, Align.left);
   }

   public void addCheckListener(ClickListener listener) {
      this.box.addListener(listener);
   }

   public void setChecked(boolean checked) {
      this.box.setRegion(checked ? "upgrade_btn" : "sell_btn");
      this.box.setLabelText(Translator.translate(checked ? "yes" : "no"));
   }
}

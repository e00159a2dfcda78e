/*
 * Wraps a horizontal libGDX Slider and a caption in a 100-high panel, with the caption at the left
 * edge and the slider at the right, both vertically centered, and passes value reads, writes and
 * change listeners straight through to the slider.
 */
package com.wellarex.onegunhero.setup;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.GameUtils;

public class SliderSetting extends Panel {
   /**
    * Built per instance, with gui_back as the track and a 90-tall cell_round patch as the knob.
    */
   private Slider.SliderStyle sliderStyle = new Slider.SliderStyle(new NinePatchDrawable(
      GameUtils.createNinePatch(Assets.findRegion("gui_back"), 20, 20, 20, 20, 40.0F, 40.0F)),
      new NinePatchDrawable(
         GameUtils.createNinePatch(Assets.findRegion("cell_round"), 20, 20, 20, 20, 40.0F, 90.0F)
      )
   );
   private Slider slider;
   private Label label;

   public SliderSetting(String label, float width, float min, float max, float stepSize) {
      super(width, 100.0F);
      this.setName(label);
      this.slider = new Slider(min, max, stepSize, false, this.sliderStyle);
      this.addActor(this.slider);
      // Doubles the slider's starting width and keeps its height.
      this.slider.setSize(this.slider.getWidth() * 2.0F, this.slider.getHeight());
      this.slider.setPosition(this.getX(Align.right), this.getY(Align.center), Align.right);
      this.label = new Label(label, LabelStyles.outlinedLabel);
      this.addActor(this.label);
      this.label.setPosition(this.getX(Align.left), this.getY(Align.center), Align.left);
   }

   /**
    * Listeners go on the inner slider, so they get its ChangeEvents as it moves.
    */
   public void addChangeListener(ChangeListener listener) {
      this.slider.addListener(listener);
   }

   public float getValue() {
      return this.slider.getValue();
   }

   public void setValue(float value) {
      this.slider.setValue(value);
   }
}

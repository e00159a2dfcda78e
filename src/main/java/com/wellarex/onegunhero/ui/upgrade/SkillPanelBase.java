/*
 * A page for upgrading passive skills, built on UpgradePanelBase with the hero's passive skill
 * map. Clicking a skill card asks the hero to learn it, then plays an upgrade or denied sound,
 * shows a message or a tip, and refreshes. A reset button, hidden by default, is shown by refresh
 * only when a quiet RewardedVideoAd request completes with received set to true. When that ad is
 * shown, all passive skills are reset.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.analytics.Analytics;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.Skill;
import com.wellarex.onegunhero.l.ads.RewardedVideoAd;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.Button;

public class SkillPanelBase extends UpgradePanelBase
{
    private Button resetButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("reset"));

    /**
     * The passive skill map goes to the base first; then the reset button and a plain
     * InfoPanelBase are added on top of the base layout.
     */
    public SkillPanelBase(final Game game) {
        super(game, game.getHero().getPassiveSkills());

        addResetButton();
        addInfoPanel(new InfoPanelBase());
    }

    @Override
    public void bindSkill(final Skill skill) {
        skillPanel.addSkillClick(skill, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The result of learnPassiveSkill decides the outcome: true sends the "ps_upgrade"
                // message with the skill id, and false shows the "no_ps" tip.
                if (game.getHero().learnPassiveSkill(skill.getId())) {
                    SoundManager.getInstance().playSound(AssetPaths.SOUND_UPGRADE);
                    GameFacade.showMessage("ps_upgrade", Analytics.create().put("id", skill.getId()));
                }
                else {
                    SoundManager.getInstance().playSound(AssetPaths.SOUND_DENIED);
                    GameOverlay.getInstance().getTipPopup().show(Translator.translate("no_ps"));
                }

                // The refresh runs on both outcomes, so the cards and the reset button always show
                // the current state.
                refresh();
            }
        });
    }

    private void addResetButton() {
        addActor(resetButton);
        // The button's bottom-right corner sits 100 left of content's right edge and 10 above its
        // top.
        resetButton.setPosition(content.getX(Align.right) - 100, content.getY(Align.top) + 10, Align.bottomRight);

        resetButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showAdVideoReset();
            }
        });

        // The button stays hidden until a refresh hears back from the ad request.
        resetButton.setVisible(false);
    }

    /**
     * The reset happens only inside onShow, so starting the request by itself changes no skills.
     * The start and complete messages bracket the ad.
     */
    private void showAdVideoReset() {
        GameFacade.showMessage("advideo_ps_start");
        GameFacade.sendRequest(new RewardedVideoAd()
        {
            @Override
            protected void onShow() {
                GameFacade.showMessage("advideo_ps_complete");
                game.getHero().resetPassiveSkills();
                refresh();
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();

        // The button is hidden first so it stays hidden unless this refresh's request reports
        // received as true. Each refresh issues a new request.
        resetButton.setVisible(false);

        GameFacade.sendRequestQuietly(new RewardedVideoAd()
        {
            @Override
            protected void onComplete(boolean received) {
                resetButton.setVisible(received);
            }
        });
    }
}

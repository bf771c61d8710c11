/*
 * Drives one top-bar button and its label through two cycles, chosen by the main mode. In mode 0,
 * each click moves the sub-mode 0→1→2→0, calling activity.scan, pushState or enterBattleTransition
 * in turn, and then shows the icon and text for the new state. In mode 1, clicks alternate between
 * 6 and 5: from 6 it loads a LegionBuildingQuery, and from 5 it sends protocol 14008. When that
 * reply arrives, onResult opens the legion building controller at the index taken from the reply.
 * setMode lets outside code jump to any state, and setButtonEnabled gates clicks.
 */
package com.belleria.war2victory.game.ui.mainui.topbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingController;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingQuery;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;

public final class ModeToggle implements View.OnClickListener, ProtocolCallback {
  private GameActivity activity;
  private ImageButton button;
  private TextView label;

  /**
   * Mode 0 uses sub-modes 0 to 2, and mode 1 uses 5 and 6. For any other pair, the button keeps
   * its old look and clicks do nothing.
   */
  private int subMode = 0;
  private int mode = 0;

  /**
   * Checked at the top of onClick and mirrored to button.setEnabled, so a disabled toggle ignores
   * clicks entirely.
   */
  private boolean enabled = true;

  public ModeToggle(final ViewGroup root, final GameActivity activity) {
    this.activity = activity;
    button = (ImageButton) root.findViewById(ViewIds.modeToggleButton);
    label = (TextView) root.findViewById(ViewIds.modeToggleLabel);

    // The starting look is the mode 0, sub-mode 0 appearance, which matches the field defaults.
    button.setImageResource(DrawableIds.resumeUiIcon);
    label.setText(StringIds.resumeUiLabel);

    subMode = 0;

    button.setOnClickListener(this);
  }

  public final View getView() {
    return button;
  }

  public final void setMode(int mainMode, int subMode) {
    // Only a changed pair is applied. For example, calling setMode(0, 1) while already at (0, 1)
    // does not re-enable a button that setButtonEnabled(false) turned off.
    if ((this.mode != mainMode) || (this.subMode != subMode)) {
      setButtonEnabled(true);
      this.mode = mainMode;
      this.subMode = subMode;

      // A pair not listed below keeps the previous look. For example, setMode(1, 0) stores both
      // values, leaves the icon and text unchanged, and makes clicks do nothing until a handled
      // sub-mode is set.
      switch (mode) {
        case 0:
          if (this.subMode == 0) {
            button.setImageResource(DrawableIds.resumeUiIcon);
            label.setText(StringIds.resumeUiLabel);
          } else if (this.subMode == 1) {
            button.setImageResource(DrawableIds.pauseUiIcon);
            label.setText(StringIds.pauseUiLabel);
          } else if (this.subMode == 2) {
            button.setImageResource(DrawableIds.battleTransitionIcon);
            label.setText(StringIds.battleTransitionLabel);
          }
          break;
        case 1:
          if (this.subMode == 6) {
            button.setImageResource(DrawableIds.legionQueryIcon);
            label.setText(StringIds.legionQueryLabel);
          } else if (this.subMode == 5) {
            button.setImageResource(DrawableIds.legionOpenIcon);
            label.setText(StringIds.legionOpenLabel);
          }
          break;
      }
    }
  }

  @Override
  public final void onResult(final ProtocolRequest request) {
    switch (request.protocolId) {
      // This is the reply to the request sent from sub-mode 5. The controller opens at the reply's
      // selected index, with 0 as the second argument.
      case 14008:
        GameActivity.instance.hideLoadingOverlay();
        PlayerInfoResponse resp = (PlayerInfoResponse) request;
        LegionBuildingController manager = new LegionBuildingController();
        manager.open(resp.getSelectedIndex(), 0);
        break;
    }
  }

  public final void setButtonEnabled(final boolean enabled) {
    this.enabled = enabled;
    button.setEnabled(enabled);
  }

  @Override
  public final void onClick(final View view) {
    // When disabled, the click does nothing, and no popup is closed either.
    if (enabled) {
      PopupView.closeTop();

      switch (mode) {
        case 0:
          if (subMode == 0) {
            // Each branch updates subMode, makes its one activity call and then shows the new
            // state's look. For example, a click at 0 calls scan and leaves the pause look, the
            // same look setMode(0, 1) would give.
            subMode = 1;
            activity.scan();

            // update appearance
            button.setImageResource(DrawableIds.pauseUiIcon);
            label.setText(StringIds.pauseUiLabel);
          } else if (subMode == 1) {
            subMode = 2;
            activity.pushState();

            // update appearance
            button.setImageResource(DrawableIds.battleTransitionIcon);
            label.setText(StringIds.battleTransitionLabel);
          } else if (subMode == 2) {
            subMode = 0;
            activity.enterBattleTransition();

            // update appearance
            button.setImageResource(DrawableIds.resumeUiIcon);
            label.setText(StringIds.resumeUiLabel);
          }
          break;
        case 1:
          if (subMode == 6) {
            LegionBuildingQuery query = new LegionBuildingQuery();
            query.load();

            // The switch to 5 happens right after load() returns, without waiting for any result.
            subMode = 5;

            // update appearance
            button.setImageResource(DrawableIds.legionOpenIcon);
            label.setText(StringIds.legionOpenLabel);
          } else if (subMode == 5) {
            PopupView.closeTop();

            final GameActivity activity = GameActivity.instance;
            activity.showLoadingOverlay();

            final int[] protocols = new int[] {
              14008
            };
            final NetworkManager network = NetworkManager.getInstance();
            // Passing this as the callback routes the 14008 reply to onResult, which hides the
            // overlay shown just above.
            network.sendByIdsFlagged(false, this, protocols);

            // update appearance
            subMode = 6;
            button.setImageResource(DrawableIds.legionQueryIcon);
            label.setText(StringIds.legionQueryLabel);
          }
          break;
      }
    }
  }
}

/*
 * Keeps the player's head and rank images in the top bar in step with player info request object
 * 1017. The constructor draws both images once and registers itself as that object's callback.
 * onResult redraws on successful 1007 or 1017 results, and refresh also shows or hides the VIP
 * image according to whether BuffManager reports an active buff. Clicking the button reloads a new
 * GuildListListener.
 */
package com.belleria.war2victory.game.ui.mainui.topbar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.BuffManager;
import com.belleria.war2victory.game.ui.dialog3.GuildListListener;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.PlayerInfo;

public final class PlayerInfoBar implements View.OnClickListener, ProtocolCallback {
  private ImageButton button;
  private ImageView headView;
  private ImageView rankView;
  private ImageView vipView;

  public PlayerInfoBar(GameActivity activity) {
    button = (ImageButton) activity.findViewById(ViewIds.playerInfoButton);
    headView = (ImageView) activity.findViewById(ViewIds.playerHeadImage);
    rankView = (ImageView) activity.findViewById(ViewIds.playerRankImage);
    vipView = (ImageView) activity.findViewById(ViewIds.playerVipImage);

    button.setOnClickListener(this);
    // This is the same request id that refresh reads, so the first draw and later redraws use one
    // source.
    PlayerInfo player = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
    ImageLoader.showImage(player.avatar, ImageCategory.head, headView);
    ImageLoader.showImageById(player.towerId, ImageCategory.rank, rankView);

    // The callback is registered after the first draw, so later results for this request reach
    // onResult and trigger refresh.
    player.setCallback(this);
  }

  public final ImageButton getButton() {
    return button;
  }

  @Override
  public final void onResult(ProtocolRequest request) {
    // Only results with state code 1 count, and only protocols 1007 and 1017 trigger a redraw. Any
    // other id is ignored.
    if (request.stateCode == 1) {
      switch (request.protocolId) {
        case 1007:
        case 1017:
          refresh();
          break;
      }
    }
  }

  public final void refresh() {
    PlayerInfo player = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
    ImageLoader.showImage(player.avatar, ImageCategory.head, headView);
    ImageLoader.showImageById(player.towerId, ImageCategory.rank, rankView);
    // The VIP image's visibility is set only here. It uses GONE rather than INVISIBLE when no buff
    // is active, so the hidden image takes no layout space.
    vipView.setVisibility(BuffManager.getInstance().isActive() ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void onClick(final View view) {
    // A new listener is created and reloaded on every click.
    new GuildListListener().reload();
  }
}

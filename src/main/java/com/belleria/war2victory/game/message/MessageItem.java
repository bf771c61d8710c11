/*
 * Holds one row of the message list as display-ready values, filled by one of three bind methods.
 * bindReport reads a MessageData, bindInvite a VoiceMessage plus the player info from request
 * 1017, and bindSystemMessage plain text. Each sets content (the heading from a format string),
 * title (the body), color, time and the flags that MessageListAdapter reads to show or hide
 * buttons. The three format strings are read from GameActivity.instance when the item is
 * constructed, so that instance must exist before any item is created.
 */
package com.belleria.war2victory.game.message;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.protocol.social.MessageData;
import com.belleria.war2victory.game.logic.chat.model.VoiceMessage;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;

/**
 *
 * 消息列表结构.
 */
public final class MessageItem {

    private final String nameFormat = GameActivity.instance.getString(StringIds.messageNameFormat);
    private final String inviteFormat = GameActivity.instance.getString(StringIds.messageInviteFormat);
    private final String outcomeFormat = GameActivity.instance.getString(StringIds.messageOutcomeFormat);
    /**
     * level is handed to ImageLoader as the avatar image id; it holds the sender id for reports
     * and the player level for invites.
     */
    public int level;
    public String name;
    public int type;
    public int state;
    public String content;
    public String subtitle;
    public long timestamp;
    public boolean system;
    /**
     * hasTarget makes the action button visible with id as its click value; hasExtra shows the
     * extra button and replaces the title with a fixed string.
     */
    public boolean hasTarget;
    public boolean hasExtra;
    public long id;
    public String title;
    public int color;
    /**
     * time is set to the bind moment and drives the relative time text, while timestamp is copied
     * from the source.
     */
    public long time;
    public byte kind;
    public String extra;

    /**
     * id starts at -1, so an item bound without a target carries -1.
     */
    public MessageItem() {
        id = -1;
        hasTarget = false;
        hasExtra = false;
    }

    public final void bindReport(MessageData report) {
        type = report.messageId;
        name = report.senderName;
        timestamp = report.timestamp;

        switch (type) {
            case 0:
            case 1:
            case 3:
                // Types 0, 1 and 3 share the name format and type 2 uses the outcome format; any
                // other type leaves content unchanged, null on a fresh item.
                content = String.format(nameFormat, new Object[]{name});
                break;
            case 2:
                content = String.format(outcomeFormat, new Object[]{name});
                break;
            default:
                break;
        }

        title = report.content;
        int flag = report.flags;
        // Flags above 1 are clamped to 1, so any positive flag gives colour 0xffffd500 below; for
        // example, flags 5 becomes 1. Zero or negative keeps the per-type colour.
        if (flag > 1) {
            flag = 1;
        }

        switch (type) {
            case 0:
                color = 0xffe2e2e2;
                break;
            case 1:
                color = 0xff94eb36;
                break;
            case 2:
                color = 0xfff770fc;
                break;
            case 3:
                color = 0xffe2e2e2;
                break;
            default:
                break;
        }

        level = report.senderId;
        if (flag == 1) {
            color = 0xffffd500;
        }

        subtitle = report.subject;
        system = false;
        time = System.currentTimeMillis();
        hasTarget = report.flagged;
        // reward is copied into id only when flagged; otherwise id keeps its previous value, -1 on
        // a fresh item.
        if (hasTarget) {
            id = report.reward;
        }

        // When read is set, the fixed extra-message string overwrites the title copied from
        // report.content.
        hasExtra = report.read;
        if (hasExtra) {
            extra = report.extra;
            title = GameActivity.instance.getString(StringIds.extraMessageTitle);
        }
    }

    public final void bindInvite(VoiceMessage voice) {
        // The player info supplies guild and level, and the name for states 0 and 1; state 2 uses
        // the voice sender's name with the invite format instead.
        PlayerInfo playerInfo = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);

        timestamp = GlobalConfig.heartbeatTime;
        type = voice.state;
        system = false;
        time = System.currentTimeMillis();
        hasTarget = voice.isPrivate;
        title = voice.content;
        if (hasTarget) {
            id = voice.targetId;
        }

        hasExtra = voice.isGroup;
        if (hasExtra) {
            extra = voice.url;
            title = GameActivity.instance.getString(StringIds.extraMessageTitle);
        }

        subtitle = playerInfo.guildName;
        level = playerInfo.level;

        // Any state other than 0, 1 or 2 leaves name, content and color as they were.
        switch (voice.state) {
            case 0:
                name = playerInfo.nickname;
                content = String.format(nameFormat, new Object[]{name});
                color = 0xffe2e2e2;
                break;
            case 1:
                name = playerInfo.nickname;
                content = String.format(nameFormat, new Object[]{name});
                color = 0xff94eb36;
                break;
            case 2:
                name = voice.senderName;
                content = String.format(inviteFormat, new Object[]{name});
                color = 0xfff770fc;
                break;
            default:
                break;
        }
    }

    /**
     * A system item sets system to true, which makes the adapter show the system avatar instead of
     * loading one by level.
     */
    public final void bindSystemMessage(String text) {
        content = GameActivity.instance.getString(StringIds.systemMessageTitle);

        type = 0;
        color = 0xffffd500;
        state = 0;
        id = -1L;
        title = text;
        time = System.currentTimeMillis();
        system = true;
    }
}

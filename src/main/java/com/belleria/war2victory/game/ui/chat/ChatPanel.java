/*
 * Builds and runs the in-game chat popup: a message list with channel switching and reply
 * targeting, a text input with a send button, a voice button, an emoji popup, and an auto-rotating
 * gallery with a dot indicator. One panel is created lazily, and onResume runs on every
 * getInstance call to refresh it. The constructor builds the views through onCreateContentView.
 * The listener classes in this package then call back into the panel's package-private fields such
 * as inputText, expandIcon, emojiPopup, historyController and inputHelper. When atMode is set,
 * sendMessage hands the message to inputHelper, and onMessageRead ends the send animation for the
 * matching id. A TickScheduler observer drives update, which rotates the gallery.
 */
package com.belleria.war2victory.game.ui.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.message.MessageListAdapter;
import com.belleria.war2victory.game.message.TextListAdapter;
import com.belleria.war2victory.game.logic.chat.model.VoiceMessage;
import com.belleria.war2victory.game.chat.request.VoiceRequest;
import com.belleria.war2victory.game.chat.voice.VoiceCallback;
import com.belleria.war2victory.game.chat.voice.VoiceManager;
import com.belleria.war2victory.game.chat.voice.VoiceRecorderView;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.extra.ListData;
import com.belleria.war2victory.net.message.extra.TextReply;
import com.belleria.war2victory.net.protocol2.ItemUseProtocol;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.SoundManager;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

public final class ChatPanel extends PopupView implements VoiceCallback, Observer {
	
	/**
	 * Frames for the animation that sendMessage starts in atMode; onMessageRead replaces it with
	 * the normal background.
	 */
	private static final int[] sendAnimationIds = { DrawableIds.aJ, DrawableIds.aK, DrawableIds.aL };
    /**
     * tabIds are looked up in the emoji panel and categoryIds in the main layout; the two button
     * arrays are sized from these lengths.
     */
    static final int[] tabIds = { ViewIds.eL, ViewIds.eS, ViewIds.eU };
    static final int[] categoryIds = { ViewIds.gd, ViewIds.fQ, ViewIds.fY };
	/**
	 * The single panel handed out by getInstance.
	 */
	private static ChatPanel instance;
	
	private Button[] topTabs;
	private Button voiceButton;
	private Button cancelReplyButton;
	private final int popupHeight;
	private final int popupWidth;
	private TextView emptyHint;
	private ListView messageList;
	private Button headerButton;
	private ImageView helpIcon;
	ImageView expandIcon;
	private Gallery gallery;
	private MessageListAdapter messageAdapter;
	TextListAdapter galleryAdapter;
	private View newMessageBar;
	/**
	 * Channel given to messageAdapter; setCategory changes it, and onCreateContentView reapplies
	 * it.
	 */
	private byte listMode = 0;
	public VoiceRecorderView inputHelper;
	public VoiceManager historyController;

	protected Button sendButton;
	protected EditText inputText;
	/**
	 * 0 and 1 follow the channel and 2 means a reply target is set; onResume recomputes the send
	 * button only in mode 0.
	 */
	protected byte mode2 = 0;
	/**
	 * Item id taken in setInputText, or -1 once any edit goes through ChatTextWatcher.
	 */
	protected long selectedId = -1L;

	/**
	 * Emoji popup offsets from the top-left; popupY puts the popup's bottom edge 45dp above
	 * screenMin, for example 480 - 160 - 45 = 275 if one dp maps to one pixel.
	 */
	final int popupX;
	final int popupY;
	/**
	 * Row count at the last refresh, which refreshMessageList uses to tell whether the user was at
	 * the bottom.
	 */
	private int lastListCount;

	/**
	 * Reply target set by setReplyTo and copied into mode-2 messages; replyToId holds the tapped
	 * message's timestamp.
	 */
	long replyToId;
	String replyToName;
	/**
	 * Carousel state for update: the number of ticks since the last step, and the next gallery
	 * index to show.
	 */
	int updateTicks = 0;
	int galleryIndex = 0;
	private boolean hasGalleryData = false;
	/**
	 * Set by onError and cleared by any edit through ChatTextWatcher; while true, sendMessage goes
	 * through inputHelper.
	 */
	boolean atMode = false;

	ChatInputCallback pagerAdapter;
	Context context;
	Button[] bottomTabs;
	IndicationDotList dotIndicator;
	/**
	 * Id of the message last sent through inputHelper, which onMessageRead compares against.
	 */
	private long pendingMessageId;
	PopupWindow emojiPopup;

	/**
	 * Creates the panel from GameActivity.instance on first use. Every call then runs onResume, so
	 * the gallery, help icon and send button match the current data.
	 */
	public static ChatPanel getInstance() {
        if (instance == null) {
            instance = new ChatPanel(GameActivity.instance);
        }

        instance.onResume();
        return instance;
    }

	/**
	 * 切换消息列表的频道：更新标题、清除回复对象并刷新列表。
	 *
	 * @param mode 频道，0 或 1 时同时更新标题
	 */
	final void setCategory(final byte mode) {
        // The adapter receives the mode below for any value, but the title, mode2 and the reply
        // reset change only for 0 and 1.
        this.listMode = mode;

        // 标题格式字符串
        String titleFormat = this.context.getString(StringIds.hH);

        switch (mode) {
            case 0:
                cancelReplyButton.setEnabled(false);
                this.mode2 = mode;

                String systemLabel = context.getString(StringIds.ek);
                headerButton.setText(String.format(titleFormat, systemLabel));

                // 清除回复对象
                this.replyToId = 0;
                this.replyToName = "";
                break;

            case 1:
                cancelReplyButton.setEnabled(false);
                this.mode2 = mode;

                String localLabel = context.getString(StringIds.eU);
                headerButton.setText(String.format(titleFormat, localLabel));

                // 清除回复对象
                this.replyToId = 0;
                this.replyToName = "";
                break;

            default:
                break;
        }

        // 同步适配器的频道并刷新消息列表
        this.messageAdapter.setMode(mode);
        this.messageAdapter.notifyDataSetChanged();

        // 更新记录并滚动到最新消息
        this.lastListCount = this.messageAdapter.getCount();
        this.messageList.setSelection(this.lastListCount);
        this.messageList.invalidate();
        
    }
	
	
	
	private ChatPanel(final Context context) {
		super(context, LayoutIds2.bc, null);
		// Emoji popup size: 160dp tall and 105dp wide.
		this.popupHeight = UiUtils.dpToPx(160.0F);
		this.popupWidth = UiUtils.dpToPx(105.0F);
		this.popupX = 0;
		this.popupY = ScreenConfig.screenMin - this.popupHeight - UiUtils.dpToPx(45.0F);
		this.context = context;

		// hasGalleryData must be known before onCreateContentView, which uses it to choose between
		// the gallery and the empty hint.
		final ListData listData = (ListData) NetworkManager.getInstance().createRequest(13002);
		this.hasGalleryData = (listData.entries != null && !listData.entries.isEmpty());
		this.messageAdapter = new MessageListAdapter(this.context);
		// onCreateContentView must run before setCategory, which uses the header, cancel button and list.
		// It must also run before the voice helper, which needs newMessageBar and voiceButton.
		this.onCreateContentView();
		// Both calls start the panel on channel 0 with no reply target.
		this.setCategory((byte) 0);
		
		this.setMode((byte) 0);
		// These are created last; the listeners wired in onCreateContentView reach them only when
		// events arrive after construction.
		this.inputHelper = new VoiceRecorderView(this.newMessageBar, this.voiceButton, this, this.context);
		this.historyController = new VoiceManager(this.messageAdapter);
	}

	/**
	 * Unlike setCategory, this clears the reply target for every value and leaves the adapter and
	 * list alone; only 0 and 1 change mode2 and the title.
	 */
	public final void setMode(final byte mode) {
        // 清除回复对象
        this.replyToId = 0L;
        this.replyToName = "";

        // 标题格式字符串
        String titleFormat = this.context.getString(StringIds.hH);

        switch (mode) {
            case 0:
                this.cancelReplyButton.setEnabled(false);
                this.mode2 = mode;
                String systemLabel = this.context.getString(StringIds.ek);
                this.headerButton.setText(String.format(titleFormat, systemLabel));
                break;

            case 1:
                this.cancelReplyButton.setEnabled(false);
                this.mode2 = mode;
                String localLabel = this.context.getString(StringIds.eU);
                this.headerButton.setText(String.format(titleFormat, localLabel));
                break;

            default:
                // 其他值不更新标题
                break;
            
        }
    }


	public final void setInputText(final String text) {
		// itemId is stored after setText because setText fires ChatTextWatcher, which resets
		// selectedId to -1, clears atMode and changes the text color.
		final ItemUseProtocol target = (ItemUseProtocol) NetworkManager.getInstance().createRequest(1008);
		this.inputText.setText(text);
		this.inputText.setTextColor(this.context.getResources().getColor(ColorIds.b));
		this.selectedId = target.itemId;
	}

	public final void setReplyTo(final String senderName, final long replyToId) {
        this.replyToId = replyToId;
        this.replyToName = senderName;

        String titleFormat = this.context.getString(StringIds.hH);
        // The header shows the sender name in the same format string used for channel names.
        this.headerButton.setText(String.format(titleFormat, senderName));

        // 进入回复模式，允许取消按钮
        this.mode2 = 2;
        this.cancelReplyButton.setEnabled(true);
    }


    /**
     * 发送一条聊天消息。
     *
     * @param mode        消息类型：0、1，或 2（附带当前回复对象）
     * @param content     消息文本，为空时不发送
     * @param replyToId   不为 -1 时作为消息的目标 ID
     */
    public final void sendMessage(final byte mode, final String content, final long replyToId) {
        // Empty content sends nothing. mode sets msg.state, and mode 2 also copies the panel's
        // reply target; any other mode leaves state at its default.
        if (content.length() > 0) {
            final VoiceMessage msg = new VoiceMessage();

            switch (mode) {
                case 0:
                    msg.state = 0;
                    break;
                case 1:
                    msg.state = 1;
                    break;
                case 2:
                    msg.state = 2;
                    msg.senderName = this.replyToName;
                    msg.senderId = this.replyToId;
                    break;
            }

            msg.content = content;

            // The replyToId parameter decides this, not the field it shadows: any value other than
            // -1 makes the message private to that id.
            if (replyToId != -1L) {
                msg.isPrivate = true;
                msg.targetId = replyToId;
            }

            // The elapsed time also serves as the message id that onMessageRead later matches.
            msg.messageId = GameActivity.getElapsedTime();

            // 语音模式下交给录音组件发送，并播放发送中的动画
            if (this.atMode) {
                this.inputHelper.sendVoice(msg);
                // 记下发送的消息 ID，收到回执时恢复发送按钮
                this.pendingMessageId = msg.messageId;

                AnimationDrawable animation = UiUtils.createAnimation(sendAnimationIds);
                this.sendButton.setBackgroundDrawable(animation);
                animation.start();
                
            } else {
                // 普通文本消息
            	new VoiceRequest(msg).onFailure();
            }
        }
    }


	final void clearInputFocus() {
		this.inputText.clearFocus();
	}

	/**
	 * Redraws the gallery after its selection moved, as the carousel does in update.
	 */
	final void refreshSelection() {
		this.gallery.invalidate();
	}

	/**
	 * The client keeps no read state for system messages, so there is nothing to clear here.
	 */
	final void markSystemRead() {
	}

	/**
	 * Only a timestamp equal to the id of the message last sent through inputHelper ends the send
	 * animation.
	 */
	public final void onMessageRead(final long timestamp) {
		if (this.pendingMessageId == timestamp) {
			this.sendButton.setBackgroundResource(DrawableIds.Z);
		}
	}

	/**
	 * While the list is shown, it jumps to the new end only if its last visible row was the
	 * previous last row. For example, with 20 rows and row 19 visible, growing to 23 rows selects
	 * 23; with row 10 last visible, the position is kept. A hidden list always moves to the end.
	 */
	public final void refreshMessageList() {
		if (this.messageList.isShown()) {
			this.messageAdapter.notifyDataSetChanged();
			if (this.messageList.getLastVisiblePosition() == this.lastListCount - 1) {
				this.lastListCount = this.messageAdapter.getCount();
				this.messageList.setSelection(this.lastListCount);
				this.messageList.invalidate();
			} else {
				this.lastListCount = this.messageAdapter.getCount();
			}
		} else {
			this.lastListCount = this.messageAdapter.getCount();
			this.messageAdapter.notifyDataSetChanged();
			this.messageList.setSelection(this.lastListCount);
			this.messageList.invalidate();
		}
	}
	
	@Override
	public final void onStart() {
		SoundManager.getInstance().resumeMusic();
	}

	@Override
	public final void onStop() {
		SoundManager.getInstance().pauseMusic();
	}

	@Override
	public final void onError() {
        // Restores music, appends the sJ string to the input once, recolors the text and sets
        // atMode. atMode is set last because setText runs ChatTextWatcher, which clears it.
        SoundManager.getInstance().resumeMusic();

        // 输入框末尾追加标记文本（已有则不重复追加）
        String text = this.inputText.getText().toString();
        String suffixKey = this.context.getString(StringIds.sJ);

        if (!text.endsWith(suffixKey)) {
            text += suffixKey;
        }

        this.inputText.setText(text);
        this.inputText.setTextColor(
            this.context.getResources().getColor(ColorIds.f)
        );

        this.atMode = true;
    }
	
	@Override
	public final void onClose() {
		GameActivity.clearPopups();
	}

	@Override
	public final void onCreateContentView() {
        this.messageAdapter.setMode(this.listMode);
        // Tapping a message sets the reply target through ChatMessageListener.
        this.messageAdapter.setListener(new ChatMessageListener(this));
        
        this.pagerAdapter = new ChatInputCallback(this);
        this.gallery = (Gallery) this.rootView.findViewById(ViewIds.fW);
        this.dotIndicator = (IndicationDotList) this.rootView.findViewById(ViewIds.jr);
        
        ListData listData = (ListData) NetworkManager.getInstance().createRequest(13002);
        // The dot count comes from the list data, not from the gallery adapter.
        this.dotIndicator.setDotCount(listData.entryCount);
        
        this.emptyHint = (TextView) this.rootView.findViewById(ViewIds.Dg);
        this.headerButton = (Button) this.rootView.findViewById(ViewIds.gb);
        this.helpIcon = (ImageView) this.rootView.findViewById(ViewIds.fN);
        this.expandIcon = (ImageView) this.rootView.findViewById(ViewIds.lW);

        View emojiPanel = View.inflate(this.context, LayoutIds2.bf, null);
        emojiPanel.requestFocus();
        // The popup is focusable, so key events reach the emoji panel's ChatKeyListener;
        // dismissing it runs ChatDismissListener.
        this.emojiPopup = new PopupWindow(emojiPanel, this.popupWidth, this.popupHeight, true);
        this.emojiPopup.setBackgroundDrawable(new ColorDrawable(0));
        this.emojiPopup.setOnDismissListener(new ChatDismissListener(this));
        
        emojiPanel.setOnKeyListener(new ChatKeyListener(this));
        this.messageList = (ListView) this.rootView.findViewById(ViewIds.fR);
        this.messageList.setSelector(new ColorDrawable(0));
        this.messageList.setDividerHeight(0);
        // Top tabs live in the emoji panel and share one TabButtonClickListener; bottom tabs live
        // in the main layout and share one TabClickListener.
        this.topTabs = new Button[tabIds.length];
        this.bottomTabs = new Button[categoryIds.length];

        TabButtonClickListener topClickListener = new TabButtonClickListener(this);
        TabClickListener bottomClickListener = new TabClickListener(this);

        for (int i = 0; i < tabIds.length; i++) {
            this.topTabs[i] = (Button) emojiPanel.findViewById(tabIds[i]);
            this.topTabs[i].setOnClickListener(topClickListener);
        }

        for (int i = 0; i < categoryIds.length; i++) {
            this.bottomTabs[i] = (Button) this.rootView.findViewById(categoryIds[i]);
            this.bottomTabs[i].setOnClickListener(bottomClickListener);
        }

        this.headerButton.setOnClickListener(new ChatOpenClickListener(this));
        this.cancelReplyButton = (Button) this.rootView.findViewById(ViewIds.eT);
        this.sendButton = (Button) this.rootView.findViewById(ViewIds.fZ);
        this.voiceButton = (Button) this.rootView.findViewById(ViewIds.eP);
        this.newMessageBar = this.rootView.findViewById(ViewIds.HN);
        // Holding the voice button records through ChatTouchListener.
        this.voiceButton.setOnTouchListener(new ChatTouchListener(this));
        
        this.inputText = (EditText) this.rootView.findViewById(ViewIds.fS);
        this.inputText.addTextChangedListener(new ChatTextWatcher(this));
        this.inputText.setOnEditorActionListener(new SendOnEnterListener(this));

        // The keyboard shows a send action with the hG label and no full-screen extract editor;
        // SendOnEnterListener handles that action.
        int imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND;
        this.inputText.setImeOptions(imeOptions);
        this.inputText.setImeActionLabel(this.context.getString(StringIds.hG), EditorInfo.IME_ACTION_SEND);
        this.inputText.setOnFocusChangeListener(new ChatFocusListener(this));
        this.cancelReplyButton.setOnClickListener(new ChannelClickListener(this));
        this.sendButton.setOnClickListener(new SendClickListener(this));

        this.messageList.setAdapter(this.messageAdapter);
        this.galleryAdapter = new TextListAdapter(this.context);
        this.gallery.setAdapter(this.galleryAdapter);
        this.gallery.setOnItemSelectedListener(new ItemSelectedListener(this));

        // 更新图集显示逻辑
        if (this.hasGalleryData) {
            this.emptyHint.setVisibility(View.GONE);
            this.gallery.setVisibility(View.VISIBLE);
            this.dotIndicator.setVisibility(View.VISIBLE);
            // Tick updates are registered only when data exists; onResume removes this observer
            // when the data runs out.
            TickScheduler.getInstance().registerObserver(StateCodes.GALLERY_TICK, this);
        } else {
            this.emptyHint.setVisibility(View.VISIBLE);
            this.gallery.setVisibility(View.GONE);
            this.dotIndicator.setVisibility(View.GONE);
        }

        this.helpIcon.setOnClickListener(new RequestClickListener(this));
        this.emptyHint.setText(StringIds.hI);
    }

	@Override
	public final void onResume() {
        // 获取最新的列表数据
        final ListData listData = (ListData) NetworkManager.getInstance().createRequest(13002);

        // 判断是否有图集项
        this.hasGalleryData = (listData.entries != null && !listData.entries.isEmpty());

        // Without items, the panel stops observing ticks, so update no longer rotates an empty
        // gallery.
        if (this.hasGalleryData) {
            this.galleryAdapter.notifyDataSetChanged(); // 通知适配器更新
            this.dotIndicator.setDotCount(listData.entryCount);  // 设置圆点数量
            this.gallery.setVisibility(View.VISIBLE);
            this.dotIndicator.setVisibility(View.VISIBLE);
            this.emptyHint.setVisibility(View.GONE);
            TickScheduler.getInstance().registerObserver(StateCodes.GALLERY_TICK, this);
        } else {
            this.emptyHint.setVisibility(View.VISIBLE);
            this.gallery.setVisibility(View.GONE);
            this.dotIndicator.setVisibility(View.GONE);
            TickScheduler.getInstance().deleteObserver(this);
        }

        // 获取是否有提示内容
        final String tipContent = ((TextReply) NetworkManager.getInstance().createRequest(13001)).text;
        // The help icon is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (!TextUtils.isEmpty(tipContent)) {
            this.helpIcon.setVisibility(View.VISIBLE); // 有提示，显示帮助图标
        } else {
            this.helpIcon.setVisibility(View.INVISIBLE); // 无提示，隐藏
        }

        // 控制发送按钮的可用性
        if (this.mode2 == (byte) 0) {
            if (TextUtils.isEmpty(this.inputText.getText())) {
                this.sendButton.setEnabled(false);
            } else {
                this.sendButton.setEnabled(true);
            }
        }
    }

	@Override
	public final void onHide() {
        // 隐藏新消息提示栏
        this.newMessageBar.setVisibility(View.GONE);

        // 刷新消息列表并滚动到末尾
        this.messageAdapter.notifyDataSetChanged();
        this.messageList.setSelection(this.messageAdapter.getCount());
        this.messageList.invalidate();

        // Stops historyController, as focus changes and voice button presses also do.
        this.historyController.stop();
    }
	
	/**
	 * 定时回调，用于自动轮播图集。
	 * 每累计超过 5 次回调切换一次选中项，到末尾后回到第一项。
	 *
	 * @param source  被观察的对象
	 * @param data    更新的数据
	 */
	@Override
    public final void update(final Observable source, final Object data) {
        // Each tick is counted, and the gallery steps on the sixth: with three items it shows 0,
        // 1, 2, 0, one step every six ticks. With one item or none, the counter keeps growing and
        // nothing moves.
        this.updateTicks += 1;

        if (this.updateTicks > 5) {
            int totalItems = this.galleryAdapter.getCount();

            // 至少有两个项目才进行轮播
            if (totalItems > 1) {
                this.updateTicks = 0;

                // 设置当前选中项
                this.gallery.setSelection(this.galleryIndex);
                // 更新下方的小圆点指示器（表示当前页）
                this.dotIndicator.setSelectedIndex(this.galleryIndex);
                this.gallery.invalidate();

                // 向下一项递进；如果到最后了则回到第一项，实现循环滚动
                this.galleryIndex += 1;
                if (this.galleryIndex >= totalItems) {
                    this.galleryIndex = 0;
                }
            }
        }
    }
}

/*
 * Keeps one socket connection and one message object per protocol id. Callers get that object from
 * createRequest, set its fields and send it by id through the inherited dispatcher, and the reply
 * is parsed back into the same object, where the callback reads it. newRequest maps known ids to
 * classes, the installed PacketFactory covers the rest, and createRequest caches whichever of them
 * answers. onPacketReceived frames each outgoing buffer and writes it at once, and the connection
 * callbacks repost listener notices through a main-looper Handler.
 */
package com.belleria.war2victory.net;

import android.os.Handler;
import android.os.Looper;

import com.socket.tcp.client.SocketClient;
import com.socket.tcp.client.core.ConnectionState;
import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.e.a.battle.BattleInfo;
import com.belleria.war2victory.e.a.battle.RecordList;
import com.belleria.war2victory.e.a.battle.SequenceNotice;
import com.belleria.war2victory.e.a.battle.UnitListReply;
import com.belleria.war2victory.e.a.cityproto.AttackRequest;
import com.belleria.war2victory.e.a.cityproto.PingRequest;
import com.belleria.war2victory.e.a.cityproto.PlaceRequest;
import com.belleria.war2victory.e.a.cityproto.RequestMessage16006;
import com.belleria.war2victory.e.a.listing.DetailReply;
import com.belleria.war2victory.e.a.listing.IdListRequest;
import com.belleria.war2victory.e.a.listing.NameQuery;
import com.belleria.war2victory.e.a.report.ReportAckProtocol;
import com.belleria.war2victory.e.a.report.ReportQueryProtocol;
import com.belleria.war2victory.e.a.report.ReportRequest;
import com.belleria.war2victory.game.common.PacketFactory;
import com.belleria.war2victory.net.city.CityDescriptionProtocol;
import com.belleria.war2victory.net.city.CityInfoProtocol;
import com.belleria.war2victory.net.city.CityNameProtocol;
import com.belleria.war2victory.net.city.CityStatusProtocol;
import com.belleria.war2victory.net.message.GroupInfoResponse;
import com.belleria.war2victory.net.message.MapDataResponse;
import com.belleria.war2victory.net.message.MissionMapResponse;
import com.belleria.war2victory.net.message.army.ArmyCountInfo;
import com.belleria.war2victory.net.message.army.ArmyDetailReply;
import com.belleria.war2victory.net.message.army.ArmyFlagRequest;
import com.belleria.war2victory.net.message.army.ArmyOrderRequest;
import com.belleria.war2victory.net.message.army.ArmyPacket;
import com.belleria.war2victory.net.message.army.ArmyPlanReply;
import com.belleria.war2victory.net.message.army.BattleRequest;
import com.belleria.war2victory.net.message.army.RecruitRequest;
import com.belleria.war2victory.net.message.army.RequestMessage3010;
import com.belleria.war2victory.net.message.army.TrainingPacket;
import com.belleria.war2victory.net.message.extra.ListData;
import com.belleria.war2victory.net.message.extra.TextReply;
import com.belleria.war2victory.net.model.ChoiceResponse;
import com.belleria.war2victory.net.model.EventListResponse;
import com.belleria.war2victory.net.model.FieldInfoListProtocol;
import com.belleria.war2victory.net.model.FieldStateResponse;
import com.belleria.war2victory.net.model.MessageProtocol;
import com.belleria.war2victory.net.model.SelectionResponse;
import com.belleria.war2victory.net.model.StateRequestProtocol;
import com.belleria.war2victory.net.model.UnitAttackProtocol;
import com.belleria.war2victory.net.model.UnitCommandProtocol;
import com.belleria.war2victory.net.model.UnitMoveProtocol;
import com.belleria.war2victory.net.packet.AckResponse;
import com.belleria.war2victory.net.packet.ArmyResponse;
import com.belleria.war2victory.net.packet.AutoPlayData;
import com.belleria.war2victory.net.packet.BadgeData;
import com.belleria.war2victory.net.packet.BattleListResponse;
import com.belleria.war2victory.net.packet.ByteRequest;
import com.belleria.war2victory.net.packet.CampPacket;
import com.belleria.war2victory.net.packet.ChatRequest;
import com.belleria.war2victory.net.packet.CityPacket;
import com.belleria.war2victory.net.packet.EmptyNotify;
import com.belleria.war2victory.net.packet.FlagRequest;
import com.belleria.war2victory.net.packet.FortPacket;
import com.belleria.war2victory.net.packet.FriendSelectRequest;
import com.belleria.war2victory.net.packet.GridPacket;
import com.belleria.war2victory.net.packet.GroupResponse;
import com.belleria.war2victory.net.packet.IdRequest;
import com.belleria.war2victory.net.packet.ItemIdRequest;
import com.belleria.war2victory.net.packet.ItemListData;
import com.belleria.war2victory.net.packet.LevelRequest;
import com.belleria.war2victory.net.packet.LongByteRequest;
import com.belleria.war2victory.net.packet.LongValueRequest;
import com.belleria.war2victory.net.packet.NameRequest2;
import com.belleria.war2victory.net.packet.ObjectResponse;
import com.belleria.war2victory.net.packet.PairRequest;
import com.belleria.war2victory.net.packet.PlainRequest;
import com.belleria.war2victory.net.packet.ReinforceResponse;
import com.belleria.war2victory.net.packet.RoleListResponse;
import com.belleria.war2victory.net.packet.RowPacket;
import com.belleria.war2victory.net.packet.RuinPacket;
import com.belleria.war2victory.net.packet.SelectRoleRequest;
import com.belleria.war2victory.net.packet.SettingData;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.packet.StatusRequest;
import com.belleria.war2victory.net.packet.StatusResponse;
import com.belleria.war2victory.net.packet.TaskConfig;
import com.belleria.war2victory.net.packet.TextRequest;
import com.belleria.war2victory.net.packet.TimestampRequest;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.net.packet2.BuildingDetailPacket;
import com.belleria.war2victory.net.packet2.CapAlertRecord;
import com.belleria.war2victory.net.packet2.CountdownPacket;
import com.belleria.war2victory.net.packet2.DetailListResponse;
import com.belleria.war2victory.net.packet2.DetailedInfoResponse;
import com.belleria.war2victory.net.packet2.DoubleListResponse;
import com.belleria.war2victory.net.packet2.IdListPacket;
import com.belleria.war2victory.net.packet2.IndexedListRequest;
import com.belleria.war2victory.net.packet2.ItemListPacket;
import com.belleria.war2victory.net.packet2.KeyValueRequest;
import com.belleria.war2victory.net.packet2.ListedRequest;
import com.belleria.war2victory.net.packet2.LoginPacket;
import com.belleria.war2victory.net.packet2.MapPositionPacket;
import com.belleria.war2victory.net.packet2.ModeStatusPacket;
import com.belleria.war2victory.net.packet2.NameResponse;
import com.belleria.war2victory.net.packet2.NamedLevelPacket;
import com.belleria.war2victory.net.packet2.NamedLongPacket;
import com.belleria.war2victory.net.packet2.NamedResponse;
import com.belleria.war2victory.net.packet2.OfficerCommandRequest;
import com.belleria.war2victory.net.packet2.OfficerListResponse;
import com.belleria.war2victory.net.packet2.PagedListResponse;
import com.belleria.war2victory.net.packet2.PairListResponse;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.net.packet2.RankingPacket;
import com.belleria.war2victory.net.packet2.ResourceDetailPacket;
import com.belleria.war2victory.net.packet2.SingleIntPacket;
import com.belleria.war2victory.net.packet2.StatisticsPacket;
import com.belleria.war2victory.net.packet2.StatusReport;
import com.belleria.war2victory.net.packet2.SummaryResponse;
import com.belleria.war2victory.net.packet2.ThreeIntRequest;
import com.belleria.war2victory.net.packet2.ThreeIntRequestB;
import com.belleria.war2victory.net.packet2.ThreeLongRequest;
import com.belleria.war2victory.net.packet2.TimedIdRequest;
import com.belleria.war2victory.net.packet2.TimestampPacket;
import com.belleria.war2victory.net.packet2.TitlePacket;
import com.belleria.war2victory.net.protocol.CoinRequest;
import com.belleria.war2victory.net.protocol.FlagResponse;
import com.belleria.war2victory.net.protocol.GroupListResponse;
import com.belleria.war2victory.net.protocol.QueryResponse;
import com.belleria.war2victory.net.protocol.SnapshotResponse;
import com.belleria.war2victory.net.protocol.TextResponse;
import com.belleria.war2victory.net.protocol.battle.ActionNotify;
import com.belleria.war2victory.net.protocol.battle.DeferredSender;
import com.belleria.war2victory.net.protocol.battle.NamedEntryList;
import com.belleria.war2victory.net.protocol.battle.TimeWindow;
import com.belleria.war2victory.net.protocol.battle.TitleMessage;
import com.belleria.war2victory.net.protocol.city.Cancel;
import com.belleria.war2victory.net.protocol.city.Challenge;
import com.belleria.war2victory.net.protocol.city.ChoiceRequest;
import com.belleria.war2victory.net.protocol.city.Drop;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.GeneralAction;
import com.belleria.war2victory.net.protocol.city.GeneralList;
import com.belleria.war2victory.net.protocol.city.GeneralSelect;
import com.belleria.war2victory.net.protocol.city.GeneralUpdate;
import com.belleria.war2victory.net.protocol.city.GridListReply;
import com.belleria.war2victory.net.protocol.city.GroupListReply;
import com.belleria.war2victory.net.protocol.city.GroupRequest;
import com.belleria.war2victory.net.protocol.city.IndexRequest;
import com.belleria.war2victory.net.protocol.city.IndexTextReply;
import com.belleria.war2victory.net.protocol.city.KeyCodeLabelRequest;
import com.belleria.war2victory.net.protocol.city.KeyCodeRequest;
import com.belleria.war2victory.net.protocol.city.Mail;
import com.belleria.war2victory.net.protocol.city.MemberSetRequest;
import com.belleria.war2victory.net.protocol.city.NameChange;
import com.belleria.war2victory.net.protocol.city.NamedRequest;
import com.belleria.war2victory.net.protocol.city.Notice;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.OwnerListReply;
import com.belleria.war2victory.net.protocol.city.Pair;
import com.belleria.war2victory.net.protocol.city.Ping;
import com.belleria.war2victory.net.protocol.city.PlayerStats;
import com.belleria.war2victory.net.protocol.city.ReinforceRequest;
import com.belleria.war2victory.net.protocol.city.ResourceRequest;
import com.belleria.war2victory.net.protocol.city.Reward;
import com.belleria.war2victory.net.protocol.city.Score;
import com.belleria.war2victory.net.protocol.city.SelectionReply;
import com.belleria.war2victory.net.protocol.city.Status;
import com.belleria.war2victory.net.protocol.city.TimeSync;
import com.belleria.war2victory.net.protocol.city.TransferRequest;
import com.belleria.war2victory.net.protocol.city.ValueSlotRequest;
import com.belleria.war2victory.net.protocol.social.InfoRequest;
import com.belleria.war2victory.net.protocol.social.SettingsRequest;
import com.belleria.war2victory.net.protocol2.ArmyListProtocol;
import com.belleria.war2victory.net.protocol2.AuthTokenProtocol;
import com.belleria.war2victory.net.protocol2.ChatProtocol;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol2.InviteRequestPacket;
import com.belleria.war2victory.net.protocol2.ItemUseProtocol;
import com.belleria.war2victory.net.protocol2.KeepAliveProtocol;
import com.belleria.war2victory.net.protocol2.LevelProtocol;
import com.belleria.war2victory.net.protocol2.MailProtocol;
import com.belleria.war2victory.net.protocol2.NameProtocol;
import com.belleria.war2victory.net.protocol2.OptionProtocol;
import com.belleria.war2victory.net.protocol2.ReadyProtocol;
import com.belleria.war2victory.net.protocol2.ResourceListProtocol;
import com.belleria.war2victory.net.protocol2.StatusQueryProtocol;
import com.belleria.war2victory.net.protocol2.UpgradeProtocol;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.net.request.MailMessage;
import com.belleria.war2victory.net.request.NameListMessage;
import com.belleria.war2victory.net.request.PlayerDetailMessage;
import com.belleria.war2victory.net.request.ProfileMessage;
import com.belleria.war2victory.net.request.ReinforceMessage;
import com.belleria.war2victory.net.request.StatusMessage;
import com.belleria.war2victory.protocol.city.ArmyActionRequest;
import com.belleria.war2victory.protocol.city.CityData;
import com.belleria.war2victory.protocol.city.CityEntriesPacket;
import com.belleria.war2victory.protocol.city.CityStatusResponse;
import com.belleria.war2victory.protocol.city.CounterPacket;
import com.belleria.war2victory.protocol.city.FirstItemSource;
import com.belleria.war2victory.protocol.city.FlagsPacket;
import com.belleria.war2victory.protocol.city.HeartbeatPacket;
import com.belleria.war2victory.protocol.city.LoginRequestPacket;
import com.belleria.war2victory.protocol.city.ModePacket;
import com.belleria.war2victory.protocol.city.NamedRequestPacket;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ResourceSummaryResponse;
import com.belleria.war2victory.protocol.city.SecondItemSource;
import com.belleria.war2victory.protocol.city.SetCityStateRequest;
import com.belleria.war2victory.protocol.city.SetCountRequest;
import com.belleria.war2victory.protocol.city.SetStatusRequest;
import com.belleria.war2victory.protocol.city.StatusPacket;
import com.belleria.war2victory.protocol.city.TimestampSyncRequest;
import com.belleria.war2victory.protocol.city.ToggleAckPacket;
import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.protocol.city.UnitSlotsPacket;
import com.belleria.war2victory.protocol.city.UserAmountPacket;
import com.belleria.war2victory.protocol.game.CityDataPacket;
import com.belleria.war2victory.protocol.game.FieldDataPacket;
import com.belleria.war2victory.protocol.game.GridDataPacket;
import com.belleria.war2victory.protocol.game.ItemDataPacket;
import com.belleria.war2victory.protocol.game.ModeRequest;
import com.belleria.war2victory.protocol.game.RoleDataPacket;
import com.belleria.war2victory.protocol.game.SetStatePacket;
import com.belleria.war2victory.protocol.game.SettingsResponse;
import com.belleria.war2victory.protocol.game.TabState;
import com.belleria.war2victory.protocol.game.UnitDataPacket;
import com.belleria.war2victory.protocol.guild.ItemBoard;
import com.belleria.war2victory.protocol.guild.MemberList;
import com.belleria.war2victory.protocol.guild.RewardClaim;
import com.belleria.war2victory.protocol.guild.TaskReward;
import com.belleria.war2victory.protocol.info.CommanderQueryProtocol;
import com.belleria.war2victory.protocol.info.InfoQueryProtocol;
import com.belleria.war2victory.protocol.info.IntValueProtocol;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;
import com.belleria.war2victory.protocol.info.LongPairProtocol;
import com.belleria.war2victory.protocol.info.LongPairStateProtocol;
import com.belleria.war2victory.protocol.info.LongQueryProtocol;
import com.belleria.war2victory.protocol.info.LongRequestProtocol;
import com.belleria.war2victory.protocol.info.NameQueryProtocol;
import com.belleria.war2victory.protocol.info.PageListProtocol;
import com.belleria.war2victory.protocol.info.ProfileQueryProtocol;
import com.belleria.war2victory.protocol.info.RequestIdProtocol;
import com.belleria.war2victory.protocol.login.ChangeName;
import com.belleria.war2victory.protocol.login.UserProfile;
import com.belleria.war2victory.protocol.message.ArmyMovePacket;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.protocol.message.CityNameRequest;
import com.belleria.war2victory.protocol.message.CountMessage;
import com.belleria.war2victory.protocol.message.FieldListResponse;
import com.belleria.war2victory.protocol.message.GroupListMessage;
import com.belleria.war2victory.protocol.message.HeroResponse;
import com.belleria.war2victory.protocol.message.ItemListMessage;
import com.belleria.war2victory.protocol.message.NameChangeRequest;
import com.belleria.war2victory.protocol.message.NoticeResponse;
import com.belleria.war2victory.protocol.message.RecordListMessage;
import com.belleria.war2victory.protocol.message.StateMessage;
import com.belleria.war2victory.protocol.message.StateResponse;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.protocol.message.TextMessage;
import com.belleria.war2victory.protocol.rank.CityInfo;
import com.belleria.war2victory.protocol.rank.CityStatus;
import com.belleria.war2victory.protocol.rank.ExtraFlag;
import com.belleria.war2victory.protocol.rank.HeroInfo;
import com.belleria.war2victory.protocol.rank.ItemSlotList;
import com.belleria.war2victory.protocol.rank.TroopList;
import com.belleria.war2victory.protocol.report.AlarmLevelProtocol;
import com.belleria.war2victory.protocol.report.AlertActionRecord;
import com.belleria.war2victory.protocol.report.PageData;
import com.belleria.war2victory.protocol.report.ReportDetailProtocol;
import com.belleria.war2victory.protocol.report.ReportIdsProtocol;
import com.belleria.war2victory.protocol.report.ReportLevelsProtocol;
import com.belleria.war2victory.protocol.report.ReportNameProtocol;
import com.belleria.war2victory.protocol.report.ReportSummaryProtocol;
import com.belleria.war2victory.protocol.social.ChatTextRequest;
import com.belleria.war2victory.protocol.social.ItemActionRequest;
import com.belleria.war2victory.protocol.social.NoteRequest;
import com.belleria.war2victory.protocol.social.RewardListResponse;
import com.belleria.war2victory.protocol.social.TargetMessageRequest;
import com.belleria.war2victory.protocol.social.TargetNoteRequest;
import com.belleria.war2victory.protocol.social.TimedNameRequest;
import com.belleria.war2victory.protocol.social.TimedTagRequest;
import com.belleria.war2victory.protocol.social.TitleRequest;

/**
 * Singleton holding the game's persistent connection to GlobalConfig.host and GlobalConfig.port.
 * Requests are framed and written as they are dispatched; replies are parsed into the one cached
 * request per protocol id, so createRequest(id) also gives the last reply of that id.
 */
public final class NetworkManager extends ProtocolDispatcher {

	/**
	 * Built in the static initializer, so loading the class also creates the SocketClient and the
	 * Handler in the constructor.
	 */
	private static final NetworkManager INSTANCE;
	static {
		INSTANCE = new NetworkManager();
	}

	/**
	 * Never null, since INSTANCE is assigned when the class loads.
	 */
	public static NetworkManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The one socket. The constructor builds it, sets its mode and initializes it, and connect and
	 * disconnect reuse it afterwards.
	 */
	private final SocketClient client;
	/**
	 * Hears onOpen, onClose and onError on the main thread.
	 */
	private ConnectionListener connectionListener;
	/**
	 * Asked for the ids the switch in newRequest does not know.
	 */
	private PacketFactory messageFactory;
	/**
	 * Bound to the main looper, so the listener calls posted by the connection callbacks run on
	 * the main thread whatever thread the callbacks arrive on.
	 */
	private final Handler mainHandler;

	private NetworkManager() {
		// The Handler is made before the client, so it already exists when the client is handed
		// this object.
		mainHandler = new Handler(Looper.getMainLooper());
		client = new SocketClient(this);
		// Mode 0 is not mode 1, which the comment on onSendFinished relies on.
		client.setMode(0);
		// Initialized once here; connect only sets the address and opens the connection.
		client.initialize();
	}

	/**
	 * onConnected and onConnectionError read the field when their runnable runs on the main
	 * thread. onDisconnected reads it when the event arrives.
	 */
	public final void setConnectionListener(ConnectionListener listener) {
		connectionListener = listener;
	}

	/**
	 * createRequest consults it only for ids that newRequest returns null for. If it is not set,
	 * such an id yields null and nothing is cached, so a later call after setting it still works.
	 */
	public final void setMessageFactory(PacketFactory factory) {
		messageFactory = factory;
	}

	/**
	 * Connects to the address GlobalConfig holds at the time of the call.
	 */
	public final void connect() {
		// Only a NOTCONNECTED client is connected. In any other state the call does nothing, so
		// calling it again does not open a second connection.
		if (client.getState() == ConnectionState.NOTCONNECTED) {
			// Host and port are read on each connect, so a change to GlobalConfig takes effect at
			// the next connect from NOTCONNECTED.
			client.setHost(GlobalConfig.host);
			client.setPort(GlobalConfig.port);
			client.connect();
		}
	}

	/**
	 * A close asked for here is not a lost connection: the listener is not told of it.
	 */
	public final void disconnect() {
		// The field is null while client.disconnect runs. If onDisconnected is invoked during that
		// call, it captures null and posts no onClose.
		ConnectionListener listener = connectionListener;
		connectionListener = null;
		client.disconnect();
		// Restored afterwards so that a later lost connection is still reported.
		connectionListener = listener;
	}

	public final boolean isConnected() {
		// Only CONNECTED counts; a client still connecting reports false.
		return client.getState() == ConnectionState.CONNECTED;
	}

	/**
	 * Example: the first createRequest(8007) builds a TargetRequest and stores it under 8007.
	 * Every later call, including the one that reads the reply, returns that same object, so two
	 * users of one id share its fields.
	 */
	@Override
	public final ProtocolRequest createRequest(int id) {
		// One instance per protocol id: callers set its fields before sending it by id, and read
		// the parsed reply from it afterwards.
		ProtocolRequest request = (ProtocolRequest) requestSlots.get(id);
		// This is the first request for this id: the built-in table is tried first, then the
		// installed factory.
		if (request == null) {
			request = newRequest(id);
			if (request == null && messageFactory != null) {
				request = messageFactory.createPacket(id);
			}
			// A null from both sources is not stored, so the next call tries both again.
			if (request != null) {
				requestSlots.put(id, request);
			}
		}
		// Null when neither source knows the id.
		return request;
	}

	/**
	 * Builds a fresh message object for a known protocol id. Ids are grouped by thousands, mostly
	 * one package per block. createRequest caches the result, so each id passes through here until
	 * one source gives an object.
	 */
	private static ProtocolRequest newRequest(int id) {
		// Several simple class names recur in different packages. Those cases use the fully
		// qualified name to pick the class, and the ids keep the objects apart in the cache.
		switch (id) {
		// Ids 1 and 6 build classes from the protocol.login package.
		case 1:
			// A different class from the net.protocol.city ServerTime built for 11012.
			return new com.belleria.war2victory.protocol.login.ServerTime();
		case 6:
			return new UserProfile();
		// Ids 1001 to 1019 build classes from net.protocol2, except 1003, which builds
		// protocol.login's ChangeName. 1010 and 1011 are not listed and fall to the default.
		case 1001:
			return new AuthTokenProtocol();
		case 1002:
			return new KeepAliveProtocol();
		case 1003:
			return new ChangeName();
		case 1004:
			return new StatusQueryProtocol();
		case 1005:
			return new CityActionHandler();
		case 1006:
			return new NameProtocol();
		case 1007:
			return new LevelProtocol();
		case 1008:
			return new ItemUseProtocol();
		case 1009:
			return new MailProtocol();
		case 1012:
			return new ReadyProtocol();
		case 1013:
			return new ChatProtocol();
		case 1014:
			return new ArmyListProtocol();
		case 1015:
			return new ResourceListProtocol();
		case 1016:
			return new UpgradeProtocol();
		case 1017:
			// This is net.protocol2's PlayerInfo; 24002 builds protocol.game's class of the same
			// name.
			return new com.belleria.war2victory.net.protocol2.PlayerInfo();
		case 1018:
			return new OptionProtocol();
		case 1019:
			return new InviteRequestPacket();
		// Ids 2001 to 2027 have no gaps and all build classes from protocol.city.
		case 2001:
			return new PlayerListResponse();
		case 2002:
			return new TimestampSyncRequest();
		case 2003:
			return new CityStatusResponse();
		case 2004:
			return new ArmyActionRequest();
		case 2005:
			// 16001 builds a different BuildingListResponse, from e.a.cityproto.
			return new com.belleria.war2victory.protocol.city.BuildingListResponse();
		case 2006:
			return new TroopDispatchRequest();
		case 2007:
			return new SetCityStateRequest();
		// This CityData is protocol.city's; 4001 builds a class of the same simple name from
		// data.net.tech.
		case 2008:
			return new CityData();
		case 2009:
			return new LoginRequestPacket();
		case 2010:
			return new SecondItemSource();
		case 2011:
			return new UserAmountPacket();
		case 2012:
			return new CityEntriesPacket();
		case 2013:
			return new FirstItemSource();
		case 2014:
			return new StatusPacket();
		case 2015:
			return new FlagsPacket();
		case 2016:
			return new HeartbeatPacket();
		case 2017:
			return new CounterPacket();
		case 2018:
			return new UnitSlotsPacket();
		case 2019:
			return new ModePacket();
		case 2020:
			return new ToggleAckPacket();
		case 2021:
			return new NamedRequestPacket();
		// 16002 builds a different HeartbeatRequest, from e.a.cityproto.
		case 2022:
			return new com.belleria.war2victory.protocol.city.HeartbeatRequest();
		case 2023:
			// 15009 builds the ServerNoticeResponse of net.model instead.
			return new com.belleria.war2victory.protocol.city.ServerNoticeResponse();
		case 2024:
			return new SetStatusRequest();
		case 2025:
			return new SetCountRequest();
		case 2026:
			return new com.belleria.war2victory.protocol.city.CityDetailResponse();
		case 2027:
			return new ResourceSummaryResponse();
		// Ids 3001 to 3015 have no gaps and build classes from net.message.army.
		case 3001:
			return new TrainingPacket();
		case 3002:
			return new ArmyCountInfo();
		case 3003:
			return new BattleRequest();
		case 3004:
			return new ArmyPacket();
		case 3005:
			return new com.belleria.war2victory.net.message.army.ArmyQueueInfo();
		case 3006:
			return new com.belleria.war2victory.net.message.army.RequestMessage3006();
		case 3007:
			return new com.belleria.war2victory.net.message.army.ArmyTableReply();
		case 3008:
			return new com.belleria.war2victory.net.message.army.RecruitData();
		case 3009:
			return new ArmyFlagRequest();
		case 3010:
			return new RequestMessage3010();
		case 3011:
			return new ArmyDetailReply();
		case 3012:
			return new ArmyPlanReply();
		case 3013:
			return new ArmyOrderRequest();
		case 3014:
			return new RecruitRequest();
		case 3015:
			// This MoveRequest is the army one. 7001, 11036 and 16003 each build a MoveRequest
			// from another package.
			return new com.belleria.war2victory.net.message.army.MoveRequest();
		// The 4000 block mixes packages: data.net.tech for 4001, 4005, 4006 and 4007,
		// core.net.queue for 4002 and 4003, and core.net.tech for 4008. 4004 falls to the default.
		case 4001:
			return new com.belleria.war2victory.data.net.tech.CityData();
		case 4002:
			return new com.belleria.war2victory.core.net.queue.MoveMessage();
		case 4003:
			return new com.belleria.war2victory.core.net.queue.CancelTaskMessage();
		case 4005:
			return new com.belleria.war2victory.data.net.tech.SpeedUpRequest();
		case 4006:
			return new com.belleria.war2victory.data.net.tech.RequestMessage4006();
		case 4007:
			return new com.belleria.war2victory.data.net.tech.BuildingData();
		case 4008:
			return new com.belleria.war2victory.core.net.tech.FinishTechRequest();
		// Ids 5001 to 5048 build classes from net.packet. 5028, 5029 and 5041 fall to the default.
		case 5001:
			return new StatusInfo();
		case 5002:
			return new NameRequest2();
		case 5003:
			return new GroupResponse();
		case 5004:
			return new RuinPacket();
		case 5005:
			return new CityPacket();
		case 5006:
			// TokenRequest also exists in protocol.social (6002) and net.protocol (18002); those
			// ids build their own.
			return new com.belleria.war2victory.net.packet.TokenRequest();
		case 5007:
			return new ItemIdRequest();
		case 5008:
			// 14011 builds net.packet2's GroupPacket, a different class.
			return new com.belleria.war2victory.net.packet.GroupPacket();
		case 5009:
			return new RoleListResponse();
		case 5010:
			return new SelectRoleRequest();
		case 5011:
			return new FortPacket();
		case 5012:
			return new StatusResponse();
		case 5013:
			return new ArmyResponse();
		case 5014:
			// ListRequest also comes from net.packet2 at 14026 and from e.a.battle at 19006.
			return new com.belleria.war2victory.net.packet.ListRequest();
		case 5015:
			// NameRequest is built from four packages: net.packet here, protocol.social at 6005,
			// net.packet2 at 14032 and e.a.cityproto at 16008.
			return new com.belleria.war2victory.net.packet.NameRequest();
		case 5016:
			return new ItemListData();
		case 5017:
			return new IdRequest();
		case 5018:
			// 18003 builds the TimeRequest of net.protocol.
			return new com.belleria.war2victory.net.packet.TimeRequest();
		case 5019:
			return new GridPacket();
		case 5020:
			return new RowPacket();
		case 5021:
			return new TextRequest();
		case 5022:
			return new AckResponse();
		case 5023:
			return new EmptyNotify();
		case 5024:
			return new AutoPlayData();
		case 5025:
			return new CampPacket();
		case 5026:
			return new ByteRequest();
		case 5027:
			return new LongByteRequest();
		case 5030:
			return new BadgeData();
		case 5031:
			// 18007 builds the CountRequest of net.protocol.
			return new com.belleria.war2victory.net.packet.CountRequest();
		case 5032:
			return new TaskConfig();
		case 5033:
			return new ObjectResponse();
		case 5034:
			return new ReinforceResponse();
		case 5035:
			return new StatusRequest();
		case 5036:
			return new FlagRequest();
		case 5037:
			// 6003 and 6004 build protocol.social's MailListResponse and FriendListResponse,
			// distinct from these two net.packet classes.
			return new com.belleria.war2victory.net.packet.MailListResponse();
		case 5038:
			return new com.belleria.war2victory.net.packet.FriendListResponse();
		case 5039:
			return new FriendSelectRequest();
		case 5040:
			return new ChatRequest();
		case 5042:
			return new SettingData();
		case 5043:
			return new LevelRequest();
		case 5044:
			return new BattleListResponse();
		case 5045:
			return new PairRequest();
		case 5046:
			return new PlainRequest();
		case 5047:
			return new TimestampRequest();
		case 5048:
			return new LongValueRequest();
		// Ids 6001 to 6015 have no gaps and build classes from protocol.social.
		case 6001:
			return new com.belleria.war2victory.protocol.social.AccountLoginRequest();
		case 6002:
			return new com.belleria.war2victory.protocol.social.TokenRequest();
		case 6003:
			return new com.belleria.war2victory.protocol.social.MailListResponse();
		case 6004:
			return new com.belleria.war2victory.protocol.social.FriendListResponse();
		case 6005:
			return new com.belleria.war2victory.protocol.social.NameRequest();
		case 6006:
			return new TitleRequest();
		case 6007:
			return new TimedNameRequest();
		case 6008:
			return new ChatTextRequest();
		case 6009:
			return new TimedTagRequest();
		case 6010:
			return new NoteRequest();
		case 6011:
			// 14001 builds net.packet2's RankListResponse, a different class.
			return new com.belleria.war2victory.protocol.social.RankListResponse();
		case 6012:
			return new TargetMessageRequest();
		case 6013:
			return new TargetNoteRequest();
		case 6014:
			return new ItemActionRequest();
		case 6015:
			return new RewardListResponse();
		// Ids 7001, 7003, 7004 and 7006 to 7008 build classes from net.protocol.social. 7002 and
		// 7005 fall to the default.
		case 7001:
			return new com.belleria.war2victory.net.protocol.social.MoveRequest();
		case 7003:
			// ItemListResponse is also built from net.packet2 at 14022 and from net.message at
			// 22001.
			return new com.belleria.war2victory.net.protocol.social.ItemListResponse();
		case 7004:
			return new com.belleria.war2victory.net.protocol.social.RankingResponse();
		case 7006:
			return new com.belleria.war2victory.net.protocol.social.TroopListResponse();
		case 7007:
			return new InfoRequest();
		case 7008:
			return new SettingsRequest();
		// Ids 8001 to 8021 build classes from protocol.message. 8002, 8004, 8006 and 8008 fall to
		// the default.
		case 8001:
			return new com.belleria.war2victory.protocol.message.ArmyStartPacket();
		case 8003:
			return new CityNameRequest();
		case 8005:
			return new CityListPacket();
		// This is the TargetRequest whose item list ItemAdapter shows.
		case 8007:
			return new TargetRequest();
		case 8009:
			// 18001 builds net.protocol's PositionRequest instead.
			return new com.belleria.war2victory.protocol.message.PositionRequest();
		case 8010:
			return new NoticeResponse();
		case 8011:
			return new FieldListResponse();
		case 8012:
			return new HeroResponse();
		case 8013:
			return new StateResponse();
		case 8014:
			return new NameChangeRequest();
		case 8015:
			return new TextMessage();
		case 8016:
			return new CountMessage();
		case 8017:
			return new ItemListMessage();
		case 8018:
			return new RecordListMessage();
		case 8019:
			return new StateMessage();
		case 8020:
			return new GroupListMessage();
		case 8021:
			return new ArmyMovePacket();
		// Ids 9001 to 9007 build classes from net.request.
		case 9001:
			return new ArmyMessage();
		case 9002:
			return new MailMessage();
		case 9003:
			return new ReinforceMessage();
		case 9004:
			return new ProfileMessage();
		case 9005:
			return new StatusMessage();
		case 9006:
			return new NameListMessage();
		case 9007:
			return new PlayerDetailMessage();
		// Ids 10001 to 10007 build classes from protocol.rank.
		case 10001:
			return new ItemSlotList();
		case 10002:
			return new HeroInfo();
		case 10003:
			// This ArmyList is protocol.rank's; 11020 builds net.protocol.city's.
			return new com.belleria.war2victory.protocol.rank.ArmyList();
		case 10004:
			return new ExtraFlag();
		case 10005:
			return new TroopList();
		case 10006:
			return new CityInfo();
		case 10007:
			return new CityStatus();
		// Ids 11001 to 11045 build classes from net.protocol.city. 11005, 11006, 11026, 11028,
		// 11033 and 11037 fall to the default.
		case 11001:
			// 25001 builds e.a.listing's ItemListReply, a different class.
			return new com.belleria.war2victory.net.protocol.city.ItemListReply();
		// ProfileDialog sets the officer id on this object before sending 11002 and reads the
		// reply from the same instance.
		case 11002:
			return new OfficerRecord();
		case 11003:
			return new Notice();
		case 11004:
			return new GeneralList();
		case 11007:
			return new GeneralUpdate();
		case 11008:
			return new GeneralSelect();
		case 11009:
			return new GeneralAction();
		case 11010:
			return new TimeSync();
		case 11011:
			return new Ping();
		case 11012:
			return new com.belleria.war2victory.net.protocol.city.ServerTime();
		case 11013:
			return new Reward();
		case 11014:
			return new Mail();
		case 11015:
			return new NameChange();
		case 11016:
			return new Cancel();
		case 11017:
			return new Score();
		case 11018:
			return new Challenge();
		case 11019:
			return new Drop();
		case 11020:
			return new com.belleria.war2victory.net.protocol.city.ArmyList();
		case 11021:
			return new Status();
		case 11022:
			return new Pair();
		case 11023:
			return new TransferRequest();
		case 11024:
			return new ReinforceRequest();
		case 11025:
			return new GridListReply();
		case 11027:
			return new EntryListReply();
		case 11029:
			return new NamedRequest();
		case 11030:
			return new ResourceRequest();
		case 11031:
			return new IndexRequest();
		case 11032:
			return new IndexTextReply();
		case 11034:
			return new KeyCodeLabelRequest();
		case 11035:
			return new ValueSlotRequest();
		case 11036:
			return new com.belleria.war2victory.net.protocol.city.MoveRequest();
		case 11038:
			return new GroupRequest();
		case 11039:
			return new PlayerStats();
		case 11040:
			return new MemberSetRequest();
		case 11041:
			return new ChoiceRequest();
		case 11042:
			return new OwnerListReply();
		case 11043:
			return new KeyCodeRequest();
		case 11044:
			return new SelectionReply();
		case 11045:
			return new GroupListReply();
		// Ids 12001 to 12012 and 12045 build classes from protocol.info.
		case 12001:
			return new ListSyncProtocol();
		case 12002:
			return new RequestIdProtocol();
		case 12003:
			return new LongPairProtocol();
		case 12004:
			return new LongPairStateProtocol();
		case 12005:
			return new ListAckProtocol();
		case 12006:
			return new IntValueProtocol();
		case 12007:
			return new InfoQueryProtocol();
		case 12008:
			return new LongQueryProtocol();
		case 12009:
			return new NameQueryProtocol();
		case 12010:
			return new CommanderQueryProtocol();
		case 12011:
			return new ProfileQueryProtocol();
		case 12012:
			return new PageListProtocol();
		case 12045:
			return new LongRequestProtocol();
		// 13001 and 13002 build classes from net.message.extra.
		case 13001:
			return new TextReply();
		case 13002:
			return new ListData();
		// Ids 14001 to 14043 have no gaps and build classes from net.packet2.
		case 14001:
			return new com.belleria.war2victory.net.packet2.RankListResponse();
		case 14002:
			return new LoginPacket();
		case 14003:
			return new IdListPacket();
		case 14004:
			return new NamedLongPacket();
		case 14005:
			return new TimestampPacket();
		case 14006:
			return new CountdownPacket();
		case 14007:
			return new NamedLevelPacket();
		case 14008:
			return new PlayerInfoResponse();
		case 14009:
			return new BuildingDetailPacket();
		case 14010:
			return new ArmyDetailPacket();
		case 14011:
			return new com.belleria.war2victory.net.packet2.GroupPacket();
		case 14012:
			return new ModeStatusPacket();
		case 14013:
			return new StatisticsPacket();
		case 14014:
			return new RankingPacket();
		case 14015:
			return new MapPositionPacket();
		case 14016:
			return new SingleIntPacket();
		case 14017:
			return new CapAlertRecord();
		case 14018:
			return new TitlePacket();
		case 14019:
			return new ThreeIntRequest();
		case 14020:
			return new StatusReport();
		case 14021:
			return new OfficerListResponse();
		// ListClickListener sends 14022, and OfficerPanel gets the reply.
		case 14022:
			return new com.belleria.war2victory.net.packet2.ItemListResponse();
		case 14023:
			return new KeyValueRequest();
		case 14024:
			return new OfficerCommandRequest();
		case 14025:
			return new DoubleListResponse();
		case 14026:
			return new com.belleria.war2victory.net.packet2.ListRequest();
		case 14027:
			return new SummaryResponse();
		case 14028:
			return new PagedListResponse();
		case 14029:
			// BatchRequest and DetailResponse here are net.packet2's. 18008 and 18006 build
			// net.protocol's classes of those names, and 22004 builds net.message's
			// DetailResponse.
			return new com.belleria.war2victory.net.packet2.BatchRequest();
		case 14030:
			return new com.belleria.war2victory.net.packet2.DetailResponse();
		case 14031:
			return new NamedResponse();
		case 14032:
			return new com.belleria.war2victory.net.packet2.NameRequest();
		case 14033:
			return new NameResponse();
		case 14034:
			return new DetailedInfoResponse();
		case 14035:
			return new ThreeLongRequest();
		case 14036:
			return new TimedIdRequest();
		case 14037:
			return new IndexedListRequest();
		case 14038:
			return new ThreeIntRequestB();
		case 14039:
			return new ListedRequest();
		case 14040:
			return new DetailListResponse();
		case 14041:
			return new PairListResponse();
		case 14042:
			return new ItemListPacket();
		case 14043:
			return new ResourceDetailPacket();
		// Ids 15001 to 15014 build classes from net.model; 15005 falls to the default.
		case 15001:
			return new com.belleria.war2victory.net.model.FieldListProtocol();
		case 15002:
			return new UnitCommandProtocol();
		case 15003:
			return new UnitMoveProtocol();
		case 15004:
			return new UnitAttackProtocol();
		case 15006:
			return new FieldInfoListProtocol();
		case 15007:
			return new StateRequestProtocol();
		case 15008:
			return new MessageProtocol();
		case 15009:
			return new com.belleria.war2victory.net.model.ServerNoticeResponse();
		case 15010:
			return new SelectionResponse();
		case 15011:
			return new FieldStateResponse();
		case 15012:
			return new ChoiceResponse();
		case 15013:
			// 18005 builds net.protocol's ListResponse instead.
			return new com.belleria.war2victory.net.model.ListResponse();
		case 15014:
			return new EventListResponse();
		// Ids 16001 to 16008 have no gaps and build classes from e.a.cityproto.
		case 16001:
			return new com.belleria.war2victory.e.a.cityproto.BuildingListResponse();
		case 16002:
			return new com.belleria.war2victory.e.a.cityproto.HeartbeatRequest();
		case 16003:
			return new com.belleria.war2victory.e.a.cityproto.MoveRequest();
		case 16004:
			return new AttackRequest();
		case 16005:
			return new PlaceRequest();
		case 16006:
			return new RequestMessage16006();
		case 16007:
			return new PingRequest();
		case 16008:
			return new com.belleria.war2victory.e.a.cityproto.NameRequest();
		// The 17000 block uses e.a.report for 17001 to 17006 and 17010 to 17013, and
		// core.net.building for 17007 and 17009. 17008 falls to the default.
		case 17001:
			return new com.belleria.war2victory.e.a.report.ReportListProtocol();
		case 17002:
			return new com.belleria.war2victory.e.a.report.BuildingListProtocol();
		// This ReportDetailProtocol is e.a.report's; 20009 builds protocol.report's class of the
		// same name.
		case 17003:
			return new com.belleria.war2victory.e.a.report.ReportDetailProtocol();
		case 17004:
			return new ReportQueryProtocol();
		case 17005:
			return new com.belleria.war2victory.e.a.report.ReportRecordProtocol();
		case 17006:
			return new com.belleria.war2victory.e.a.report.ReportSingleProtocol();
		case 17007:
			return new com.belleria.war2victory.core.net.building.BuildingInfo();
		case 17009:
			return new com.belleria.war2victory.core.net.building.BuildTaskList();
		case 17010:
			return new ReportRequest();
		case 17011:
			return new com.belleria.war2victory.e.a.report.ItemDefsProtocol();
		case 17012:
			return new com.belleria.war2victory.e.a.report.BuildingDetailProtocol();
		case 17013:
			return new ReportAckProtocol();
		// Ids 18001 to 18014 have no gaps and build classes from net.protocol.
		case 18001:
			return new com.belleria.war2victory.net.protocol.PositionRequest();
		case 18002:
			return new com.belleria.war2victory.net.protocol.TokenRequest();
		case 18003:
			return new com.belleria.war2victory.net.protocol.TimeRequest();
		case 18004:
			return new CoinRequest();
		case 18005:
			return new com.belleria.war2victory.net.protocol.ListResponse();
		case 18006:
			return new com.belleria.war2victory.net.protocol.DetailResponse();
		case 18007:
			return new com.belleria.war2victory.net.protocol.CountRequest();
		case 18008:
			return new com.belleria.war2victory.net.protocol.BatchRequest();
		case 18009:
			return new QueryResponse();
		case 18010:
			return new GroupListResponse();
		case 18011:
			return new FlagResponse();
		case 18012:
			// 25005 builds e.a.listing's ValueRequest, a different class.
			return new com.belleria.war2victory.net.protocol.ValueRequest();
		case 18013:
			return new SnapshotResponse();
		case 18014:
			return new TextResponse();
		// Ids 19001 to 19009 build classes from e.a.battle.
		case 19001:
			return new BattleInfo();
		case 19002:
			return new BattleDetail();
		case 19003:
			return new com.belleria.war2victory.e.a.battle.TroopsSync();
		case 19004:
			return new SequenceNotice();
		case 19005:
			return new RecordList();
		case 19006:
			return new com.belleria.war2victory.e.a.battle.ListRequest();
		case 19007:
			return new com.belleria.war2victory.e.a.battle.BattleRoundLog();
		case 19008:
			return new com.belleria.war2victory.e.a.battle.BattleRoundSummary();
		case 19009:
			return new UnitListReply();
		// 19010 builds protocol.report's PageData, not an e.a.battle class.
		case 19010:
			return new PageData();
		// Ids 20001 to 20011 build classes from protocol.report; 20007 falls to the default.
		case 20001:
			return new AlarmLevelProtocol();
		case 20002:
			return new com.belleria.war2victory.protocol.report.AlarmListProtocol();
		case 20003:
			return new ReportIdsProtocol();
		case 20004:
			return new ReportNameProtocol();
		case 20005:
			return new ReportLevelsProtocol();
		case 20006:
			return new com.belleria.war2victory.protocol.report.OfficerData();
		case 20008:
			return new com.belleria.war2victory.protocol.report.AlertPageRecord();
		case 20009:
			return new ReportDetailProtocol();
		case 20010:
			return new ReportSummaryProtocol();
		case 20011:
			return new AlertActionRecord();
		// Ids 21001 to 21004 build classes from net.city.
		case 21001:
			return new CityInfoProtocol();
		case 21002:
			return new CityStatusProtocol();
		case 21003:
			return new CityNameProtocol();
		case 21004:
			return new CityDescriptionProtocol();
		// Ids 22001 to 22005 build classes from net.message. SideButton sends 22001 with a
		// TaskEventHandler.
		case 22001:
			return new com.belleria.war2victory.net.message.ItemListResponse();
		case 22002:
			return new MissionMapResponse();
		case 22003:
			return new GroupInfoResponse();
		case 22004:
			return new com.belleria.war2victory.net.message.DetailResponse();
		case 22005:
			return new MapDataResponse();
		// Ids 23001 to 23004 build classes from protocol.guild.
		case 23001:
			return new ItemBoard();
		case 23002:
			return new MemberList();
		case 23003:
			return new RewardClaim();
		case 23004:
			return new TaskReward();
		// Ids 24001 to 24012 build classes from protocol.game; 24003 falls to the default.
		case 24001:
			return new CityDataPacket();
		case 24002:
			return new com.belleria.war2victory.protocol.game.PlayerInfo();
		case 24004:
			return new FieldDataPacket();
		case 24005:
			return new GridDataPacket();
		case 24006:
			return new RoleDataPacket();
		case 24007:
			return new ItemDataPacket();
		case 24008:
			return new UnitDataPacket();
		case 24009:
			return new SettingsResponse();
		case 24010:
			return new TabState();
		case 24011:
			return new ModeRequest();
		case 24012:
			return new SetStatePacket();
		// Ids 25001 to 25005 build classes from e.a.listing.
		case 25001:
			return new com.belleria.war2victory.e.a.listing.ItemListReply();
		case 25002:
			return new DetailReply();
		case 25003:
			return new NameQuery();
		case 25004:
			return new IdListRequest();
		case 25005:
			return new com.belleria.war2victory.e.a.listing.ValueRequest();
		// Ids 26001 to 26005 build classes from net.protocol.battle.
		case 26001:
			return new ActionNotify();
		case 26002:
			return new TitleMessage();
		case 26003:
			return new NamedEntryList();
		case 26004:
			return new DeferredSender();
		case 26005:
			return new TimeWindow();
		// Any other id gives null, and createRequest then asks messageFactory.
		default:
			return null;
		}
	}

	/**
	 * The dispatcher hands over an encoded body here together with its pending and protocol ids.
	 */
	@Override
	protected final void onPacketReceived(int pendingId, int protocolId, PacketBuffer buffer) {
		// buildPacket wraps the body with both ids, and the bytes are written at once. Because
		// nothing is queued, sendNextRequest has nothing to do.
		client.send(buildPacket(pendingId, protocolId, buffer).toByteArray());
	}

	/**
	 * super runs first, and only then is the listener notice posted, so onOpen always runs later
	 * on the main thread.
	 */
	@Override
	public final void onConnected(SocketClient conn) {
		super.onConnected(conn);
		mainHandler.post(new Runnable() {
			public void run() {
				// The field is read when the runnable runs, so the listener in place at that time
				// is the one told.
				if (connectionListener != null) {
					connectionListener.onOpen();
				}
			}
		});
	}

	/**
	 * super runs first, as in onConnected.
	 */
	@Override
	public final void onDisconnected(SocketClient conn) {
		super.onDisconnected(conn);
		// The listener is captured now, not when the runnable runs. This is what lets disconnect,
		// which clears the field around client.disconnect, suppress onClose when this callback
		// fires inside that call.
		final ConnectionListener listener = connectionListener;
		mainHandler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onClose();
				}
			}
		});
	}

	/**
	 * Unlike the other two callbacks, this one makes no super call; it only posts the listener's
	 * onError.
	 */
	@Override
	public final void onConnectionError(SocketClient conn) {
		mainHandler.post(new Runnable() {
			public void run() {
				// Read at run time, like onConnected, so during disconnect's window this still
				// reaches a listener restored by then.
				if (connectionListener != null) {
					connectionListener.onError();
				}
			}
		});
	}

	/**
	 * Requests are written as they are dispatched, so an opened connection has nothing queued.
	 */
	@Override
	public final void sendNextRequest(SocketClient conn) {
	}

	/**
	 * Not called: the connection is not in mode 1.
	 */
	@Override
	public final void onSendFinished(SocketClient conn) {
	}
}

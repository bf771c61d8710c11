/*
 * Maps numeric message ids to PacketHandler objects, building each one lazily and keeping it for
 * later lookups. getInstance hands out one shared factory whose map holds every handler created so
 * far. getHandler looks the id up. On a miss it picks a handler class by id, wraps the sink that
 * HandlerFactory returns for a fixed group number, stores the result and returns it. Several ids
 * share a handler class, yet each id gets its own instance, since the switch builds a new object
 * per id.
 */
package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.event.HandlerFactory;
import java.util.HashMap;

public final class MessageFactory {

	/**
	 * Keys are boxed Integer ids; values are handlers, or null for ids the switch has no case for.
	 */
	private final HashMap handlers;

	/**
	 * Created by the first getInstance call and kept for the life of the class.
	 */
	private static MessageFactory instance;

	private MessageFactory() {
		this.handlers = new HashMap();
	}

	public static MessageFactory getInstance() {
		// The first call builds the factory; later calls return that same object, so every caller
		// shares one handler map.
		if (instance == null) {
			instance = new MessageFactory();
		}
		return instance;
	}

	// Creates the handler for a message id on first use and caches it (also when none exists).
	public final PacketHandler getHandler(int id) {
		// The int id is autoboxed to Integer for the lookup, so keys are compared by value. A
		// stored null looks the same as a missing entry, so ids without a case reach the switch on
		// every call.
		PacketHandler handler = (PacketHandler) this.handlers.get(id);
		if (handler == null) {
			// Each case names the handler class and the HandlerFactory group number passed as its
			// sink; ids without a case leave handler null.
			switch (id) {
				case 6: {
					handler = new MessageHandler6(HandlerFactory.getInstance()
							.getHandler(1));
					break;
				}
				case 7: {
					handler = new MessageHandler7(HandlerFactory.getInstance()
							.getHandler(1));
					break;
				}
				// Id 8 uses the MessageHandler6 class with the same group 1 sink as id 6, but gets
				// a separate instance.
				case 8: {
					handler = new MessageHandler6(HandlerFactory.getInstance()
							.getHandler(1));
					break;
				}
				case 11: {
					handler = new MessageHandler11(HandlerFactory.getInstance()
							.getHandler(0));
					break;
				}
				case 12: {
					handler = new MessageHandler12(HandlerFactory.getInstance()
							.getHandler(0));
					break;
				}
				// Id 13 gets its own MessageHandler7 on group 1, built the same way as for id 7.
				case 13: {
					handler = new MessageHandler7(HandlerFactory.getInstance()
							.getHandler(1));
					break;
				}
				case 16: {
					handler = new MessageHandler16(HandlerFactory.getInstance()
							.getHandler(1));
					break;
				}
				case 17: {
					handler = new MessageHandler17(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 18: {
					handler = new MessageHandler18(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 19: {
					handler = new MessageHandler19(HandlerFactory.getInstance()
							.getHandler(1));
					break;
				}
				case 20: {
					handler = new MessageHandler20(HandlerFactory.getInstance()
							.getHandler(1));
					break;
				}
				case 21: {
					handler = new MessageHandler21(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 24: {
					handler = new MessageHandler24(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 25: {
					handler = new MessageHandler25(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 27: {
					handler = new MessageHandler27(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 28: {
					handler = new MessageHandler28(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 30: {
					handler = new MessageHandler30(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				// Id 31 is built like id 30: a MessageHandler30 on group 3.
				case 31: {
					handler = new MessageHandler30(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 32: {
					handler = new MessageHandler32(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 34: {
					handler = new MessageHandler34(HandlerFactory.getInstance()
							.getHandler(1));
					break;
				}
				case 35: {
					handler = new MessageHandler35(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 36: {
					handler = new MessageHandler36(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 37: {
					handler = new MessageHandler37(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 38: {
					handler = new MessageHandler38(HandlerFactory.getInstance()
							.getHandler(4));
					break;
				}
				// Id 39 shares the MessageHandler38 class and group 4 with id 38.
				case 39: {
					handler = new MessageHandler38(HandlerFactory.getInstance()
							.getHandler(4));
					break;
				}
				case 41: {
					handler = new MessageHandler41(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				// Thirteen ids fall through to this one branch. Each still gets its own
				// MessageHandler43 on group 5, because the switch runs once per id and the map is
				// keyed by id.
				case 43:
				case 70:
				case 84:
				case 89:
				case 93:
				case 94:
				case 95:
				case 102:
				case 112:
				case 113:
				case 114:
				case 115:
				case 116:
				{
					handler = new MessageHandler43(HandlerFactory
							.getInstance().getHandler(5));
					break;
				}
				case 44: {
					handler = new MessageHandler44(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 55: {
					handler = new MessageHandler55(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 58: {
					handler = new MessageHandler58(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 59: {
					handler = new MessageHandler59(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 60: {
					handler = new MessageHandler60(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 61: {
					handler = new MessageHandler61(HandlerFactory.getInstance()
							.getHandler(2));
					break;
				}
				case 62: {
					handler = new MessageHandler62(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 66: {
					handler = new MessageHandler66(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 69: {
					handler = new MessageHandler69(HandlerFactory.getInstance()
							.getHandler(6));
					break;
				}
				case 74: {
					handler = new MessageHandler74(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 75: {
					handler = new MessageHandler75(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 76: {
					handler = new MessageHandler76(HandlerFactory.getInstance()
							.getHandler(6));
					break;
				}
				// Id 77 is handled like id 76: a MessageHandler76 on group 6.
				case 77: {
					handler = new MessageHandler76(HandlerFactory.getInstance()
							.getHandler(6));
					break;
				}
				case 78: {
					handler = new MessageHandler78(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 79: {
					handler = new MessageHandler79(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 80: {
					handler = new MessageHandler80(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 82: {
					handler = new MessageHandler82(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 85: {
					handler = new MessageHandler85(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 87: {
					handler = new MessageHandler87(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 88: {
					handler = new MessageHandler88(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 90: {
					handler = new MessageHandler90(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 91: {
					handler = new MessageHandler91(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 92: {
					handler = new MessageHandler92(HandlerFactory.getInstance()
							.getHandler(8));
					break;
				}
				case 97: {
					handler = new MessageHandler97(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 98: {
					handler = new MessageHandler98(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 101: {
					handler = new MessageHandler101(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
				case 107: {
					handler = new MessageHandler107(HandlerFactory.getInstance()
							.getHandler(12));
					break;
				}
				case 108: {
					handler = new MessageHandler108(HandlerFactory
							.getInstance().getHandler(12));
					break;
				}
				// Id 111 uses the MessageHandler37 class and the group 3 sink, as id 37 does.
				case 111: {
					handler = new MessageHandler37(HandlerFactory.getInstance()
							.getHandler(3));
					break;
				}
			}
			// The result is stored even when it is null. For example, getHandler(200) puts null
			// under 200 and returns null, and the next call for 200 runs the switch again.
			this.handlers.put(id, handler);
		}
		// For an id with a case, later calls return the very same object; for example, two calls
		// with 24 yield one MessageHandler24.
		return handler;
	}

}

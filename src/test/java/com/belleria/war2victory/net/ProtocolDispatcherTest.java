/*
 * Feeds hand-built reply frames straight into NetworkManager.onDataReceived, with no socket, to
 * check how received bytes are cut into frames and routed to the cached request of each protocol
 * id. groupListFrame builds one 8020 frame through ProtocolDispatcher.buildPacket. The tests send
 * that frame split across two reads, packed with a 1005 frame into one read, and swapped for an
 * error reply. Each test takes the request from createRequest and sets its callback before
 * feeding, then idles the main looper until the callback has run.
 */
package com.belleria.war2victory.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.message.GroupInfo;
import com.belleria.war2victory.protocol.message.GroupListMessage;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replies fed to the game connection as the socket hands them over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolDispatcherTest {

	private final NetworkManager manager = NetworkManager.getInstance();
	private final List<ProtocolRequest> results = new ArrayList<>();

	@Before
	public void setUp() {
		NetTestSupport.useTestActivity();
	}

	/**
	 * The body as the asserts read it: status byte 1, groupCount 1, then one group whose type is
	 * 7, followed by that group's own fields ending in a string.
	 */
	private static byte[] groupListFrame() {
		PacketBuffer body = new PacketBuffer();
		body.writeByte(1);
		body.writeInt(1);
		body.writeInt(7);
		body.writeInt(1);
		body.writeInt(5);
		body.writeInt(50);
		body.writeString("only entry");
		return ProtocolDispatcher.buildPacket(0, 8020, body).toByteArray();
	}

	private void feed(byte[] bytes) {
		manager.onDataReceived(null, bytes, bytes.length);
	}

	@Test
	public void frameSplitAcrossTwoReadsIsParsedOnceComplete() throws Exception {
		GroupListMessage request = (GroupListMessage) manager.createRequest(8020);
		request.setCallback(results::add);
		byte[] frame = groupListFrame();

		// The header is complete but the body is not.
		feed(Arrays.copyOfRange(frame, 0, 20));
		// Idling here lets any callback that a premature parse would have posted run, so the empty
		// check that follows means something.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(results.isEmpty());
		// The remaining bytes complete the frame; only now may the callback fire.
		feed(Arrays.copyOfRange(frame, 20, frame.length));
		NetTestSupport.idleUntil(() -> !results.isEmpty());

		assertEquals(1, request.groupCount);
		assertEquals(7, ((GroupInfo) request.groups.get(0)).type);
	}

	@Test
	public void twoFramesInOneReadReachBothRequests() throws Exception {
		// Only the 8020 request gets a callback; the 1005 request is checked through the fields it
		// fills when its frame is parsed.
		manager.createRequest(8020).setCallback(results::add);
		CityActionHandler city = (CityActionHandler) manager.createRequest(1005);
		PacketBuffer body = new PacketBuffer();
		// Status byte 1, then the fields CityActionHandler reads; the long 10001 is expected in
		// GlobalConfig.lastSyncTime and the string "Town" in name.
		body.writeByte(1);
		body.writeInt(2);
		body.writeInt(3);
		body.writeLong(10001L);
		body.writeInt(4);
		body.writeInt(5);
		body.writeInt(6);
		body.writeInt(1);
		body.writeString("Town");
		body.writeInt(40);
		body.writeInt(30);
		body.writeInt(0);
		PacketBuffer both = new PacketBuffer(groupListFrame());
		// Moves the write position to the end of the first frame's bytes, so the 1005 frame is
		// appended after it.
		both.setPosition(both.size());
		both.writeBytes(ProtocolDispatcher.buildPacket(0, 1005, body).toByteArray());

		feed(both.toByteArray());
		NetTestSupport.idleUntil(() -> !results.isEmpty());

		assertEquals(8020, results.get(0).protocolId);
		assertEquals("Town", city.name);
		assertEquals(10001L, GlobalConfig.lastSyncTime);
	}

	@Test
	public void errorStatusCarriesTheServerMessage() throws Exception {
		GroupListMessage request = (GroupListMessage) manager.createRequest(8020);
		request.setCallback(results::add);
		PacketBuffer body = new PacketBuffer();
		// A status byte of -1 followed by one string is the error layout the asserts expect to
		// land in stateCode and message.
		body.writeByte(-1);
		body.writeString("Server busy");

		feed(ProtocolDispatcher.buildPacket(0, 8020, body).toByteArray());
		NetTestSupport.idleUntil(() -> !results.isEmpty());

		assertEquals(-1, request.stateCode);
		assertEquals("Server busy", request.message);
	}
}

// Stand-in for the game server (not the real one): answers each client frame on loopback with a reply read from a data file.
package com.belleria.war2victory.server;

import com.socket.tcp.client.io.PacketBuffer;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on a free loopback port. Each client frame (magic "WIST", pending id, length, protocol
 * id, body; the length counts the protocol id and the body) is answered with a frame of the same
 * shape: the same pending id and protocol id, then a status byte and the reply body.
 *
 * Reply data: one file per protocol id, DATA_DIR/&lt;protocolId&gt;.txt (by default
 * stubs/server-data/), read anew for every request. One typed field a line, "&lt;type&gt; &lt;value&gt;",
 * written in file order with PacketBuffer's writer of that type:
 * <pre>
 *   byte 1        short 2       int 3         long 4
 *   float 1.5     double 2.5    bool true     string some text (the rest of the line, may be empty)
 * </pre>
 * Lines starting with # and blank lines are ignored. A line "status &lt;n&gt;" (first in the file)
 * sets the status byte, 1 when absent; for -1 the client reads an error message next, so such a
 * file goes on with "string &lt;message&gt;". With no file for a protocol id, the reply is status 1
 * and an empty body.
 * <p>
 * A file may answer by the request: a line "request &lt;type&gt; &lt;value&gt;" starts the reply sent when
 * the request body begins with that field (written like a reply field), up to the next such line;
 * its status line, if any, comes first after it. Several leading fields are separated by ";"
 * ("request int 14; int 15"), and a bare line "request" matches every request (put it last). The
 * first line that matches wins. A request that none of them matches is answered as with no file.
 * <p>
 * A line "next" ends a reply and starts the one sent to the next request of that protocol on the
 * same connection: the first request gets the first reply, the second the second, and the last
 * reply answers every later request.
 *
 * Run: java com.belleria.war2victory.server.StandInGameServer [dataDir] prints the port and serves
 * until killed.
 */
public final class StandInGameServer {

	public static final String DATA_DIR = "stubs/server-data";

	private final File dataDir;
	private ServerSocket serverSocket;

	public StandInGameServer(File dataDir) {
		this.dataDir = dataDir;
	}

	public static void main(String[] args) throws IOException {
		StandInGameServer server = new StandInGameServer(new File(args.length > 0 ? args[0] : DATA_DIR));
		System.out.println("Stand-in game server on 127.0.0.1:" + server.start());
	}

	/**
	 * Returns the port it listens on.
	 */
	public synchronized int start() throws IOException {
		serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		final ServerSocket listening = serverSocket;
		Thread accept = new Thread(new Runnable() {
			public void run() {
				while (!listening.isClosed()) {
					try {
						final Socket client = listening.accept();
						Thread t = new Thread(new Runnable() {
							public void run() {
								serve(client);
							}
						}, "stand-in-server-client");
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						// Closed by stop().
					}
				}
			}
		}, "stand-in-server");
		accept.setDaemon(true);
		accept.start();
		return serverSocket.getLocalPort();
	}

	public synchronized int getPort() {
		return serverSocket.getLocalPort();
	}

	public synchronized void stop() throws IOException {
		if (serverSocket != null) {
			serverSocket.close();
		}
	}

	private void serve(Socket client) {
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			byte[] magic = new byte[4];
			Map<Integer, Integer> turns = new HashMap<Integer, Integer>();
			while (true) {
				try {
					in.readFully(magic);
				} catch (IOException e) {
					break;
				}
				if (!"WIST".equals(new String(magic, StandardCharsets.US_ASCII))) {
					break;
				}
				int pendingId = in.readInt();
				int length = in.readInt();
				int protocolId = in.readInt();
				byte[] request = new byte[length - 4];
				in.readFully(request);

				PacketBuffer body = new PacketBuffer();
				body.writeInt(protocolId);
				int turn = turns.containsKey(protocolId) ? turns.get(protocolId) : 0;
				turns.put(protocolId, turn + 1);
				writeReply(protocolId, request, turn, body);
				byte[] bytes = body.toByteArray();

				PacketBuffer frame = new PacketBuffer();
				frame.writeBytes("WIST".getBytes(StandardCharsets.US_ASCII));
				frame.writeInt(pendingId);
				frame.writeInt(bytes.length);
				frame.writeBytes(bytes);
				out.write(frame.toByteArray());
				out.flush();
			}
		} catch (IOException e) {
			// The client went away.
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				// Already closed.
			}
		}
	}

	/**
	 * Writes the status byte and the fields of the protocol's data file, or of its reply to this
	 * request, the turn-th of its "next"-separated replies.
	 */
	private void writeReply(int protocolId, byte[] request, int turn, PacketBuffer out) throws IOException {
		File file = new File(dataDir, protocolId + ".txt");
		List<String> lines = file.isFile()
				? replyFor(request, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8), file) : null;
		if (lines == null) {
			out.writeByte(1);
			return;
		}
		lines = inTurn(lines, turn);
		byte status = 1;
		int first = 0;
		for (; first < lines.size(); first++) {
			String line = lines.get(first).trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("status ")) {
				status = Byte.parseByte(line.substring(7).trim());
				first++;
			}
			break;
		}
		out.writeByte(status);
		writeFields(lines, first, out, file);
	}

	/**
	 * The lines of a file without "request" lines, or the lines after the first "request" line
	 * whose field begins the request body, up to the next one; null when none matches.
	 */
	private static List<String> replyFor(byte[] request, List<String> lines, File file) {
		boolean byRequest = false;
		int start = -1;
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (!line.equals("request") && !line.startsWith("request ")) {
				continue;
			}
			if (start >= 0) {
				return lines.subList(start, i);
			}
			byRequest = true;
			PacketBuffer field = new PacketBuffer();
			writeFields(Arrays.asList(line.substring(7).split(";")), 0, field, file);
			byte[] bytes = field.toByteArray();
			if (bytes.length <= request.length && Arrays.equals(bytes, Arrays.copyOf(request, bytes.length))) {
				start = i + 1;
			}
		}
		if (start >= 0) {
			return lines.subList(start, lines.size());
		}
		return byRequest ? null : lines;
	}

	/**
	 * The lines of the turn-th reply between "next" lines, or of the last one.
	 */
	private static List<String> inTurn(List<String> lines, int turn) {
		int start = 0;
		for (int i = 0; i < lines.size(); i++) {
			if (lines.get(i).trim().equals("next")) {
				if (turn == 0) {
					return lines.subList(start, i);
				}
				turn--;
				start = i + 1;
			}
		}
		return lines.subList(start, lines.size());
	}

	/**
	 * Writes each "&lt;type&gt; &lt;value&gt;" line from first on with PacketBuffer's writer of that type.
	 */
	private static void writeFields(List<String> lines, int first, PacketBuffer out, File file) {
		for (int i = first; i < lines.size(); i++) {
			String line = lines.get(i);
			String trimmed = line.trim();
			if (trimmed.isEmpty() || trimmed.startsWith("#")) {
				continue;
			}
			int space = trimmed.indexOf(' ');
			String type = space < 0 ? trimmed : trimmed.substring(0, space);
			String value = space < 0 ? "" : trimmed.substring(space + 1);
			switch (type) {
			case "byte":
				out.writeByte(Byte.parseByte(value));
				break;
			case "short":
				out.writeShort(Short.parseShort(value));
				break;
			case "int":
				out.writeInt(Integer.parseInt(value));
				break;
			case "long":
				out.writeLong(Long.parseLong(value));
				break;
			case "float":
				out.writeFloat(Float.parseFloat(value));
				break;
			case "double":
				out.writeDouble(Double.parseDouble(value));
				break;
			case "bool":
				out.writeBoolean(Boolean.parseBoolean(value));
				break;
			case "string":
				out.writeString(value);
				break;
			default:
				throw new IllegalArgumentException(file + " line " + (i + 1) + ": unknown type " + type);
			}
		}
	}
}

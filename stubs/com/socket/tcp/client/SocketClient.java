// Stand-in for the TCP socket library's client (outside code): a plain java.net.Socket read on a background thread.
package com.socket.tcp.client;

import com.socket.tcp.client.core.ConnectionState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One TCP connection at a time. connect() opens it on a new thread, which then reads until the
 * connection closes; send() writes on a separate writer thread in call order. Mode 1 means one
 * exchange per connection: the listener hears onSendFinished after each close.
 */
public class SocketClient {

	private final ConnectionListener listener;
	private String host;
	private int port;
	private int mode;
	private ExecutorService writer;
	private volatile ConnectionState state = ConnectionState.NOTCONNECTED;
	private volatile Socket socket;

	public SocketClient(ConnectionListener listener) {
		this.listener = listener;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void initialize() {
		writer = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "socket-client-writer");
			t.setDaemon(true);
			return t;
		});
	}

	public ConnectionState getState() {
		return state;
	}

	public synchronized void connect() {
		if (state != ConnectionState.NOTCONNECTED) {
			return;
		}
		state = ConnectionState.CONNECTING;
		Thread t = new Thread(this::run, "socket-client-" + host + ":" + port);
		t.setDaemon(true);
		t.start();
	}

	public void send(final byte[] data) {
		final Socket s = socket;
		if (s == null) {
			return;
		}
		writer.execute(() -> {
			try {
				OutputStream out = s.getOutputStream();
				out.write(data);
				out.flush();
			} catch (IOException e) {
				close(s);
			}
		});
	}

	/**
	 * Closes the connection; the listener hears onDisconnected before this returns (the connection is
	 * marked ended first, so the reader thread's own end of it tells nobody).
	 */
	public void disconnect() {
		Socket s = socket;
		if (s != null) {
			closed(s);
			close(s);
		}
	}

	/**
	 * Marks the connection over s as ended and tells the listener, once per connection.
	 */
	private void closed(Socket s) {
		synchronized (this) {
			if (socket != s) {
				return;
			}
			socket = null;
			state = ConnectionState.NOTCONNECTED;
		}
		listener.onDisconnected(this);
	}

	private void run() {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(host, port), 10000);
		} catch (IOException e) {
			close(s);
			state = ConnectionState.NOTCONNECTED;
			listener.onConnectionError(this);
			return;
		}
		socket = s;
		state = ConnectionState.CONNECTED;
		listener.onConnected(this);
		listener.sendNextRequest(this);
		byte[] buf = new byte[8192];
		try {
			InputStream in = s.getInputStream();
			int n;
			while ((n = in.read(buf)) != -1) {
				if (n > 0) {
					listener.onDataReceived(this, buf, n);
				}
			}
		} catch (IOException e) {
			// A closed socket ends the read loop like the end of the stream.
		}
		close(s);
		closed(s);
		if (mode == 1) {
			listener.onSendFinished(this);
		}
	}

	private static void close(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
			// Already closed.
		}
	}
}

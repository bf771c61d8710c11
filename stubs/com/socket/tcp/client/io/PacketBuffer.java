// Stand-in for the TCP socket library's byte buffer (outside code): a growable byte array with one read/write position.
package com.socket.tcp.client.io;

import java.nio.charset.Charset;

/**
 * Byte buffer read and written by protocol messages. Everything goes on the wire big-endian:
 * byte 1 byte, short 2, int 4, long 8, float and double as the bits of Float.floatToIntBits and
 * Double.doubleToLongBits, boolean one byte (1 or 0). A string is an unsigned short byte count
 * followed by that many bytes in the given charset (UTF-8 when written).
 *
 * Writes go at the position and move it on, growing the buffer; reads start at the position and
 * throw IndexOutOfBoundsException past the end.
 */
public class PacketBuffer {

	private byte[] data;
	private int count;
	private int position;

	public PacketBuffer() {
		data = new byte[64];
	}

	public PacketBuffer(byte[] bytes) {
		data = bytes;
		count = bytes.length;
	}

	public int size() {
		return count;
	}

	public int remaining() {
		return count - position;
	}

	public void setPosition(int position) {
		if (position < 0 || position > count) {
			throw new IndexOutOfBoundsException("position " + position + " of " + count);
		}
		this.position = position;
	}

	public byte[] toByteArray() {
		byte[] out = new byte[count];
		System.arraycopy(data, 0, out, 0, count);
		return out;
	}

	/**
	 * Writes the first length bytes of bytes at the position.
	 */
	public void append(byte[] bytes, int length) {
		ensure(length);
		System.arraycopy(bytes, 0, data, position, length);
		moved(length);
	}

	/**
	 * Drops the first n bytes; the position moves back by n (not below 0).
	 */
	public void consume(int n) {
		if (n > count) {
			n = count;
		}
		System.arraycopy(data, n, data, 0, count - n);
		count -= n;
		position = Math.max(0, position - n);
	}

	public void writeBytes(byte[] bytes) {
		append(bytes, bytes.length);
	}

	public void writeByte(int v) {
		ensure(1);
		data[position] = (byte) v;
		moved(1);
	}

	public void writeBoolean(boolean v) {
		writeByte(v ? 1 : 0);
	}

	public void writeShort(int v) {
		writeByte(v >> 8);
		writeByte(v);
	}

	public void writeInt(int v) {
		writeShort(v >> 16);
		writeShort(v);
	}

	public void writeLong(long v) {
		writeInt((int) (v >> 32));
		writeInt((int) v);
	}

	public void writeFloat(float v) {
		writeInt(Float.floatToIntBits(v));
	}

	public void writeDouble(double v) {
		writeLong(Double.doubleToLongBits(v));
	}

	/**
	 * Written in UTF-8; a null string is written as an empty one.
	 */
	public void writeString(String v) {
		byte[] bytes = (v == null ? "" : v).getBytes(Charset.forName("UTF-8"));
		writeShort(bytes.length);
		writeBytes(bytes);
	}

	public void readBytes(byte[] out) {
		need(out.length);
		System.arraycopy(data, position, out, 0, out.length);
		position += out.length;
	}

	public byte readByte() {
		need(1);
		return data[position++];
	}

	public int readUnsignedByte() {
		return readByte() & 0xff;
	}

	public short readShort() {
		return (short) ((readUnsignedByte() << 8) | readUnsignedByte());
	}

	private int readUnsignedShort() {
		return readShort() & 0xffff;
	}

	public int readInt() {
		return (readUnsignedShort() << 16) | readUnsignedShort();
	}

	public long readUnsignedInt() {
		return readInt() & 0xffffffffL;
	}

	public long readLong() {
		return ((long) readInt() << 32) | readUnsignedInt();
	}

	public String readString(String charset) {
		byte[] bytes = new byte[readUnsignedShort()];
		readBytes(bytes);
		return new String(bytes, Charset.forName(charset));
	}

	private void need(int n) {
		if (n > count - position) {
			throw new IndexOutOfBoundsException("read of " + n + " bytes at " + position + " of " + count);
		}
	}

	private void ensure(int n) {
		if (position + n > data.length) {
			byte[] grown = new byte[Math.max(data.length * 2, position + n)];
			System.arraycopy(data, 0, grown, 0, count);
			data = grown;
		}
	}

	private void moved(int n) {
		position += n;
		if (position > count) {
			count = position;
		}
	}
}

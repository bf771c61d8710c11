package com.belleria.war2victory.net.message;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one profile record: id, name, description, level, then a counted list of Flag entries and
 * a counted list of Label entries.
 */
public final class Profile {
    
	private int id;
	private String name;
	private String description;
	private int level;
	private int count;
	private List features;
	private int total;
	private List tags;
	
	public final int getId() {
		return id;
	}
	
	public final int getLevel() {
		return level;
	}
	
	public final List getFeatures() {
		return features;
	}
	
	public final List getTags() {
		return tags;
	}
	
	public final void read(PacketBuffer buffer) {
		id = buffer.readInt();
		name = buffer.readString("UTF-8");
		description = buffer.readString("UTF-8");
		level = buffer.readInt();
		// count and total are the wire counts that size features and tags; zero or a negative
		// count gives an empty list.
		count = buffer.readInt();
		features = new ArrayList();
		for (int i = 0; i < count; ++i) {
			Flag flag = new Flag();
			flag.read(buffer);
			features.add(flag);
		}
		// Must follow the features loop, because the label count comes after all Flag records on
		// the wire.
		total = buffer.readInt();
		tags = new ArrayList();
		for (int i = 0; i < total; ++i) {
			Label label = new Label();
			label.read(buffer);
			tags.add(label);
		}
	}
	
}

package com.belleria.war2victory.protocol;

import com.a.b.a.a.b;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ResourceListMessage 
	extends ProtocolRequest {
	
	public String title;
	public int count;
	public byte status;
	public ArrayList entries;
	
	public ResourceListMessage() {
		
		protocolId = 7;
		entries = new ArrayList();
	}
	
	@Override
	public final b buildPayload() {
		
		b output = super.buildPayload();
		
		output.a(1);
		output.b("002018000");
		
		return output;
	}
	
	@Override
	public final void parseResponse(b input) {
		
		switch (stateCode) {
		case 1:
			
			status = input.d();
			if (status == 1) {
				title = input.a("UTF-8");
				count = input.a();
				entries.clear();
				
				int e = 0;
				while (e < count) {
					ResourceEntry entry = new ResourceEntry();
					
					entry.index = input.a();
					
					entry.type = input.a();
				    entry.nameKey = input.a("UTF-8");
				    entry.valueText = input.a("UTF-8");
				    entry.scale = Float.parseFloat(entry.valueText);
				    entry.level = input.a();
				    entry.iconPath = input.a("UTF-8");
				    
				    entry.subCount = input.a();
				    entry.subItems = new ArrayList(entry.subCount);
				    int i = 0;
				    while (i < entry.subCount) {
				    	ResourceRequirement requirement = new ResourceRequirement();
				    	
				    	requirement.flag = input.d();
				    	requirement.amount = input.a();
				    	
				    	entry.subItems.add(requirement);
				    	i += 1;
				    }
				    
				    entry.attrCount = input.a();
				    entry.attrs = new ArrayList(entry.attrCount);
				    i = 0;
				    while (i < entry.attrCount) {
				    	ResourceAttr attr = new ResourceAttr();
				    	
				    	attr.key = input.a("UTF-8");
				    	attr.count = input.a();
				    	attr.cost = input.a();
				    	
				    	entry.attrs.add(attr);
				    	i += 1;
				    }
				    
				    // The duration is only sent when the entry has attributes
				    if (entry.attrCount > 0) {
				    	entry.duration = input.c();
				    	if (entry.duration <= 0L) {
				    		entry.duration = -100L;
				    	}
				    }
				    
				    entries.add(entry);
				    e += 1;
				}
			}
		  break;
		}
	}
}

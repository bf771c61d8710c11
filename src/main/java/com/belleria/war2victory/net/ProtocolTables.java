/*
 * Holds lookup tables loaded from server data: two army type tables picked by table id, plus item
 * and skill definitions copied into arrays indexed by id minus one.
 */
package com.belleria.war2victory.net;

import android.util.SparseArray;

import com.belleria.war2victory.e.a.report.NameEntry;
import com.belleria.war2victory.engine.net.skill.SkillDef;
import com.belleria.war2victory.net.message.army.ArmyTypeDef;

public final class ProtocolTables {

    private static SparseArray staticTable = null;
    private static SparseArray dynamicTable = null;
    private static NameEntry[] itemDefs;
    private static SkillDef[] skillDefs;

    //获取表达信息
    public static final ArmyTypeDef findEntry(int tableId, int entryId) {
        Object obj = null;
        // Table id 0 selects the static table and any other id selects the dynamic one; null comes
        // back when that table is not set or lacks the entry.
        if (tableId == 0) {
            if (staticTable != null) {
                obj = (ArmyTypeDef) staticTable.get(entryId);
            }
        } else if (dynamicTable != null) {
            obj = (ArmyTypeDef) dynamicTable.get(entryId);
        }
        
        return (ArmyTypeDef) obj;
    }

    public static final void setTable(int tableId, SparseArray table) {
        if (tableId == 0) {
            staticTable = table;
        } else {
            dynamicTable = table;
        }
    }
    
    public static void loadItemDefs(SparseArray table) {
    	int size = table.size();
    	itemDefs = new NameEntry[size];
    	for (int i=0; i<size; i++) {
    		// Expects keys 1 to size; a missing key leaves a null slot, because SparseArray.get
    		// returns null for absent keys.
    		itemDefs[i] = (NameEntry) table.get(i+1);
    	}
    }
    
    public static String getItemName(int itemType) {
    	if (itemDefs != null) {
    		// Item type 1 reads index 0. Types below 1 or above the loaded count throw
    		// ArrayIndexOutOfBoundsException.
    		return itemDefs[itemType-1].name;
    	}
    	return null;
    }
    
    public static void loadSkillDefs(SparseArray table) {
    	int size = table.size();
    	skillDefs = new SkillDef[size];
    	for (int i=0; i<size; i++) {
    		skillDefs[i] = (SkillDef) table.get(i+1);
    	}
    }
    
    public static String getSkillName(int skillId) {
    	if (skillDefs != null) {
    		// Same indexing as getItemName: skill id 1 reads index 0.
    		return skillDefs[skillId-1].name;
    	}
    	return null;
    }
    
    public final static String getEntryDescription(int tableId, int entryId) {
    	ArmyTypeDef entry = findEntry(tableId, entryId);
    	// The entry must exist; a missing one makes this throw NullPointerException.
    	return entry.description;
    }
}

/*
 * Holds the summary numbers and record list read from the protocol 20008 request object. It loads
 * them in the constructor and again on reload, and the getters return what the last load read.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertPageRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 情报简要信息
 * 
 * 
 */
public class IntelSummary {
    protected List records;
    protected int successRate;
    protected int agentCount;
    protected int maxAgents;

    /**
     * 构造函数
     */
    public IntelSummary() {
        loadData();
    }

    /**
     * 载入数据
     */
    protected void loadData() {
        NetworkManager network = NetworkManager.getInstance();
        int protocolId = 20008;
        AlertPageRecord record = (AlertPageRecord) network.createRequest(protocolId);
        // Each field takes one reply accessor: total goes into successRate, offset into agentCount
        // and page count into maxAgents.
        successRate = record.getTotal();
        agentCount = record.getOffset();
        maxAgents = record.getPageCount();
        records = record.getGeneralEntries();
        // A null entry list becomes an empty list, so after loadData getRecords does not return
        // null.
        if (records == null) {
            records = new ArrayList(0);
        }
    }

    /**
     * 重新载入
     */
    public final void reload() {
        loadData();
    }

    /**
     * 获得探测成功率
     * 
     * @return 成功率
     */
    public final int getSuccessRate() {
        return successRate;
    }

    /**
     * 获得派出的代理人的数目
     * 
     * @return 代理人数目
     */
    public final int getAgentCount() {
        return agentCount;
    }

    /**
     * 获得代理人允许派遣的最大数目
     * 
     * @return 最大数目
     */
    public final int getMaxAgents() {
        return maxAgents;
    }

    /**
     * 获得所有情报列表
     * 
     * @return 情报列表
     */
    public final List getRecords() {
        return records;
    }
}

/*
 * Reads, once at construction, the detail result held by the protocol 20009 request object and
 * exposes its fields through plain getters. The result reference is taken a single time, so a new
 * IntelReport is needed to pick up a result object replaced after that.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.ReportResult;
import com.belleria.war2victory.protocol.report.ReportDetailProtocol;
import com.belleria.war2victory.protocol.report.ReportCounts;
import com.belleria.war2victory.protocol.report.ReportPlayer;

import java.util.List;

/**
 * 情报明细对象性
 * 
 * 
 */
public final class IntelReport {
    private ReportResult info;
    
    /**
     * 构造函数
     */
    public IntelReport() {
        NetworkManager network = NetworkManager.getInstance();
        int protocolId = 20009;
        ReportDetailProtocol request = (ReportDetailProtocol) network.createRequest(protocolId);
        info = request.getDetail();
    }
    
    /**
     * 获得对应情报名称
     * 
     * @return 情报名称字符串
     */
    public final String getName() {
        return info.title;
    }
    
    /**
     * 获得侦察描述字符串
     * 
     * @return 侦察描述字符串
     */
    public final String getDescription() {
        return info.content;
    }
    
    /**
     * 获得侦察类型
     * 
     * @return 侦察类型枚举值
     */
    public final byte getType() {
        return info.type;
    }
    
    /**
     * 获得侦察等级
     * 
     * @return 侦察等级
     */
    public final int getLevel() {
        // Returns the result field of the reply.
        return info.result;
    }
    
    /**
     * 该情报所针对的目标
     * 
     * @return 目标信息
     */
    public final ReportCounts getTarget() {
        // Returns the stats block, which IntelReportView reads for the five counts it shows for
        // type 0.
        return info.stats;
    }
    
    /**
     * 具体数据描述
     * 
     * @return 数据详情
     */
    public final ReportPlayer getDetail() {
        return info.player;
    }
    
    /**
     * 列表数据
     * 
     * @return 列表
     */
    public final List getItems() {
        return info.entries;
    }
    
    /**
     * 数目
     * 
     * @return 数目
     */
    public final int getCount() {
        // The count comes from the reply's listSize field, not from the size of getItems().
        return info.listSize;
    }
}

package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.protocol.message.TargetInfo;

/**
 * 武将选择回调接口
 */
public interface OfficerSelectCallback {
    /**
     * 当武将被选中时调用。
     *
     * @param targetInfo 目标信息
     */
    public void onOfficerSelected(TargetInfo targetInfo);
}

package com.belleria.war2victory.game.ui.popup2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belleria.war2victory.ViewIds;

/**
 * Wraps an inflated layout whose button is optional. Every button call checks for null, so a
 * layout without a ViewIds.h button gives a panel that shows but cannot be clicked.
 */
public final class ButtonPanel {

	private final Button button;
	private final ViewGroup root;

	OnActionListener listener;

	/**
	 * 创建一个按钮面板。
	 * 
	 * @param context 上下文环境（用于加载 XML 资源）
	 * @param layoutResId 布局资源 ID，可包含一个 ID 为 h 的按钮
	 */
	public ButtonPanel(final Context context, final int layoutResId) {
        // 加载布局文件并获取按钮视图
        this.root = (ViewGroup) View.inflate(context, layoutResId, null);
        this.button = (Button) this.root.findViewById(ViewIds.h);
        
        // 为按钮设置点击监听器
        if (this.button != null) {
            // The listener reads panel.listener at click time, so setListener may be called after
            // construction.
            this.button.setOnClickListener(new ButtonPanelClickListener(this));
        }
    }

	/**
	 * 获取按钮面板的根视图。
	 * 
	 * @return 包含按钮的根视图
	 */
	public final View getView() {
        return this.root;
    }

	/**
	 * 设置按钮文本。
	 * 
	 * @param stringResId 字符串资源 ID
	 */
	public final void setButtonText(final int stringResId) {
        if (this.button != null) {
            this.button.setText(stringResId);
        }
    }

	/**
	 * 设置按钮动作监听器。
	 * 
	 * @param listener 当按钮被点击时调用的回调接口
	 */
	public final void setListener(final OnActionListener listener) {
        // Null is allowed; the click then only hides the popup.
        this.listener = listener;
    }
}

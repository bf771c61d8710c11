/*
 * Builds a long-duration toast whose view is the custom toast layout showing the given text; the
 * caller must still call show.
 */
package com.belleria.framework.layout.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;

/**
 * 显示吐司的工具类
 * 
 */
public final class ToastUtil {

    /**
     * 获取吐司
     * 
     * @param context
     * @param str
     *            字符串
     * @return {@link Toast}
     */
    public static Toast makeToast(final Context context, final CharSequence str) {
        final Toast toast = new Toast(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the Toast, not a view tree, holds this view through
        // setView.
        final View view = inflater.inflate(LayoutIds2.custom_toast, null);
        final TextView gametxt = (TextView) view.findViewById(ViewIds.toast_text);
        gametxt.setText(str);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        return toast;
    }

}

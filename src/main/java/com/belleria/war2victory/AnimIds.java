package com.belleria.war2victory;

import com.belleria.war2g.mi.R;

/**
 * Resource ids of type anim read by the code, one field per name.
 */
public final class AnimIds {
	public static final int popupHide = R.anim.popup_hide;
	public static final int popupShow = R.anim.popup_show;
}

package com.belleria.war2victory;

import com.belleria.war2g.mi.R;

/**
 * Resource ids of type array read by the code, one field per name.
 */
public final class ArrayIds {
	public static final int cityMenu1 = R.array.cityMenu1;
	public static final int cityMenu2 = R.array.cityMenu2;
	public static final int cityMenu3 = R.array.cityMenu3;
	public static final int cityMenu4 = R.array.cityMenu4;
	public static final int cityMenu5 = R.array.cityMenu5;
	public static final int cityMenu6 = R.array.cityMenu6;
}

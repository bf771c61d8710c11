package com.belleria.war2victory;

import com.belleria.war2g.mi.R;

/**
 * Resource ids of type dimen read by the code, one field per name.
 */
public final class DimenIds {
	public static final int gridCellWidth = R.dimen.gridCellWidth;
	public static final int gridSideMargin = R.dimen.gridSideMargin;
	public static final int indicatorMargin = R.dimen.indicatorMargin;
	public static final int rowMargin = R.dimen.rowMargin;
	public static final int singleCellWidth = R.dimen.singleCellWidth;
	public static final int singleSideMargin = R.dimen.singleSideMargin;
}

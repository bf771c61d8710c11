package com.belleria.war2victory.game.data;

import com.belleria.war2victory.game.common.DataSource;

/**
 * Holds the data source that buildings read their pending record and reply from.
 */
public final class DataSourceManager {

	private static DataSourceManager instance;

	private DataSource dataSource;

	public static DataSourceManager getInstance() {
		if (instance == null) {
			instance = new DataSourceManager();
		}
		return instance;
	}

	public final DataSource getDataSource() {
		return dataSource;
	}
}

/*
 * Enumerates table columns, each pairing a column name with an SQL type, INTEGER or TEXT, read
 * through getName and getType.
 */
package com.jalrirex.app.common.db.channel;

	public  enum SQLHelper$Column {
		ID("rss_id", "INTEGER"), NAME("name", "TEXT"), ICON("icon", "TEXT"), ORDERID("orderId", "INTEGER"), SELECTED("isSelected", "INTEGER"), ISDEFAULT("isdefault", "TEXT"), FIXED("fixed", "TEXT"), CATE_ID("cate_id", "TEXT"), CATE_NAME("cate_name", "TEXT"), SORD("sord", "TEXT"), TYPE_ID("type_id", "TEXT"), LOGIN("login", "TEXT"), AUTH("auth", "TEXT"), CHECK("checked", "TEXT"), CATID("catid", "TEXT"), BANNER_CATID("banner_catid", "TEXT"), CHANNEL_ID("channel_id", "TEXT"), CHANNEL_NAME("channel_name", "TEXT"), CODE("code", "TEXT"), SWITCH_TYPE("switch_type", "TEXT"), SWITCH_VALUE("switch_value", "TEXT"), NEWSFLASH_CATID("newsflash_catid", "TEXT"),POSITION_ID("position_id","TEXT"),MENU_ID("menuid","TEXT");

		private String columnName;
		private String columnType;

		private SQLHelper$Column(String columnName, String columnType) {
			this.columnName = columnName;
			this.columnType = columnType;
		}

		public String getName() {
			return this.columnName;
		}

		public String getType() {
			return this.columnType;
		}

		/**
		 * Each enum constant exists once in the process, so setName or setType changes the value
		 * every later getName or getType caller sees.
		 */
		public void setName(String name) {
			this.columnName = name;
		}

		public void setType(String type) {
			this.columnType = type;
		}
	}

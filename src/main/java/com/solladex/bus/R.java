package com.solladex.bus;

public final class R {
	public static final class string {
		public static final int app_name = 2131099698;

		public static final int hour_desc = 2131099972;
		
		public static final int minute_desc = 2131099986;
	}
}

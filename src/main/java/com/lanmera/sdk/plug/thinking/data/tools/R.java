package com.lanmera.sdk.plug.thinking.data.tools;

public final class R {
	private R() {
	}

	public static final class id {
		private id() {
		}
		public static final int imageView = 0x7f0900ce;

		public static final int thinking_analytics_tag_view_fragment_name = 0x7f0901f9;

		public static final int thinking_analytics_tag_view_id = 0x7f0901fa;

		public static final int thinking_analytics_tag_view_ignored = 0x7f0901fb;

		public static final int thinking_analytics_tag_view_onclick_timestamp = 0x7f0901fc;

		public static final int thinking_analytics_tag_view_properties = 0x7f0901fd;

		public static final int thinking_analytics_tag_view_value = 0x7f0901fe;
	}

	public static final class layout {
		private layout() {
		}
		public static final int xa_sdk_launch_activity = 0x7f0c00e1;

	}

	public static final class drawable {
		private drawable() {
		}

		public static final int xa_bg_launcher = 0x7f070240;

		public static final int xa_bg_launcher_lang = 0x7f070241;

		public static final int xa_bg_launcher_logo = 0x7f070242;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int xa_icon_launcher = 0x7f0e0041;
	}

	public static final class string {
		private string() {
		}

		public static final int xa_app_name = 0x7f110141;

		public static final int app_name = 0x7f11001d;
	}
}

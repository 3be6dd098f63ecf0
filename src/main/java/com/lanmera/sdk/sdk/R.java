package com.lanmera.sdk.sdk;

/**
 * Wrapper class for R.java resources.
 */
public final class R {

	private R() {
	}

	/**
	 * Wrapper class for R.java mipmap resources.
	 */
	public static final class mipmap {

		private mipmap() {
		}

		public static final int xa_icon_launcher = 0x7f0e0041;
	}

	/**
	 * Wrapper class for R.java layout resources.
	 */
	public static final class layout {

		private layout() {
		}

		public static final int xa_sdk_launch_activity = 0x7f0c00e1;
	}

	/**
	 * Wrapper class for R.java drawable resources.
	 */
	public static final class drawable {

		private drawable() {
		}

		public static final int xa_bg_launcher = 0x7f070240;
		public static final int xa_bg_launcher_lang = 0x7f070241;
		public static final int xa_bg_launcher_logo = 0x7f070242;
	}

	/**
	 * Wrapper class for R.java id resources.
	 */
	public static final class id {

		private id() {
		}

		public static final int imageView = 0x7f0900ce;
	}

	/**
	 * Wrapper class for R.java string resources.
	 */
	public static final class string {

		private string() {
		}

		public static final int xa_app_name = 0x7f110141;
	}
}

package com.lanmera.sdk.plug.cocos.helper.tools;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int xa_bg_launcher = 2131165760;
        public static final int xa_bg_launcher_lang = 2131165761;
        public static final int xa_bg_launcher_logo = 2131165762;
    }

    public static final class id {
        private id() {
        }

        public static final int imageView = 2131296462;
    }

    public static final class layout {
        private layout() {
        }

        public static final int xa_sdk_launch_activity = 2131493089;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int xa_icon_launcher = 2131624001;
    }

    public static final class string {
        private string() {
        }

        public static final int xa_app_name = 2131820865;
    }
}

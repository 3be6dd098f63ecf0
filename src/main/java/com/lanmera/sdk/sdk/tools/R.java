package com.lanmera.sdk.sdk.tools;

public final class R {

    private R() {

    }

    public final static class drawable {

        public final static int xa_bg_launcher = 0x7f070240;
        public final static int xa_bg_launcher_lang = 0x7f070241;
        public final static int xa_bg_launcher_logo = 0x7f070242;

        private drawable() {

        }

    }

    public final static class id {

        public final static int imageView = 0x7f0900ce;

        private id() {

        }
    }

    public final static class layout {

        public final static int xa_sdk_launch_activity = 0x7f0c00e1;

        private layout() {

        }
    }

    public final static class mipmap {

        public final static int xa_icon_launcher = 0x7f0e0041;

        private mipmap() {

        }
    }

    public final static class string {

        public final static int xa_app_name = 0x7f110141;

        private string() {

        }
    }
}

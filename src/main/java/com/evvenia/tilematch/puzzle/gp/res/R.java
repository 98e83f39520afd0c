package com.evvenia.tilematch.puzzle.gp.res;

public final class R {
    private R() {}

    public static final class drawable {
        public static int app_icon_background = 0x7f08007e;
        public static int app_icon_foreground = 0x7f08007f;
        private drawable() {}
    }

    public static final class mipmap {
        public static int app_icon = 0x7f100000;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f130027;
        private string() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f160004;
        private xml() {}
    }
}

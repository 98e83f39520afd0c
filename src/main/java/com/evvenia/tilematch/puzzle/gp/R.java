package com.evvenia.tilematch.puzzle.gp;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name = 0x7f130027;
        public static int game_view_content_description = 0x7f1300da;
        private string() {}
    }
}
